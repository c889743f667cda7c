/*
 * Renders one day cell of the normal week calendar and forwards taps to onDayClick with the bound
 * position and bean. bind runs three steps in a fixed order: the texts, then the selected and
 * today styling of the date and week labels, then the course-state marks, which may override what
 * the earlier steps set.
 */
package com.evdevan.module.sport.train.adapter.holder.main

import android.view.View
import androidx.core.content.ContextCompat
import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.SptCalendarDayBean
import com.evdevan.module.sport.train.databinding.SptItemCalendarDayNormalBinding

/**
 * 普通周日历的格子：周几、日期、是否有课/是否打卡。
 * 绑定 [SptItemCalendarDayNormalBinding]，与选中、今日样式相关逻辑在 [bind] 内顺序处理。
 */
class WeekCalendarNormalViewHolder(
    private val binding: SptItemCalendarDayNormalBinding,
    private val onDayClick: (pos: Int, bean: SptCalendarDayBean) -> Unit
) : BaseHolder<SptCalendarDayBean>(binding.root) {

    override fun bind(position: Int, bean: SptCalendarDayBean) {
        bindDayTexts(bean)
        bindDateAndWeekStyle(bean)
        bindCourseState(bean)
        binding.layoutRoot.setOnClickListener { onDayClick(position, bean) }
    }

    // ---------- 文案 ----------
    private fun bindDayTexts(bean: SptCalendarDayBean) {
        binding.tvWeek.text = bean.week
        binding.tvDate.text = bean.date
    }

    /**
     * 分情况设置数字与星期的文字、数字圆底。
     * 顺序：先「选中且今日」→ 再「仅选中」→ 再「仅今日」→ 最后「普通日」。后者与前者互斥、不重叠覆盖。
     */
    private fun bindDateAndWeekStyle(bean: SptCalendarDayBean) {
        val ctx = binding.root.context
        // The when takes the first matching branch, so a day that is both selected and today never
        // reaches the selected-only or today-only styles, and null flags count as false. Every
        // branch sets the date background, either a resource or null, and both text colours, which
        // clears leftovers from a recycled cell.
        when {
            bean.isSelected == true && bean.isToday == true -> {
                binding.tvDate.setBackgroundResource(R.drawable.spt_shape_calendar_select_today)
                binding.tvWeek.setTextColor(color(ctx, R.color.color_focus))
                binding.tvDate.setTextColor(color(ctx, R.color.color_train_calendar_selected))
            }

            bean.isSelected == true -> {
                binding.tvDate.setTextColor(color(ctx, R.color.white))
                binding.tvDate.setBackgroundResource(R.drawable.spt_shape_calendar_select)
                binding.tvWeek.setTextColor(color(ctx, R.color.color_content_second))
            }

            bean.isToday == true -> {
                binding.tvDate.background = null
                binding.tvDate.setTextColor(color(ctx, R.color.color_focus))
                binding.tvWeek.setTextColor(color(ctx, R.color.color_focus))
            }

            else -> {
                binding.tvDate.setTextColor(color(ctx, R.color.color_txt_black))
                binding.tvDate.background = null
                binding.tvWeek.setTextColor(color(ctx, R.color.color_content_second))
            }
        }
    }

    /** 1=有课(显示记录点),2=已打卡(数字区域显示对勾底图),其他隐藏记录点 */
    private fun bindCourseState(bean: SptCalendarDayBean) {
        // This must run after bindDateAndWeekStyle. For state 2 it blanks the date text and swaps
        // the date background for the completion image, overriding any selected or today
        // background. Other values use INVISIBLE, which keeps the dot's space so the cell layout
        // does not shift.
        when (bean.state) {
            1 -> {
                binding.viewRecord.visibility = View.VISIBLE
            }

            2 -> {
                binding.viewRecord.visibility = View.VISIBLE
                binding.tvDate.text = ""
                binding.tvDate.setBackgroundResource(R.mipmap.spt_calendar_complete)
            }

            else -> binding.viewRecord.visibility = View.INVISIBLE
        }
    }

    private fun color(ctx: android.content.Context, res: Int) = ContextCompat.getColor(ctx, res)
}
