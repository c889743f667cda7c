/*
 * Lists products in a RecyclerView, choosing one row layout for the whole list from the type given
 * to the constructor rather than per row. onCreateViewHolder builds DeviceEmptyItemViewHolder when
 * type equals TYPE_DEVICE_EMPTY and DeviceEmptyItemViewHolder2 otherwise. onBindViewHolder then
 * hands each holder the product at its position.
 */
package com.evdevan.module.bind.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.bind.databinding.BindItemDeviceSearchEmptyItem2Binding
import com.evdevan.module.bind.databinding.BindItemDeviceSearchEmptyItemBinding
import com.evdevan.module.bind.model.MibroDeviceModel
import com.evdevan.module.bind.ui.viewholder.DeviceEmptyItemViewHolder
import com.evdevan.module.bind.ui.viewholder.DeviceEmptyItemViewHolder2
import com.evdevan.module.bind.ui.viewholder.ItemViewHolder

/**
 * 扫描到产品列表为空时，显示的适配者
 */
class SearchDeviceEmptyAdapter(private val context: Context, private var type: Int, private var mProductList: ArrayList<MibroDeviceModel.ProductModel>) : RecyclerView.Adapter<ItemViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ItemViewHolder {
        // Switches on the adapter's type field, not viewType, so every row shares one layout; for
        // example, TYPE_DEVICE_ADD_MANUAL (3) picks the second layout.
        when (type) {
            SearchDeviceBannerAdapter.SearchDeviceBannerModel.TYPE_DEVICE_EMPTY -> {
                val binding = BindItemDeviceSearchEmptyItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return DeviceEmptyItemViewHolder(context,binding)
            }
            else -> {
                val binding = BindItemDeviceSearchEmptyItem2Binding.inflate(LayoutInflater.from(parent.context), parent, false)
                return DeviceEmptyItemViewHolder2(context,binding)
            }
        }
    }
    override fun onBindViewHolder(holder: ItemViewHolder, position: Int) {
        // Both branches bind the product at the same position, and a holder of any other class is
        // left unbound.
        when (holder) {
            is DeviceEmptyItemViewHolder -> {
                val productModel = mProductList[position]
                holder.bind(context,productModel)
            }
            is DeviceEmptyItemViewHolder2 -> {
                val productModel = mProductList[position]
                holder.bind(context,productModel)
            }
        }
    }
    /**
     * An empty product list yields zero rows.
     */
    override fun getItemCount(): Int {
        return mProductList.size
    }
}
