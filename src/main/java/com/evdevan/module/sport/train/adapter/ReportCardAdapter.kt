/*
 * Shows weekly report cards from a list of ReportListResponse, with one ReportCardHolder for each
 * entry. updateData stores the caller's list itself, or null when it is given null or an empty
 * list, and getItemCount turns that null into zero so that no rows are drawn.
 */
package com.evdevan.module.sport.train.adapter

import android.view.LayoutInflater
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.sport.train.adapter.holder.ReportCardHolder
import com.evdevan.module.sport.train.bean.ReportListResponse
import com.evdevan.module.sport.train.databinding.ItemHolderWeekListBinding

class ReportCardAdapter : RecyclerView.Adapter<ReportCardHolder>() {
    private var mBean: List<ReportListResponse>? = null

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ReportCardHolder {
        val binding = ItemHolderWeekListBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ReportCardHolder(binding)
    }

    override fun getItemCount(): Int {
        return mBean?.size ?: 0
    }

    override fun onBindViewHolder(holder: ReportCardHolder, position: Int) {
        if (!mBean.isNullOrEmpty()) {
            mBean?.let { holder.bind(it[position]) }
        }
    }


    /**
     * Every call redraws all rows, even one that replaces an empty list with another empty one.
     */
    fun updateData(bean: List<ReportListResponse>?) {
        if (!bean.isNullOrEmpty()) {
            mBean = bean
            notifyDataSetChanged()
        } else {
            mBean = null
            notifyDataSetChanged()
        }
    }

}
