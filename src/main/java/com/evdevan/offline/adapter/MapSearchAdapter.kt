/*
 * Search-result adapter. setData replaces all of mData and refreshes every row. Tapping a row
 * passes that row's XunPoiSearchBean to itemBlock.
 */
package com.evdevan.offline.adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.mapadapter.bean.XunPoiSearchBean
import com.evdevan.module.offline.databinding.OfflineMapItemSearchBinding

class MapSearchAdapter(val itemBlock: (XunPoiSearchBean) -> Unit) :
    RecyclerView.Adapter<MapSearchViewHolder>() {

    val mData = mutableListOf<XunPoiSearchBean>()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MapSearchViewHolder {
        val binding = OfflineMapItemSearchBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MapSearchViewHolder(binding)
    }

    override fun onBindViewHolder(holder: MapSearchViewHolder, position: Int) {
        val mapSearch = mData[position] ?: return
        holder.itemView.setOnClickListener { itemBlock.invoke(mapSearch) }
        // The list size is passed so the holder can hide the divider on the last row.
        holder.bind(mapSearch, position, mData.size)
    }

    override fun getItemCount(): Int = mData.size

    fun setData(data: List<XunPoiSearchBean>) {
        mData.clear()
        mData.addAll(data)
        // This refreshes the whole list, so every visible row rebinds and the last-row divider
        // check runs again.
        notifyDataSetChanged()
    }
}
