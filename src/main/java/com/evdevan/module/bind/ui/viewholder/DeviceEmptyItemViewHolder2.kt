/*
 * Does the same product-row binding as DeviceEmptyItemViewHolder, but on its own layout binding
 * and with the earphone placeholder: it shows the name and looked-up image, and a tap opens
 * BindGuideActivity.
 */
package com.evdevan.module.bind.ui.viewholder

import android.content.Context
import android.content.Intent

import com.bumptech.glide.Glide
import com.evdevan.module.bind.R
import com.evdevan.module.bind.databinding.BindItemDeviceSearchEmptyItem2Binding
import com.evdevan.module.bind.model.MibroDeviceModel.ProductModel
import com.evdevan.module.bind.ui.BindGuideActivity
import com.evdevan.module.bind.utils.BindDeviceUtils

class DeviceEmptyItemViewHolder2(val context: Context, val binding: BindItemDeviceSearchEmptyItem2Binding) : ItemViewHolder(binding.root) {
    fun bind(context: Context, productModel: ProductModel?) {
        with(binding) {
            tvName.text = productModel?.getDisplayName()
            val equipmentModel = BindDeviceUtils.getEquipmentModelBySn("", productModel!!)
            Glide
                .with(context)
                .load(equipmentModel?.url)
                .placeholder(R.mipmap.base_bg_default_earphone)
                .into(ivImage)
            layoutMain.setOnClickListener {
                Intent(context, BindGuideActivity::class.java).apply {
                    // The product travels under the "productModel" extra key, so BindGuideActivity
                    // must read that same key. The Intent is started from the context passed to
                    // bind, not from the constructor's context.
                    putExtra("productModel", productModel)
                    context.startActivity(this)
                }
            }
        }
    }
}
