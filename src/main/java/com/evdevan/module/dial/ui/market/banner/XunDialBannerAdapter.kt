/*
 * Adapts banner models for the youth banner library. onCreateHolder builds a bare full-size
 * ImageView for each page, and onBindView loads the model's bannerImg into it.
 */
package com.evdevan.module.dial.ui.market.banner

import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter

/** Pages of the dial market banner: each shows its banner image, cropped to fill the page. */
class XunDialBannerAdapter(list: List<DialBannerModel>) :
    BannerAdapter<DialBannerModel, XunDialBannerAdapter.Holder>(list) {

    class Holder(val image: ImageView) : RecyclerView.ViewHolder(image)

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): Holder {
        val iv = ImageView(parent.context)
        iv.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        iv.scaleType = ImageView.ScaleType.CENTER_CROP
        return Holder(iv)
    }

    override fun onBindView(holder: Holder, data: DialBannerModel, position: Int, size: Int) {
        // Glide.with(view) ties the load to that view, and into() on a reused holder replaces its
        // earlier load.
        Glide.with(holder.image).load(data.bannerImg).into(holder.image)
    }
}
