/*
 * Shows a rounded table with one header row followed by one row per DataTypeSub. The header row is
 * built in onBindViewHolder from two localized strings instead of being taken from the list, so
 * every list index is shifted by one and the count is size + 1. ViewHolder.bind picks the border
 * drawable, the bold header typeface and the bottom divider by comparing the row position with the
 * list size.
 */
package com.evdevan.module.mesecond.adapter

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.common.extend.inVisible
import com.evdevan.module.common.extend.show
import com.evdevan.module.mesecond.R
import com.evdevan.module.mesecond.bean.DataTypeSub
import com.evdevan.module.mesecond.databinding.MsDataItemTableBinding
import com.evdevan.xunoversea.mibrofit.base.adapter.holder.BaseHolder
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao

class DataQATableAdapter(private val data: List<DataTypeSub>) :
    RecyclerView.Adapter<DataQATableAdapter.ViewHolder>() {
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding = MsDataItemTableBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // Position 0 is the synthetic header with -1 as its third value; any other position p
        // reads data[p - 1], so position 3 reads the third item.
        val item = if (position == 0) DataTypeSub(StringDao.getStringId(R.string.health_tip_explain), StringDao
            .getStringId(R.string.data_type), -1) else data[position - 1]
        holder.bind(position, data.size, item)
    }

    override fun getItemCount(): Int {
        return data.size + 1
    }

    class ViewHolder(val binding: MsDataItemTableBinding) : BaseHolder<DataTypeSub>(binding.root) {
        override fun bind(position: Int, size: Int, bean: DataTypeSub) {
            // Every branch sets background, typeface and divider, so a recycled holder carries
            // nothing over from its earlier row.
            if (position == 0) {
                binding.root.background = ContextCompat.getDrawable(binding.root.context, R.drawable.cell_border_top_r15)
                binding.tvAge.typeface = Typeface.DEFAULT_BOLD
                binding.lineBottom.show()
            } else {
                // position equals the list size only on the last data row. With 3 items, rows 1
                // and 2 get the plain border and row 3 the bottom-rounded one. With an empty list
                // only position 0 exists, so the header branch applies.
                if (position == size) {
                    binding.root.background = ContextCompat.getDrawable(binding.root.context, R.drawable.cell_border_bottom_r15)
                    binding.tvAge.typeface = Typeface.DEFAULT
                    binding.lineBottom.inVisible()
                } else {
                    binding.root.background = ContextCompat.getDrawable(binding.root.context, R.drawable.cell_border)
                    binding.tvAge.typeface = Typeface.DEFAULT
                    binding.lineBottom.show()
                }
            }
            binding.tvName.textSize = if (position == 0) 11f else 10f
            binding.tvName.text = bean.name
            binding.tvAge.textSize = if (position == 0) 11f else 8.5f
            binding.tvAge.text = bean.description
        }

    }
}
