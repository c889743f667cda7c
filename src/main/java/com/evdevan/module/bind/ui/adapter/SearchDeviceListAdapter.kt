/*
 * Shows one row per scanned BleDevice, matching each device by name against the product list
 * through BindDeviceUtils and binding the device and its product together. Rows are counted from
 * the BLE list, so a device with no matching product still takes a position but is collapsed.
 */
package com.evdevan.module.bind.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.clj.fastble.data.BleDevice
import com.evdevan.module.bind.databinding.BindItemDeviceSearchListItemBinding
import com.evdevan.module.bind.model.MibroDeviceModel
import com.evdevan.module.bind.ui.viewholder.DeviceListItemViewHolder
import com.evdevan.module.bind.ui.viewholder.ItemViewHolder
import com.evdevan.module.bind.utils.BindDeviceUtils

/**
 * 扫描到产品列表的适配者
 */
class SearchDeviceListAdapter(private val context: Context, private val mBleDeviceList: ArrayList<BleDevice>, private var mProductList: ArrayList<MibroDeviceModel.ProductModel>) : RecyclerView.Adapter<ItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        val binding =
            BindItemDeviceSearchListItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return  DeviceListItemViewHolder(context,binding)
    }
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // The cast relies on onCreateViewHolder always creating DeviceListItemViewHolder; any
        // other holder would throw ClassCastException.
        val deviceListItemViewHolder = holder as DeviceListItemViewHolder
        val device = mBleDeviceList[position]
        val productModel = BindDeviceUtils.getProductModelByName(device.name,mProductList)
        // If no product matches, the row is hidden and returned without binding.
        if (productModel == null) {
            holder.itemView.visibility = View.GONE
            return
        }
        // Visibility is reset here because a recycled holder may have been set to GONE for an
        // earlier unmatched device.
        holder.itemView.visibility = View.VISIBLE
        deviceListItemViewHolder.bind(context,device,productModel)
    }
    /**
     * Counts BLE devices, not products, so hidden rows are included in the total.
     */
    override fun getItemCount(): Int {
        return mBleDeviceList.size
    }
}
