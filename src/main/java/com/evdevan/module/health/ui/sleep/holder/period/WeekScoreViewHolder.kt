/*
 * bind titles the card by period and gets the bar count from SleepWeekScoreHelper. Unless this is
 * a placeholder, it maps scoreList into n bar values, then passes them with the period and start
 * day to the bar view.
 */
package com.evdevan.module.health.ui.sleep.holder.period

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.health.databinding.SleepPeriodRvItemWeekScoreBinding
import com.evdevan.module.health.utils.SleepWeekScoreHelper
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo

/**
 * 周、月或年「睡眠评分」条形图：每格一天（年为一月）的评分，目标线为期间平均分；
 * 顶部显示最后一格的评分。无数据时全部为 0 分（显示 `--`）。
 */
class WeekScoreViewHolder(
    private val binding: SleepPeriodRvItemWeekScoreBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(info: HomeFeatureSleepInfo, dataType: String, dayStartMillis: Long, isHiddenSectionPlaceholder: Boolean) {
        binding.root.visibility = View.VISIBLE
        val ctx = binding.root.context
        val main = when (dataType) {
            "month" -> R.string.homedetail_sleep_monthly_splice
            "year" -> R.string.homedetail_sleep_annual_splice
            else -> R.string.homedetail_sleep_weekly_splice
        }
        binding.tvScoreTitle.text = ctx.getString(main, StringDao.getStringId(R.string.home_shuimian))
        val n = SleepWeekScoreHelper.periodChartPointCount(dataType, dayStartMillis)
        // A null scores value here means only that this is a placeholder; a real but empty
        // scoreList still goes through the helper.
        val scores = if (isHiddenSectionPlaceholder) null else SleepWeekScoreHelper.mapScoreBeansToBars(info.scoreList, n)
        binding.tvScoreValue.text =
            if (scores == null) "--" else SleepWeekScoreHelper.formatLastScoreListPointDisplay(info)
        // For a placeholder, the view gets n zero bars and a target of 0.
        binding.vPeriodWeekSleepScoreBar.setData(
            scores ?: IntArray(n),
            if (scores == null) 0f else info.avgTotalScore,
            dataType,
            dayStartMillis,
        )
    }
}
