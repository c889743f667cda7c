/*
 * Hosts the list of scanned devices inside the search result. It keeps its SearchDeviceListAdapter
 * so that later inserts can be announced without rebinding.
 */
package com.evdevan.module.bind.ui.viewholder

import android.content.Context

import androidx.recyclerview.widget.LinearLayoutManager

import com.evdevan.module.bind.databinding.BindItemDeviceSearchListBinding
import com.evdevan.module.bind.ui.adapter.SearchDeviceBannerAdapter.SearchDeviceBannerModel
import com.evdevan.module.bind.ui.adapter.SearchDeviceListAdapter

class DeviceListViewHolder(val context: Context, val binding: BindItemDeviceSearchListBinding) : ItemViewHolder(binding.root) {
    private var adapter: SearchDeviceListAdapter? = null
    fun bind(context: Context, searchDeviceBannerModel: SearchDeviceBannerModel) {
        with(binding) {
            val bleDeviceList = searchDeviceBannerModel.mBleDeviceList!!
            val productList = searchDeviceBannerModel.mProductList!!
            // A fresh adapter is created on each bind and kept in the field that
            // refreshItemInserted and refreshList notify.
            adapter = SearchDeviceListAdapter(context, bleDeviceList, productList)
            mRecyclerView.layoutManager = LinearLayoutManager(context, LinearLayoutManager.VERTICAL, false)
            mRecyclerView.adapter = adapter
        }
    }

    private fun refreshList() {
        adapter?.notifyDataSetChanged()
    }

    fun refreshItemInserted(position: Int) {
        // Only an insert at the adapter's current end, such as position 3 with 3 items, gets
        // notifyItemInserted. Any other position, or no adapter at all, falls back to a full
        // refresh.
        if (binding.mRecyclerView.adapter != null
            && position == (binding.mRecyclerView.adapter!!.itemCount)
        ) {
            adapter?.notifyItemInserted(position)
        } else {
            refreshList()
        }
    }
}
