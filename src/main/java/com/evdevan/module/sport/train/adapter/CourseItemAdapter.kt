/*
 * Lays out a course screen from a mixed list of BaseIntegrationBean items, where each item's
 * getItemType picks its row: 1 gives a top row, 2 gives an info row, and any other value gives an
 * empty placeholder. That type drives onCreateViewHolder, and binding passes both the position and
 * the item to the holder. updateData replaces or clears the whole list and redraws every row.
 */
package com.evdevan.module.sport.train.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.adapter.holder.ItemCourseInfoHolder
import com.evdevan.module.sport.train.adapter.holder.ItemCourseTopHolder
import com.evdevan.module.sport.train.adapter.holder.ItemDefaultHolder
import com.evdevan.module.sport.train.bean.BaseIntegrationBean
import com.evdevan.module.sport.train.databinding.ItemCourseInfoBinding
import com.evdevan.module.sport.train.databinding.ItemCourseTopBinding

/**
 * closeBlock is never called here; it is only handed to each top-row holder.
 */
class CourseItemAdapter(val context: Context, val closeBlock: () ->Unit) :
    RecyclerView.Adapter<BaseHolder<BaseIntegrationBean>>() {
    private var mBean = mutableListOf<BaseIntegrationBean>()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<BaseIntegrationBean> {
        when (viewType) {
            1 -> {
                val binding = ItemCourseTopBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The cast is unchecked, so each holder must accept the bean that carries its view
                // type.
                return ItemCourseTopHolder(context, binding, closeBlock) as BaseHolder<BaseIntegrationBean>
            }

            2 -> {
                val binding = ItemCourseInfoBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // The list size is read when the holder is made, so a reused holder keeps the
                // count from its creation; for example, a holder made with 5 items still holds 5
                // after updateData grows the list to 8.
                return ItemCourseInfoHolder(context, mBean.size, binding) as BaseHolder<BaseIntegrationBean>
            }


            else -> {
                // Fallback for unknown types, built on an empty view rather than an
                // inflated layout.
                return ItemDefaultHolder(View(parent.context)) as BaseHolder<BaseIntegrationBean>
            }
        }

    }

    override fun getItemViewType(position: Int): Int {
        return mBean[position].getItemType()
    }

    override fun getItemCount(): Int {
        return mBean.size
    }

    override fun onBindViewHolder(holder: BaseHolder<BaseIntegrationBean>, position: Int) {
        holder.bind(position, mBean[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(bean: ArrayList<BaseIntegrationBean>?) {
        if (!bean.isNullOrEmpty()) {
            // A copy of the caller's list is kept, so a later empty or null update clears only
            // the adapter's own list.
            mBean = ArrayList(bean)
            notifyDataSetChanged()
        } else {
            mBean.clear()
            notifyDataSetChanged()
        }
    }


}
