/*
 * Binds one scanned Bluetooth device in the found-devices list. It pairs the device with its
 * matched product to show the name, MAC address and image, and starts the connection when the row
 * or its button is tapped.
 */
package com.evdevan.module.bind.ui.viewholder

import android.content.Context

import com.bumptech.glide.Glide
import com.clj.fastble.data.BleDevice
import com.evdevan.module.bind.R
import com.evdevan.module.bind.databinding.BindItemDeviceSearchListItemBinding
import com.evdevan.module.bind.model.MibroDeviceModel.ProductModel
import com.evdevan.module.bind.utils.BindDeviceUtils
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

class DeviceListItemViewHolder(val context: Context, val binding: BindItemDeviceSearchListItemBinding) : ItemViewHolder(binding.root) {
    fun bind(context: Context, bleDevice: BleDevice, productModel: ProductModel?) {
        with(binding) {
            tvName.text = productModel?.getDisplayName()
            tvMac.text = bleDevice.getMac()
            // The SN code read from the scanned device with the product's Bluetooth name selects
            // the equipment model. That same model feeds both the image load and the connect call.
            val snCode = BindDeviceUtils.getSnCode(bleDevice, productModel?.bluetoothName)
            val equipmentModel = BindDeviceUtils.getEquipmentModelBySn(snCode, productModel!!)
            val placeholder = if (productModel.type == 3) {
                R.mipmap.base_bg_default_earphone
            } else {
                R.mipmap.base_bg_default_watch_dial
            }
            Glide.with(context)
                .load(equipmentModel?.url)
                .placeholder(placeholder)
                .into(ivImage)
            btnConnectSelect.text = StringDao.getStringId(R.string.third_sync_health_connect)
            layoutMain.setOnClickListener {
                BindDeviceUtils.toConnectDevice(bleDevice, productModel, equipmentModel)
            }
            btnConnectSelect.setOnClickListener {
                // The button only forwards to the row's click listener, so both start the same
                // connect call.
                layoutMain.callOnClick()
            }
        }
    }
}
