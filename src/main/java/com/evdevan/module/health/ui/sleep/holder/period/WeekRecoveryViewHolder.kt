/*
 * bind titles the card by period. It sizes three arrays to SleepWeekScoreHelper's point count for
 * the period and its start day, fills them from recoveryList, and hands them to the trend view.
 * When the placeholder flag is set, all slots stay -1.
 */
package com.evdevan.module.health.ui.sleep.holder.period

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.health.databinding.SleepPeriodRvItemRecoveryBinding
import com.evdevan.module.health.utils.SleepWeekScoreHelper
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import org.json.JSONObject

/**
 * 周、月或年「恢复」趋势：每格的平均心率、平均 HRV 与静息心率三条线。
 * recoveryList 的 y 为 JSON（avgHr / avgHrv / restingHr），x 为从 1 起的格序号；缺失或不大于 0 的值记为 -1（不画）。
 */
class WeekRecoveryViewHolder(
    private val binding: SleepPeriodRvItemRecoveryBinding
) : RecyclerView.ViewHolder(binding.root) {

    fun bind(info: HomeFeatureSleepInfo, dataType: String, isHiddenSectionPlaceholder: Boolean, dayStartMillis: Long) {
        binding.llSleepV3PeriodWeekRecovery.visibility = View.VISIBLE
        val ctx = binding.root.context
        // The period string takes the localized recovery word as its format argument.
        val main = when (dataType) {
            "month" -> R.string.homedetail_sleep_monthly_splice
            "year" -> R.string.homedetail_sleep_annual_splice
            else -> R.string.homedetail_sleep_weekly_splice
        }
        binding.tvPeriodWeekRecoveryTitle.text = ctx.getString(main, StringDao.getStringId(R.string.homedetail_sleep_restore))
        val n = SleepWeekScoreHelper.periodChartPointCount(dataType, dayStartMillis)
        val hr = FloatArray(n) { -1f }
        val hrv = FloatArray(n) { -1f }
        val rhr = FloatArray(n) { -1f }
        if (!isHiddenSectionPlaceholder) {
            for (bean in info.recoveryList) {
                // x is parsed as a float and then truncated, so "3.0" fills index 2. Unparsable x
                // and slots outside 1..n are skipped.
                val slot = bean.x.trim().toFloatOrNull()?.toInt() ?: continue
                val i = if (slot in 1..n) slot - 1 else continue
                // If y is not valid JSON, that bean is skipped and leaves its slot at -1.
                val obj = runCatching { JSONObject(bean.y.trim()) }.getOrNull() ?: continue
                // A later bean with the same slot overwrites all three values for that slot.
                hr[i] = positive(obj, "avgHr")
                hrv[i] = positive(obj, "avgHrv")
                rhr[i] = positive(obj, "restingHr")
            }
        }
        binding.chartPeriodWeekRecoveryTrend.setPeriodRecoveryTrend(dataType, dayStartMillis, hr, hrv, rhr)
    }

    private fun positive(obj: JSONObject, key: String): Float {
        val d = obj.optDouble(key, -1.0)
        return if (d > 0) d.toFloat() else -1f
    }
}
