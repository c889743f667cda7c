/*
 * Feeds the banner carousel. Each page inflates the item layout and loads the model's image URL
 * into ivAdsPic with Glide, scaled with fitCenter. The same list is handed to the base adapter and
 * kept here for binding.
 */
package com.evdevan.model_ads.ui.banner

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.evdevan.model_ads.databinding.AdsItemAdsBannerBinding
import com.evdevan.model_ads.model.XunAdsModel
import com.youth.banner.adapter.BannerAdapter

class XunAdsBannerAdapter(
    private val context: Context,
    private var itemList: List<XunAdsModel.XunAdsBannerModel>
) : BannerAdapter<XunAdsModel.XunAdsBannerModel, XunAdsBannerAdapter.AdsBannerHolder>(itemList) {

    override fun onCreateHolder(parent: ViewGroup, viewType: Int): AdsBannerHolder {
        val inflater = LayoutInflater.from(parent.context)
        val binding = AdsItemAdsBannerBinding.inflate(inflater, parent, false)
        // The holder loads images with the adapter's context, not the parent's.
        return AdsBannerHolder(context,binding)
    }

    /**
     * Binds itemList[position] and ignores data, so position must be a real index into itemList. A
     * larger value would throw IndexOutOfBoundsException.
     */
    override fun onBindView(holder: AdsBannerHolder?, data: XunAdsModel.XunAdsBannerModel?, position: Int, size: Int) {
       holder?.bind(itemList[position])
    }

    open class AdsBannerHolder(val context: Context,val binding: AdsItemAdsBannerBinding): RecyclerView.ViewHolder(binding.root) {
        open fun bind(bannerModel: XunAdsModel.XunAdsBannerModel) {

            Glide
                .with(context)
                .load(bannerModel.imgUrl)
                .fitCenter()
                .into(binding.ivAdsPic)
        }
    }
}
