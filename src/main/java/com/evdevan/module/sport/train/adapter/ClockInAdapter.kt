/*
 * Shows a list of Complete items, with one ClockInHolder for each item, and binds each row by
 * handing the item at its position to the holder. The list starts empty and is filled once through
 * updateData, which keeps the caller's list object itself and then redraws every row.
 */
package com.evdevan.module.sport.train.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.sport.train.adapter.holder.ClockInHolder
import com.evdevan.module.sport.train.bean.Complete
import com.evdevan.module.sport.train.databinding.ItemClockInBinding

class ClockInAdapter : RecyclerView.Adapter<ClockInHolder>() {
    private var mBean: List<Complete> = mutableListOf()
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ClockInHolder {
        // Unlike the other adapters here, no parent view is passed to inflate.
        val binding = ItemClockInBinding.inflate(LayoutInflater.from(parent.context))
        return ClockInHolder(binding)
    }

    override fun getItemCount(): Int {
        return mBean.size
    }

    override fun onBindViewHolder(holder: ClockInHolder, position: Int) {
        holder.bind(mBean[position])
    }

    // Only the first non-empty list is taken; later updates are ignored
    fun updateData(bean: List<Complete>?) {
        if (mBean.isEmpty()) {
            bean?.let {
                if (it.isNotEmpty()) {
                    mBean = it
                    notifyDataSetChanged()
                }
            }
        }
    }
}
