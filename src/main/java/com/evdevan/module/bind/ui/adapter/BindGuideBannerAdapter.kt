/*
 * Feeds a banner with one page per EquipmentModel, each page an inflated guide item whose dial
 * image Glide loads from the model's url. The adapter hands its type to every holder, which picks
 * the placeholder image from it and passes it, with the watch dial height dimension, to ImageUtils
 * for the image view.
 */
package com.evdevan.module.bind.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.bumptech.glide.Glide
import com.evdevan.module.bind.R
import com.evdevan.module.bind.databinding.BindItemBindGuideBinding
import com.evdevan.module.bind.model.MibroDeviceModel.EquipmentModel
import com.evdevan.module.common.image.ImageUtils
import com.youth.banner.adapter.BannerAdapter

class BindGuideBannerAdapter(private val context: Context, val type: Int, private var itemList: List<EquipmentModel>) : BannerAdapter<EquipmentModel,BindGuideBannerAdapter.GuideBannerHolder>(itemList) {
    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): GuideBannerHolder {
        // The item is inflated against the parent without attaching it, leaving the RecyclerView
        // to add the view itself.
        val binding = BindItemBindGuideBinding.inflate(
            LayoutInflater.from(parent!!.context), parent, false
        )
        return GuideBannerHolder(context,binding)
    }

    override fun onBindView(
        holder: GuideBannerHolder?,
        data: EquipmentModel?,
        position: Int,
        size: Int
    ) {
        // Binds from itemList by position rather than from data, so position must lie within
        // itemList; nothing happens when holder is null.
        holder?.bind(type,itemList[position])
    }

    open class GuideBannerHolder(val context: Context,val binding: BindItemBindGuideBinding) : RecyclerView.ViewHolder(binding.root) {
        open fun bind(type: Int, model: EquipmentModel) {
            // type 3 uses the earphone placeholder, everything else the watch dial
            val errorId = if (type == 3) {
                R.mipmap.base_bg_default_earphone
            } else {
                R.mipmap.base_bg_default_watch_dial
            }
            Glide.with(context).load(model.url).placeholder(errorId).into(binding.ivDial)
            // Runs after the Glide request is set up, passing the adapter type and the watch dial
            // height dimension to ImageUtils for ivDial.
            ImageUtils.setDeviceBgHeight(context,type,binding.ivDial,R.dimen.dp_device_dial_watch_height)
        }
    }
}
