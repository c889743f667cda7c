/*
 * Fills one search row with the title and address, and hides the bottom divider on the last row.
 */
package com.evdevan.offline.adapter

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.mapadapter.bean.XunPoiSearchBean
import com.evdevan.module.offline.databinding.OfflineMapItemSearchBinding

class MapSearchViewHolder(val binding: OfflineMapItemSearchBinding) :
    RecyclerView.ViewHolder(binding.root) {

    fun bind(bean: XunPoiSearchBean, pos: Int, size: Int) {
        binding.tvName.text = bean.title
        binding.tvAddr.text = bean.addr
        // With size 3, for example, only pos 2 hides the divider; INVISIBLE keeps its layout
        // space.
        binding.viewBottom.visibility = if (pos == size - 1) View.INVISIBLE else View.VISIBLE
    }
}
