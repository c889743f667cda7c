/*
 * Binds the single-device search result. The first scanned device is matched to a product by its
 * name, and its SN code selects the equipment model. The holder then shows the product name and
 * image and wires the connect button. showDeviceInfo and initListener both receive the models
 * resolved in bind, so the shown image and the connect call use the same equipment model.
 */
package com.evdevan.module.bind.ui.viewholder

import android.content.Context

import com.bumptech.glide.Glide
import com.clj.fastble.data.BleDevice
import com.evdevan.module.bind.R
import com.evdevan.module.bind.databinding.BindItemDeviceSearchSingleBinding
import com.evdevan.module.bind.model.MibroDeviceModel.EquipmentModel
import com.evdevan.module.bind.model.MibroDeviceModel.ProductModel
import com.evdevan.module.bind.ui.adapter.SearchDeviceBannerAdapter.SearchDeviceBannerModel
import com.evdevan.module.bind.utils.BindDeviceUtils
import com.evdevan.module.common.image.ImageUtils
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

class DeviceSingleViewHolder(val context: Context, val binding: BindItemDeviceSearchSingleBinding) : ItemViewHolder(binding.root) {
    fun bind(context: Context, searchDeviceBannerModel: SearchDeviceBannerModel) {
        // Only the first entry of the scanned list is used, so the list must hold at least one
        // device.
        val bleDevice = searchDeviceBannerModel.mBleDeviceList?.get(0)
        val name = bleDevice?.name
        val productList = searchDeviceBannerModel.mProductList!!
        // When no product matches the name, bind returns before touching any view, so the holder
        // keeps whatever it showed before.
        val productModel = BindDeviceUtils.getProductModelByName(name, productList) ?: return
        val snCode = BindDeviceUtils.getSnCode(bleDevice!!, productModel.bluetoothName)
        // The equipment model must be found for this SN code, because showDeviceInfo and
        // initListener take it as non-null.
        val equipmentModel = BindDeviceUtils.getEquipmentModelBySn(snCode, productModel)!!
        showDeviceInfo(productModel, equipmentModel)
        initListener(bleDevice, productModel, equipmentModel)
    }

    private fun showDeviceInfo(productModel: ProductModel,
                               equipmentModel: EquipmentModel) {
        with(binding) {
            tvProductName.typeface = TypefaceManager.getInstance().gilroy
            tvProductName.text = productModel.getDisplayName()
            // The placeholder and the dial height both depend on the product type; type 3 gets the
            // earphone placeholder.
            val placeholder = if (productModel.type == 3) {
                R.mipmap.base_bg_default_earphone
            } else {
                R.mipmap.base_bg_default_watch_dial
            }
            Glide.with(context)
                .load(equipmentModel.url)
                .placeholder(placeholder)
                .into(ivDial)
            ImageUtils.setDeviceBgHeight(context, productModel.type, ivDial, R.dimen.dp_device_dial_watch_height)
        }
    }

    private fun initListener(bleDevice: BleDevice,
                             productModel: ProductModel,
                             equipmentModel: EquipmentModel) {
        with(binding) {
            btnConnect.text = StringDao.getStringId(R.string.bind_connect_device)
            btnConnect.setOnClickListener {
                BindDeviceUtils.toConnectDevice(bleDevice, productModel, equipmentModel)
            }
        }
    }
}
