/*
 * Binds one product row in the no-device-found list: it shows the product's display name and
 * image, and opens BindGuideActivity with that product when the row is tapped.
 */
package com.evdevan.module.bind.ui.viewholder

import android.content.Context
import android.content.Intent

import com.bumptech.glide.Glide
import com.evdevan.module.bind.R
import com.evdevan.module.bind.databinding.BindItemDeviceSearchEmptyItemBinding
import com.evdevan.module.bind.model.MibroDeviceModel.ProductModel
import com.evdevan.module.bind.ui.BindGuideActivity
import com.evdevan.module.bind.utils.BindDeviceUtils

class DeviceEmptyItemViewHolder(val context: Context, val binding: BindItemDeviceSearchEmptyItemBinding) : ItemViewHolder(binding.root) {
    fun bind(context: Context, productModel: ProductModel?) {
        with(binding) {
            tvName.text = productModel?.getDisplayName()
            // productModel must be non-null from here on. The image URL comes from the equipment
            // model looked up for this product, and a null result leaves only the watch-dial
            // placeholder in view.
            val equipmentModel = BindDeviceUtils.getEquipmentModelBySn("", productModel!!)
            Glide
                .with(context)
                .load(equipmentModel?.url)
                .placeholder(R.mipmap.base_bg_default_watch_dial)
                .into(ivImage)
            layoutMain.setOnClickListener {
                Intent(context, BindGuideActivity::class.java).apply {
                    putExtra("productModel", productModel)
                    context.startActivity(this)
                }
            }
        }
    }
}
