package com.evdevan.module.sport.train.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.bean.SptCalendarDayBean

/**
 * Shows one row of calendar days. The click callback receives the position and bean captured at
 * bind time.
 */
class WeekCalendarAdapter(
    private val context: Context,
    private var days: List<SptCalendarDayBean>,
    private val onDayClick: (position: Int, SptCalendarDayBean) -> Unit
) : RecyclerView.Adapter<WeekCalendarAdapter.DayViewHolder>() {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DayViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.spt_item_calendar_day, parent, false)
        return DayViewHolder(view)
    }

    override fun onBindViewHolder(holder: DayViewHolder, position: Int) {
        val data = days[position]

        holder.tvWeek.text = data.week
        holder.tvDate.text = data.date
        if (data.isSelected == true) {
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.white))
            holder.tvDate.setBackgroundResource(R.drawable.spt_shape_calendar_select)
        } else {
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.color_txt_black))
            holder.tvDate.background = null // 清除可能之前设置的背景
        }
        // Runs after the selection branch, so on today's date the focus colour replaces the white
        // text set for a selected day.
        if (data.isToday == true) {
            holder.tvDate.setTextColor(ContextCompat.getColor(context, R.color.color_focus))
            holder.tvWeek.setTextColor(ContextCompat.getColor(context, R.color.color_focus))
        }else{
            holder.tvWeek.setTextColor(ContextCompat.getColor(context, R.color.color_content_second))
        }

        // State 1 only shows the record marker. State 2 also clears the date number and puts the
        // completion image in its place, replacing any selection background. Other states use
        // INVISIBLE rather than GONE, so the item keeps its size.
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

        holder.layoutRoot.setOnClickListener {
            onDayClick(position, data)
        }
    }

    override fun getItemCount() = days.size

    /**
     * Replaces the whole list and redraws every item, with no diffing.
     */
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
