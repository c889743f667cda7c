/*
 * Puts each language's name into the row's text view; the base adapter handles inflating the given
 * layout and holding the data.
 */
package com.evdevan.module.mesecond.adapter

import android.widget.TextView

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.module.common.adapter.MibroBaseListAdapter
import com.evdevan.module.mesecond.R
import com.evdevan.module.mesecond.model.language.LanguageBean

class LanguageListAdapter(data: MutableList<LanguageBean>) :
    MibroBaseListAdapter<LanguageBean>(
        R.layout.ms_adapter_language,
        data
    ) {
    override fun onBindViewHolder(holder: QuickViewHolder, position: Int, item: LanguageBean?) {
        // A null item leaves the row's text untouched.
        item?.let {
            holder.getView<TextView>(R.id.tvName).text = it.name
        }

    }
}
