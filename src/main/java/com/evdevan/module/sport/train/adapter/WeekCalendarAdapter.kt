/*
 * Shows a list of calendar days as RecyclerView cells and reports taps through onDayClick with the
 * position and its day bean. The cell kind comes from planVersion: when it is set, value 2 uses
 * the AI binding holder and any other value uses the normal binding holder, while null falls back
 * to the plain DayViewHolder that is filled in directly here. Holders that are BaseHolder
 * instances get the bean through bind(position, data). Replacing the day list or the plan version
 * redraws every cell with notifyDataSetChanged.
 */
package com.evdevan.module.sport.train.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.adapter.holder.main.WeekCalendarAIViewHolder
import com.evdevan.module.sport.train.adapter.holder.main.WeekCalendarNormalViewHolder
import com.evdevan.module.sport.train.bean.SptCalendarDayBean
import com.evdevan.module.sport.train.databinding.SptItemCalendarDayAiBinding
import com.evdevan.module.sport.train.databinding.SptItemCalendarDayNormalBinding

class WeekCalendarAdapter(
    private val context: Context,
    private var days: List<SptCalendarDayBean>,
    private val onDayClick: (position: Int, SptCalendarDayBean) -> Unit
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /** Set by the plan-version constructor: version 2 (AI plan) shows level cells, others the normal cells; null keeps the plain cells. */
    private var planVersion: Int? = null

    constructor(
        context: Context,
        planVersion: Int,
        days: List<SptCalendarDayBean>,
        onDayClick: (position: Int, SptCalendarDayBean) -> Unit
    ) : this(context, days, onDayClick) {
        this.planVersion = planVersion
    }

    fun updatePlanVersion(planVersion: Int) {
        this.planVersion = planVersion
        notifyDataSetChanged()
    }

    /**
     * Every position gets the same view type: planVersion 2 gives type 2, values such as 1 or 5
     * give type 1, and null gives type 0, matching the branches in onCreateViewHolder.
     */
    override fun getItemViewType(position: Int): Int = planVersion?.let { if (it == 2) 2 else 1 } ?: 0

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        if (viewType == 2) return WeekCalendarAIViewHolder(SptItemCalendarDayAiBinding.inflate(inflater, parent, false), onDayClick)
        if (viewType == 1) return WeekCalendarNormalViewHolder(SptItemCalendarDayNormalBinding.inflate(inflater, parent, false), onDayClick)
        val view = LayoutInflater.from(parent.context).inflate(R.layout.spt_item_calendar_day, parent, false)
        return DayViewHolder(view)
    }

    @Suppress("UNCHECKED_CAST")
    override fun onBindViewHolder(viewHolder: RecyclerView.ViewHolder, position: Int) {
        val data = days[position]
        // The unchecked cast assumes every BaseHolder created by this adapter binds
        // SptCalendarDayBean, and such holders skip the plain binding below.
        if (viewHolder is BaseHolder<*>) {
            (viewHolder as BaseHolder<SptCalendarDayBean>).bind(position, data)
            return
        }
        val holder = viewHolder as DayViewHolder

        holder.tvWeek.text = data.week
        holder.tvDate.text = data.date
        // Text color and background are reset in both branches because a recycled holder keeps
        // whatever the previous day set on it.
        if (data.isSelected == true) {
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.tvDate.setBackgroundResource(R.drawable.spt_shape_calendar_select)
        } else {
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.color_txt_black))
            holder.tvDate.background = null // 清除可能之前设置的背景
        }
        // This runs after the selection step, so today's date text uses the focus color even when
        // the day is selected, while the selection background stays.
        if (data.isToday == true) {
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.color_focus))
            holder.tvWeek.setTextColor(ContextCompat.getColor(context, R.color.color_focus))
        }else{
            holder.tvWeek.setTextColor(ContextCompat.getColor(context, R.color.color_content_second))
        }

        // State 2 also clears the date text and replaces any selection background with the
        // completion image; INVISIBLE hides the marker but keeps its layout space.
        when (data.state) {
            1 -> {
                holder.viewRecord.visibility = View.VISIBLE
            }

            2 -> {
                holder.viewRecord.visibility = View.VISIBLE
                holder.tvDate.text = ""
                holder.tvDate.setBackgroundResource(R.mipmap.spt_calendar_complete)
            }

            else -> {
                holder.viewRecord.visibility = View.INVISIBLE
            }

        }

        // The listener is set again on each bind and captures this bind's position and bean; it
        // stays current because every list change rebinds all cells.
        holder.layoutRoot.setOnClickListener {
            onDayClick(position, data)
        }
    }

    override fun getItemCount() = days.size

    fun updateDays(newDays: List<SptCalendarDayBean>) {
        days = newDays
        notifyDataSetChanged()
    }

    inner class DayViewHolder(val view: View) : RecyclerView.ViewHolder(view) {
        val layoutRoot: View = view.findViewById(R.id.layout_root)
        val tvWeek: TextView = view.findViewById(R.id.tv_week)
        val tvDate: TextView = view.findViewById(R.id.tv_date)
        val viewRecord: View = view.findViewById(R.id.view_record)
    }
}
