/*
 * Binds a list of strings to the search recommendation row layout, writing each string into that
 * row's tvShowName text view.
 */
package com.evdevan.module.dial.ui.search

import android.view.View
import android.widget.TextView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.module.common.adapter.MibroBaseListAdapter
import com.evdevan.module.dial.R

class DialSearchTipAdapter(val dataList: List<String>) :
    MibroBaseListAdapter<String>(R.layout.dial_adapter_layout_search_recommend, dataList) {

    override fun onBindViewHolder(
        holder: QuickViewHolder,
        position: Int,
        item: String?
    ) {
        // A null item returns early, so the recycled row keeps whatever text it last showed.
        item ?: return
        holder.getView<View>(R.id.tvShowName).run {
            val tvShowName = (this as TextView)
            tvShowName.text = item
        }
    }
}
