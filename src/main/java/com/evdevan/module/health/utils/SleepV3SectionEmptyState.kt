/*
 * Decides whether each sleep card has no data to show, by checking the HomeFeatureSleepInfo field
 * that the card's view holder draws from. isSectionEmpty dispatches on the holder's runtime type.
 * The weekly recovery card is handled by hasPeriodRecoveryChartData, which parses each recovery
 * entry's y string as a JSON object. An entry counts only if at least one of its heart metrics is
 * positive. Holder types not listed are reported as not empty.
 */
package com.evdevan.module.health.utils

import androidx.recyclerview.widget.RecyclerView
import com.evdevan.module.health.ui.sleep.holder.day.DurationViewHolder
import com.evdevan.module.health.ui.sleep.holder.day.EfficiencyViewHolder
import com.evdevan.module.health.ui.sleep.holder.day.RecoveryViewHolder
import com.evdevan.module.health.ui.sleep.holder.day.ScoreViewHolder
import com.evdevan.module.health.ui.sleep.holder.day.SufficiencyViewHolder
import com.evdevan.module.health.ui.sleep.holder.period.WeekDurationViewHolder
import com.evdevan.module.health.ui.sleep.holder.period.WeekEfficiencyViewHolder
import com.evdevan.module.health.ui.sleep.holder.period.WeekRecoveryViewHolder
import com.evdevan.module.health.ui.sleep.holder.period.WeekScoreViewHolder
import com.evdevan.module.health.ui.sleep.holder.period.WeekSufficiencyViewHolder
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import org.json.JSONObject

/**
 * 睡眠 V3 各卡片「无数据」判定。
 */
object SleepV3SectionEmptyState {

    /**
     * The score and recovery day cards count as empty only when their own value is not positive
     * and hasAnyPast7DayScore() is also false. Any other holder type returns false.
     */
    fun isSectionEmpty(holder: RecyclerView.ViewHolder, info: HomeFeatureSleepInfo): Boolean {
        return when (holder) {
            is ScoreViewHolder -> info.avgTotalScore <= 0f && !info.hasAnyPast7DayScore()
            is DurationViewHolder -> info.sleepList.isEmpty()
            is SufficiencyViewHolder -> info.sufficiencyScore <= 0f
            is EfficiencyViewHolder -> info.efficiencyScore <= 0f
            is RecoveryViewHolder -> info.recoveryScore <= 0f && !info.hasAnyPast7DayScore()
            is WeekScoreViewHolder -> info.scoreList.isEmpty()
            is WeekDurationViewHolder -> info.sleepList.isEmpty()
            is WeekSufficiencyViewHolder -> info.avgSufficiency <= 0f
            is WeekEfficiencyViewHolder -> info.efficiencyList.isEmpty()
            is WeekRecoveryViewHolder -> !hasPeriodRecoveryChartData(info)
            else -> false
        }
    }

    fun hasPeriodRecoveryChartData(info: HomeFeatureSleepInfo): Boolean {
        if (info.recoveryList.isEmpty()) return false
        // A single parseable entry is enough, so a list of blank or malformed y strings with one
        // valid JSON entry still counts as having data.
        return info.recoveryList.any { bean -> parsePeriodRecoveryMetric(bean.y) != null }
    }

    /**
     * Returns null when the trimmed text does not start with "{", when the JSON fails to parse
     * (runCatching swallows the exception), or when all three metrics are missing. Otherwise each
     * absent metric is -1f, e.g. {"avgHr":0,"avgHrv":42} gives Triple(-1f, 42f, -1f).
     */
    private fun parsePeriodRecoveryMetric(y: String): Triple<Float, Float, Float>? {
        val trimmed = y.trim()
        if (!trimmed.startsWith("{")) return null
        return runCatching {
            val obj = JSONObject(trimmed)
            val avgHr = optPositiveMetric(obj, "avgHr")
            val avgHrv = optPositiveMetric(obj, "avgHrv")
            val restingHr = optPositiveMetric(obj, "restingHr")
            // The check uses <= -1f because optPositiveMetric returns exactly -1f as its "missing"
            // marker.
            if (avgHr <= -1f && avgHrv <= -1f && restingHr <= -1f) null
            else Triple(avgHr, avgHrv, restingHr)
        }.getOrNull()
    }

    /**
     * Returns the first positive value among the keys, read as a double and then as an int. Zero,
     * negative, absent or non-numeric values fall through to the -1f marker.
     */
    private fun optPositiveMetric(obj: JSONObject, vararg keys: String): Float {
        for (key in keys) {
            if (!obj.has(key)) continue
            val d = obj.optDouble(key, -1.0)
            if (d > 0) return d.toFloat()
            val i = obj.optInt(key, -1)
            if (i > 0) return i.toFloat()
        }
        return -1f
    }
}
