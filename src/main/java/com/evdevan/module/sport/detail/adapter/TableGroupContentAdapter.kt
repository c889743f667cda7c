/*
 * Supplies the content rows of a table widget: each row gets an inflated item layout wrapped in a
 * TableHolder. Each non-null entry is passed to TableHolder.bind, which does all of the rendering.
 */
package com.evdevan.module.sport.detail.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import com.evdevan.module.sport.databinding.SportTableContentItemBinding
import com.evdevan.xunoversea.mibrofit.base.widget.excel.base.BaseContentAdapter
import com.evdevan.xunoversea.mibrofit.base.widget.excel.base.ITableContent

class TableGroupContentAdapter : BaseContentAdapter<String, TableHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TableHolder {
        // Passing false for attach keeps the parent's layout params on the row but leaves adding
        // the view to the list.
        val binding = SportTableContentItemBinding.inflate(
            LayoutInflater.from(parent.context),
            parent,
            false
        )
        return TableHolder(binding)
    }

    override fun convert(helper: TableHolder, item: ITableContent<String>?) {
        // A null item binds nothing, so the holder's views are left as they were.
        item?.let { helper.bind(it) }
    }
}
