/*
 * Drives the search-device banner with one page per SearchDeviceBannerModel, whose type chooses
 * the page layout: a single device, a device list, or an empty-style page for every other type.
 * getItemViewType returns the model type, onCreateHolder maps it to a holder, and onBindView binds
 * that holder to the model at its position. Bound holders are kept by position, so callers can
 * reach a page's holder later through getViewHolderAtPosition.
 */
package com.evdevan.module.bind.ui.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup

import com.clj.fastble.data.BleDevice
import com.evdevan.module.bind.databinding.BindItemDeviceSearchEmptyBinding
import com.evdevan.module.bind.databinding.BindItemDeviceSearchListBinding
import com.evdevan.module.bind.databinding.BindItemDeviceSearchSingleBinding
import com.evdevan.module.bind.model.MibroDeviceModel
import com.evdevan.module.bind.ui.viewholder.DeviceEmptyViewHolder
import com.evdevan.module.bind.ui.viewholder.DeviceListViewHolder
import com.evdevan.module.bind.ui.viewholder.DeviceSingleViewHolder
import com.evdevan.module.bind.ui.viewholder.ItemViewHolder
import com.youth.banner.adapter.BannerAdapter

/**
 * 搜索设备页的banner适配者
 */
class SearchDeviceBannerAdapter(private val context: Activity, private val itemList: List<SearchDeviceBannerModel>) : BannerAdapter<SearchDeviceBannerAdapter.SearchDeviceBannerModel, ItemViewHolder>(itemList) {
    /**
     * Holds the last holder bound at each position; a later bind at the same position replaces the
     * entry, and nothing here removes entries.
     */
    private val viewHolderMap = mutableMapOf<Int, ItemViewHolder>()

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ItemViewHolder {
        when (viewType) {
            SearchDeviceBannerModel.TYPE_DEVICE_SINGLE -> {
                val binding = BindItemDeviceSearchSingleBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
                return DeviceSingleViewHolder(context,binding)
            }
            SearchDeviceBannerModel.TYPE_DEVICE_LIST -> {
                val binding = BindItemDeviceSearchListBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
                return DeviceListViewHolder(context,binding)
            }
            else -> {
                // TYPE_DEVICE_EMPTY (2), TYPE_DEVICE_ADD_MANUAL (3) and any other value reach this
                // branch, and the viewType is handed to the holder as well.
                val binding = BindItemDeviceSearchEmptyBinding.inflate(LayoutInflater.from(parent?.context), parent, false)
                return DeviceEmptyViewHolder(context,viewType,binding)
            }
        }
    }
    /**
     * Dispatches on the holder's class, binding each kind with the model taken from itemList at
     * position rather than data, along with the Activity context.
     */
    override fun onBindView(holder: ItemViewHolder?, data: SearchDeviceBannerModel?, position: Int, size: Int) {
        when (holder) {
            is DeviceSingleViewHolder -> {
                holder.bind(context,itemList[position])
            }
            is DeviceListViewHolder -> {
                holder.bind(context,itemList[position])
            }
            is DeviceEmptyViewHolder -> {
                holder.bind(context,itemList[position])
            }
        }
        // Only non-null holder and data are recorded, so getViewHolderAtPosition returns null for
        // a page that has not been bound yet.
        if (holder != null && data != null) {
            viewHolderMap[position] = holder
        }
    }
    override fun getItemCount(): Int {
        return itemList.size
    }
    /**
     * For example, a model with type 1 yields viewType 1, which onCreateHolder turns into a
     * DeviceListViewHolder.
     */
    override fun getItemViewType(position: Int): Int {
        return itemList[position].type
    }
    fun getViewHolderAtPosition(position: Int): ItemViewHolder? {
        return viewHolderMap[position]
    }

    /**
     * The type is fixed per page; the product and BLE device lists are mutable and nullable, and
     * the BLE list defaults to null.
     */
    class SearchDeviceBannerModel(
        val type: Int,
        var mProductList: ArrayList<MibroDeviceModel.ProductModel>?,
        var mBleDeviceList: ArrayList<BleDevice>? = null
    ) {
        companion object {
            const val TYPE_DEVICE_SINGLE = 0
            const val TYPE_DEVICE_LIST = 1
            const val TYPE_DEVICE_EMPTY = 2
            const val TYPE_DEVICE_ADD_MANUAL = 3
        }
    }
}
