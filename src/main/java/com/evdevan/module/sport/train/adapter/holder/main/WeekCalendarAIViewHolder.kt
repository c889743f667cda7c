/*
 * Renders one day cell of an AI-plan week calendar from a SptCalendarDayBean and reports taps
 * through the onDayClick callback. bind fills the week and date texts, the intensity level label
 * and the completion tick, then applies either the selected or the unselected colour scheme. Both
 * schemes build new GradientDrawable backgrounds whose fill comes from activeDayFillColor, which
 * maps the level code to a colour resource. Because of this, a recycled cell never keeps an
 * earlier day's look.
 */
package com.evdevan.module.sport.train.adapter.holder.main

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.View
import androidx.core.content.ContextCompat
import com.evdevan.module.sport.train.adapter.holder.BaseHolder
import com.evdevan.module.sport.train.bean.SptCalendarDayBean
import com.evdevan.module.sport.train.databinding.SptItemCalendarDayAiBinding
import com.evdevan.module.sport.train.helper.TypeAcquisitionHelper
import com.evdevan.xunoversea.mibrofit.base.R

/**
 * AI 计划周日历格子。
 * - 选中：整条胶囊为等级色底；日期数字白圆底、黑字；周几与等级为白字。
 * - 未选中：胶囊为卡片底色；日期数字圆底为等级色、白字；周几与等级为次要文字色。
 * - 当日状态为已完成时显示完成勾（ivComplete）。
 */
class WeekCalendarAIViewHolder(
    private val binding: SptItemCalendarDayAiBinding,
    private val onDayClick: (pos: Int, bean: SptCalendarDayBean) -> Unit
) : BaseHolder<SptCalendarDayBean>(binding.root) {

    override fun bind(position: Int, bean: SptCalendarDayBean) {
        bindDayTexts(bean)
        bindLevelLabel(bean)
        bindExecuteState(bean)
        // isSelected is nullable, and null counts as unselected. Each branch sets the root
        // background, the date circle and all three text colours, so a recycled cell is fully
        // restyled whatever state it had before.
        if (bean.isSelected == true) {
            bindSelectedState(bean)
        } else {
            bindUnselectedState(bean)
        }
        // The listener captures this bind's position and bean. It is replaced on every rebind, so
        // a tap reports the day currently shown.
        binding.layoutRoot.setOnClickListener { onDayClick(position, bean) }
    }

    private fun bindDayTexts(bean: SptCalendarDayBean) {
        binding.tvWeek.text = bean.week
        binding.tvDate.text = bean.date
    }

    private fun bindLevelLabel(bean: SptCalendarDayBean) {
        // The level is trimmed and null becomes empty. An empty value shows the L0 label and
        // ignores isLastPlanDay, so a blank level gives the same text as L0 on a non-final day.
        val level = bean.intensityLevel?.trim().orEmpty()
        binding.tvLevel.text = if (level.isNotEmpty()) {
            TypeAcquisitionHelper.getLevelTip(level, bean.isLastPlanDay, true)
        } else {
            TypeAcquisitionHelper.getLevelTip("L0", false, true)
        }
    }

    /** state 为 2（已完成）时显示完成勾，否则隐藏 */
    private fun bindExecuteState(bean: SptCalendarDayBean) {
        val complete = bean.state == 2
        // GONE rather than INVISIBLE, so the tick takes no layout space when the day is not
        // complete.
        binding.ivComplete.visibility = if (complete) View.VISIBLE else View.GONE
    }

    /** 选中：等级色胶囊底；日期数字白圆黑字；周字/级标白 */
    private fun bindSelectedState(bean: SptCalendarDayBean) {
        val ctx = binding.root.context
        // The selected state paints the whole pill in the level colour, so the date circle
        // switches to white with black text to stay visible against it.
        binding.layoutRoot.background = pillBackground(pillRootFillColor(ctx, bean, selected = true))
        binding.tvDate.background = ovalBackground(ContextCompat.getColor(ctx, R.color.always_white))
        binding.tvDate.setTextColor(color(com.evdevan.module.sport.train.R.color.always_black))
        binding.tvWeek.setTextColor(color(com.evdevan.module.sport.train.R.color.always_white))
        binding.tvLevel.setTextColor(color(com.evdevan.module.sport.train.R.color.always_white))
    }

    /** 未选中：卡片底色胶囊 + 数字圆为等级色但数字白；周/级字为次要文字色 */
    private fun bindUnselectedState(bean: SptCalendarDayBean) {
        val ctx = binding.root.context
        // The unselected pill uses the shared level card background, and the level colour moves to
        // the date circle instead.
        binding.layoutRoot.background = pillBackground(pillRootFillColor(ctx, bean, selected = false))
        // 数字内圆：等级色，日期数字白
        val oval = ovalBackground(activeDayFillColor(ctx, bean))
        binding.tvDate.background = oval
        binding.tvDate.setTextColor(color(com.evdevan.module.sport.train.R.color.always_white))
        binding.tvWeek.setTextColor(color(com.evdevan.module.sport.train.R.color.color_content_second))
        binding.tvLevel.setTextColor(color(com.evdevan.module.sport.train.R.color.color_content_second))
    }

    /** 选中时为等级色；未选中为等级卡片底色 */
    private fun pillRootFillColor(ctx: Context, bean: SptCalendarDayBean, selected: Boolean): Int {
        return if (selected) {
            activeDayFillColor(ctx, bean)
        } else {
            ContextCompat.getColor(ctx, R.color.color_spt_course_level_card_bg)
        }
    }

    /** 胶囊形全圆角背景 */
    private fun pillBackground(fillColor: Int): GradientDrawable = GradientDrawable().apply {
        shape = GradientDrawable.RECTANGLE
        // The corner radius is read in pixels from the dp_25 dimension and applies to all four
        // corners, which gives the rounded pill shape.
        cornerRadius = binding.root.resources.getDimension(
            com.evdevan.module.sport.train.R.dimen.dp_25
        )
        setColor(fillColor)
    }

    private fun color(res: Int) = ContextCompat.getColor(binding.root.context, res)

    /**
     * Matches intensityLevel as the exact strings L0 to L6. Null or any other value, including a
     * code with surrounding spaces, falls back to the L0 colour.
     */
    private fun activeDayFillColor(ctx: Context, day: SptCalendarDayBean): Int {
        return ContextCompat.getColor(
            ctx,
            when (day.intensityLevel) {
                "L0" -> R.color.color_spt_course_level_bg_l0
                "L1" -> R.color.color_spt_course_level_bg_l1
                "L2" -> R.color.color_spt_course_level_bg_l2
                "L3" -> R.color.color_spt_course_level_bg_l3
                "L4" -> R.color.color_spt_course_level_bg_l4
                "L5" -> R.color.color_spt_course_level_bg_l5
                "L6" -> R.color.color_spt_course_level_bg_l6
                else -> R.color.color_spt_course_level_bg_l0
            }
        )
    }

    private fun ovalBackground(color: Int): GradientDrawable {
        return GradientDrawable().apply {
            shape = GradientDrawable.OVAL
            setColor(color)
        }
    }
}
