/*
 * Builds a report screen from a mixed list of BaseIntegrationBean items, mapping each item's
 * getItemType to one of seven row layouts and holders (1 to 7), with an empty placeholder for any
 * other value. Rows are bound with the item only, and RecyclerView's attach and detach events are
 * passed on to each holder. The two trend holders, types 3 and 4, are also kept in fields so that
 * onDestroy can release them, while updateData replaces or clears the list and redraws all rows.
 */
package com.evdevan.module.sport.train.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.adapter.holder.ItemDefaultHolder
import com.evdevan.module.sport.train.adapter.holder.ItemDistributionViewHolder
import com.evdevan.module.sport.train.adapter.holder.ItemImproveHolder
import com.evdevan.module.sport.train.adapter.holder.ItemOverviewHolder
import com.evdevan.module.sport.train.adapter.holder.ItemPlanTrendHolder
import com.evdevan.module.sport.train.adapter.holder.ItemWeekListHolder
import com.evdevan.module.sport.train.adapter.holder.ItemWeekOverviewHolder
import com.evdevan.module.sport.train.adapter.holder.ItemWeekTrendHolder
import com.evdevan.module.sport.train.bean.BaseIntegrationBean
import com.evdevan.module.sport.train.databinding.ItemReportDistributionBinding
import com.evdevan.module.sport.train.databinding.ItemReportImproveBinding
import com.evdevan.module.sport.train.databinding.ItemReportPlanStatisticsBinding
import com.evdevan.module.sport.train.databinding.ItemReportSituationBinding
import com.evdevan.module.sport.train.databinding.ItemWeekReportSituationBinding
import com.evdevan.module.sport.train.databinding.ItemWeekReportStatisticsBinding
import com.evdevan.module.sport.train.databinding.ItemWeekVpBinding

class ReportItemAdapter(val context: Context) :
    RecyclerView.Adapter<BaseHolder<BaseIntegrationBean>>() {
    private var mBean = mutableListOf<BaseIntegrationBean>()
    /**
     * Holds only the most recently created type-4 holder; if RecyclerView makes a second one, the
     * first can no longer be reached from onDestroy.
     */
    private var mItemPlanTrendHolder: ItemPlanTrendHolder? = null
    /**
     * The same rule applies to the type-3 week trend holder: only the last one created is kept.
     */
    private var mItemWeekTrendHolder: ItemWeekTrendHolder? = null
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseHolder<BaseIntegrationBean> {
        when (viewType) {
            1 -> {
                val binding = ItemWeekReportStatisticsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ItemWeekOverviewHolder(binding) as BaseHolder<BaseIntegrationBean>
            }

            2 -> {
                val binding = ItemReportPlanStatisticsBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ItemOverviewHolder(context, binding) as BaseHolder<BaseIntegrationBean>
            }

            3 -> {
                val binding = ItemWeekReportSituationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                // apply stores the holder before the cast, so the field keeps its concrete type
                // for onDestroy.
                return ItemWeekTrendHolder(context, binding).apply {
                    mItemWeekTrendHolder = this
                } as BaseHolder<BaseIntegrationBean>
            }

            4 -> {
                val binding = ItemReportSituationBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ItemPlanTrendHolder(context, binding).apply {
                    mItemPlanTrendHolder = this
                } as BaseHolder<BaseIntegrationBean>
            }

            5 -> {
                val binding = ItemReportDistributionBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ItemDistributionViewHolder(context, binding) as BaseHolder<BaseIntegrationBean>
            }

            6 -> {
                val binding = ItemReportImproveBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ItemImproveHolder(context, binding) as BaseHolder<BaseIntegrationBean>
            }

            7 -> {
                // Type 7 uses the same layout and holder as type 7 in TrainMainGroupAdapter.
                val binding = ItemWeekVpBinding.inflate(LayoutInflater.from(parent.context), parent, false)
                return ItemWeekListHolder(context, binding) as BaseHolder<BaseIntegrationBean>
            }

            else -> {
                // Unknown types land here, including values 8 to 11, which TrainMainGroupAdapter
                // handles.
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
        // Only the item is passed, unlike CourseItemAdapter, which also passes the position.
        holder.bind(mBean[position])
    }

    @SuppressLint("NotifyDataSetChanged")
    fun updateData(bean: ArrayList<BaseIntegrationBean>?) {
        if (!bean.isNullOrEmpty()) {
            // A copy of the caller's list is kept, so a later empty or null update leaves the
            // caller's list untouched.
            mBean = bean.toMutableList()
            notifyDataSetChanged()
        } else {
            mBean.clear()
            notifyDataSetChanged()
        }
    }

    /**
     * Adds nothing beyond the superclass; the trend holders are released only through onDestroy.
     */
    override fun onDetachedFromRecyclerView(recyclerView: RecyclerView) {
        super.onDetachedFromRecyclerView(recyclerView)

    }

    /**
     * Nothing in this adapter calls it, so the owner must. It does not clear the fields, so a
     * second call reaches the same holders again.
     */
    fun onDestroy() {
        if (null != mItemPlanTrendHolder) {
            mItemPlanTrendHolder?.onDestroy()
        }
        if (null != mItemWeekTrendHolder) {
            mItemWeekTrendHolder?.onDestroy()
        }
    }

    override fun onViewAttachedToWindow(holder: BaseHolder<BaseIntegrationBean>) {
        super.onViewAttachedToWindow(holder)
        // Lets each holder react when its row enters the window; the matching detach call below
        // lets it undo that.
        holder.onViewAttachedToWindow()
    }

    override fun onViewDetachedFromWindow(holder: BaseHolder<BaseIntegrationBean>) {
        super.onViewDetachedFromWindow(holder)
        holder.onViewDetachedFromWindow()
    }

}
