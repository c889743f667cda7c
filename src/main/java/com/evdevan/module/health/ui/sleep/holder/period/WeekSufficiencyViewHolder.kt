/*
 * Fills a sleep-sufficiency card for a week, month or year period with localized titles and legend
 * labels, the average sufficiency score, debt figures and a trend chart of three hourly series:
 * sleep, health minimum and need. bind treats a blank period type as week and sizes each series to
 * the chart's point count. Unless noSleepList is set, each sufficiency entry's x key is mapped to
 * a slot and its JSON y is parsed from minutes into hours. Debt values arrive in minutes and show
 * "- -" when absent or non-positive. All calendar math uses the device's default Calendar and time
 * zone.
 */
package com.evdevan.module.health.ui.sleep.holder.period

import androidx.recyclerview.widget.RecyclerView
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.health.R
import com.evdevan.module.health.databinding.SleepPeriodRvItemSufficiencyBinding
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.chart.HomeItemAdapterUtils
import java.util.Calendar
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.math.roundToInt
import org.json.JSONObject
import com.evdevan.xunoversea.mibrofit.base.R as BaseR

class WeekSufficiencyViewHolder(
    private val binding: SleepPeriodRvItemSufficiencyBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * dayStartMillis is the period reference: any day inside the week, month or year being shown.
     * When noSleepList is true, the score shows "- -" and all three series are zero, whatever info
     * holds.
     */
    fun bind(info: HomeFeatureSleepInfo, dataType: String, dayStartMillis: Long, noSleepList: Boolean) {
        val od = if (dataType.isBlank()) "week" else dataType
        binding.tvPeriodWeekSufficiencyTitle.text = periodSufficiencyTitle(od)
        binding.tvPeriodWeekLegendAvgSleepTime.text = String.format(
            StringDao.getStringId(R.string.homedetail_sleep_avg_splice),
            StringDao.getStringId(BaseR.string.home_shuimian) + StringDao.getStringId(BaseR.string.sport_record_time)
        )
        binding.tvPeriodWeekLegendAvgHealthMin.text = String.format(
            StringDao.getStringId(R.string.homedetail_sleep_avg_splice),
            StringDao.getStringId(R.string.homedetail_health_minValue)
        )
        binding.tvPeriodWeekLegendAvgSleepDebt.text =
            StringDao.getStringId(R.string.homedetail_sleep_avg_debt)
        binding.tvPeriodWeekLegendAvgSleepNeed.text = String.format(
            StringDao.getStringId(R.string.homedetail_sleep_avg_splice),
            StringDao.getStringId(R.string.homedetail_sleep_demand)
        )
        binding.tvPeriodWeekTotalDebtLabel.text = periodTotalSleepDebtLabel(od)
        binding.tvPeriodWeekDailyDebtLabel.text = periodAvgSleepDebtLabel(od)
        binding.tvPeriodWeekSufficiencyScore.text = formatPeriodSufficiencyScore(info, noSleepList)
        // n must match the chart's horizontal slots, so both the zero arrays and the parsed series
        // have exactly this length.
        val n = periodPointCount(od, dayStartMillis)
        val (sleep, health, need) = if (noSleepList) {
            Triple(FloatArray(n) { 0f }, FloatArray(n) { 0f }, FloatArray(n) { 0f })
        } else {
            buildPeriodSufficiencySeriesHours(info, od, dayStartMillis, n)
        }
        // The week chart is anchored at that week's Monday so its labels line up with the slots
        // from dayIndexInWeek. Month and year charts receive the reference millis unchanged.
        val trendAnchor = if (od == "week") weekStartMondayLocalMillis(dayStartMillis) else dayStartMillis
        binding.chartPeriodWeekSufficiencyTrend.setPeriodSufficiencyTrend(
            od, trendAnchor, sleep, health, need
        )
        binding.tvPeriodWeekTotalDebtValue.text = formatDebtDurationLikeHomeCard(info.totalSleepDebt)
        // A non-positive average becomes 0, which the formatter shows as "- -". A positive one is
        // rounded to whole minutes, for example 37.6 becomes 38.
        val avgDebtMinutes: Float? = info.avgSleepDebt.takeIf { it > 0f }
        binding.tvPeriodWeekDailyDebtValue.text = formatDebtDurationLikeHomeCard(avgDebtMinutes?.roundToInt() ?: 0)
    }

    /** 与折线横轴点数一致：周 7、月按当月天数、年 12 个月格。 */
    private fun periodPointCount(dataType: String, refMillis: Long): Int {
        // A missing reference (zero or negative) falls back to 31 month slots. Otherwise the
        // month's length comes from TimeUtils, which is given the one-based month because
        // Calendar.MONTH counts from zero.
        return when (dataType) {
            "year" -> YEAR_MONTHS
            "month" -> {
                if (refMillis <= 0L) {
                    31
                } else {
                    val cal = Calendar.getInstance()
                    cal.timeInMillis = refMillis
                    TimeUtils.getDaysOfMonth(cal.get(Calendar.YEAR), cal.get(Calendar.MONTH) + 1)
                }
            }
            else -> WEEK_DAY_COUNT
        }
    }

    private fun periodSleepHorizonTemplateRes(dataType: String): Int = when (dataType) {
        "year" -> BaseR.string.homedetail_sleep_annual_splice
        "month" -> BaseR.string.homedetail_sleep_monthly_splice
        else -> BaseR.string.homedetail_sleep_weekly_splice
    }

    private fun periodTotalSleepDebtHorizonTemplateRes(dataType: String): Int = when (dataType) {
        "year" -> BaseR.string.homedetail_sleep_year_splice
        "month" -> BaseR.string.homedetail_sleep_month_splice
        else -> BaseR.string.homedetail_sleep_week_splice
    }

    private fun periodTotalSleepDebtLabel(dataType: String): String {
        return binding.root.context.getString(
            periodTotalSleepDebtHorizonTemplateRes(dataType),
            StringDao.getStringId(BaseR.string.homedetail_sleep_total_debt)
        )
    }

    /**
     * A year's average debt is labelled per month and every other period per day, matching the
     * slot granularity of each chart.
     */
    private fun periodAvgSleepDebtGranularityTemplateRes(dataType: String) = when (dataType) {
        "year" -> BaseR.string.homedetail_sleep_month_splice
        else -> BaseR.string.homedetail_sleep_day_splice
    }

    private fun periodAvgSleepDebtLabel(dataType: String): String {
        return binding.root.context.getString(
            periodAvgSleepDebtGranularityTemplateRes(dataType),
            StringDao.getStringId(BaseR.string.homedetail_sleep_avg_debt)
        )
    }

    private fun periodSufficiencyTitle(dataType: String): String {
        val horizonRes = periodSleepHorizonTemplateRes(dataType)
        return binding.root.context.getString(
            horizonRes,
            StringDao.getStringId(BaseR.string.homedetail_sleep_sufficient)
        )
    }

    private fun formatPeriodSufficiencyScore(info: HomeFeatureSleepInfo, noSleepList: Boolean): String {
        // Zero or a negative average counts as no data, the same as an empty sleep list.
        if (noSleepList || info.avgSufficiency <= 0) return "- -"
        return info.avgSufficiency.toString()
    }

    /**
     * Holds one entry's values already converted from minutes to hours.
     */
    private data class SufficiencyYHours(
        val durationH: Float,
        val healthMinH: Float,
        val requirementH: Float
    )

    /**
     * Returns null for text that is not a JSON object, for malformed JSON (caught by runCatching),
     * or when all three fields are missing or non-positive. Missing keys read as 0. For example,
     * duration 450 gives 7.5 hours.
     */
    private fun parseSufficiencyYHours(y: String): SufficiencyYHours? {
        val t = y.trim()
        if (!t.startsWith("{")) return null
        return runCatching {
            val o = JSONObject(t)
            val dm = o.optInt("duration", 0)
            val hm = o.optInt("healthMin", 0)
            val rq = o.optInt("requirement", 0)
            if (dm <= 0 && hm <= 0 && rq <= 0) null
            else SufficiencyYHours(dm / 60f, hm / 60f, rq / 60f)
        }.getOrNull()
    }

    private fun buildPeriodSufficiencySeriesHours(
        info: HomeFeatureSleepInfo,
        dataType: String,
        refMillis: Long,
        n: Int
    ): Triple<FloatArray, FloatArray, FloatArray> {
        val sleep = FloatArray(n) { 0f }
        val health = FloatArray(n) { 0f }
        val need = FloatArray(n) { 0f }
        if (info.sufficiencyList.isEmpty()) return Triple(sleep, health, need)
        // The goal is raised to at least 450 minutes, so the takeIf always passes. A goal of 420
        // becomes 7.5 hours and a goal of 480 stays 8 hours. This value fills in the health
        // minimum for entries that lack one.
        val legacyNeedMin = info.goalSleep.coerceAtLeast(450).takeIf { it > 0 } ?: 450
        val legacyNeedHours = legacyNeedMin / 60f
        // Entries whose x maps to no slot, or whose y does not parse, are skipped. If two entries
        // map to the same slot, the later one overwrites the earlier. Every stored value is
        // clamped to 0..24 hours.
        for (bean in info.sufficiencyList) {
            val idx = indexInPeriod(bean.x.trim(), dataType, refMillis, n) ?: continue
            val o = parseSufficiencyYHours(bean.y) ?: continue
            sleep[idx] = o.durationH.coerceIn(0f, 24f)
            need[idx] = o.requirementH.coerceIn(0f, 24f)
            // An entry with sleep or need data but no healthMin falls back to the goal-based
            // hours, while an entry with no values at all gets 0.
            health[idx] = when {
                o.healthMinH > 0f -> o.healthMinH
                o.durationH > 0f || o.requirementH > 0f -> legacyNeedHours
                else -> 0f
            }.coerceIn(0f, 24f)
        }
        return Triple(sleep, health, need)
    }

    /**
     * An unrecognized period type is handled as a week, consistent with the blank default in bind.
     */
    private fun indexInPeriod(x: String, dataType: String, refMillis: Long, n: Int): Int? {
        return when (dataType) {
            "week" -> dayIndexInWeek(x, weekStartMondayLocalMillis(refMillis))
            "month" -> dayIndexInMonth(x, refMillis, n)
            "year" -> monthIndexInYear(x, refMillis, n)
            else -> dayIndexInWeek(x, weekStartMondayLocalMillis(refMillis))
        }
    }

    /** 以周一为周起点，返回所在周周一的本地零点。 */
    private fun weekStartMondayLocalMillis(anyDayMillis: Long): Long {
        // A non-positive input skips the weekday shift and returns only its local day start.
        if (anyDayMillis <= 0L) return startOfLocalDay(anyDayMillis)
        val dayStart = startOfLocalDay(anyDayMillis)
        val d = Date(dayStart)
        val dayOfWeek = CommonUtils.getWeek(d)
        // Subtracting from 1 moves back to the day that getWeek numbers 1, which the comment above
        // names Monday. For example, a value of 4 shifts back three days. The result is normalized
        // to midnight again after addDay.
        val diffToMonday = 1 - dayOfWeek
        return startOfLocalDay(DateSupport.addDay(dayStart, diffToMonday))
    }

    private fun dayIndexInWeek(x: String, weekStartDayStartMillis: Long): Int? {
        // A bare number from 1 to 7 is taken as the weekday position. Any other number falls
        // through to date parsing, which rejects it because it has no separator.
        x.toIntOrNull()?.let {
            if (it in 1..7) return it - 1
        }
        val ms = parseYmdToStartMillis(x) ?: return null
        // Dividing and rounding, instead of truncating, absorbs 23- or 25-hour days around
        // daylight-saving changes. A date two calendar days after Monday yields index 2.
        val days = ((ms - weekStartDayStartMillis).toDouble() / TimeUnit.DAYS.toMillis(1)).roundToInt()
        return if (days in 0..6) days else null
    }

    private fun dayIndexInMonth(x: String, refMillis: Long, daysInMonth: Int): Int? {
        val s = x.trim()
        // A bare number is treated as a day of the month. A full date counts only if its year and
        // month both match the reference month.
        s.toIntOrNull()?.let {
            if (it in 1..daysInMonth) return it - 1
        }
        val ms = parseYmdToStartMillis(s) ?: return null
        val mStart = startOfMonthMillis(refMillis)
        val calM = Calendar.getInstance().apply { timeInMillis = mStart }
        val calPt = Calendar.getInstance().apply { timeInMillis = ms }
        if (calPt.get(Calendar.YEAR) != calM.get(Calendar.YEAR)) return null
        if (calPt.get(Calendar.MONTH) != calM.get(Calendar.MONTH)) return null
        val idx = calPt.get(Calendar.DAY_OF_MONTH) - 1
        return if (idx in 0 until daysInMonth) idx else null
    }

    private fun monthIndexInYear(x: String, refMillis: Long, yearSize: Int): Int? {
        val s = x.trim()
        // A bare number from 1 to 12 is treated as a month. A full date must fall in the reference
        // year, and its zero-based Calendar month becomes the index.
        s.toIntOrNull()?.let {
            if (it in 1..yearSize) return it - 1
        }
        val ms = parseYmdToStartMillis(s) ?: return null
        val cal = Calendar.getInstance().apply { timeInMillis = refMillis }
        val y = cal.get(Calendar.YEAR)
        val pt = Calendar.getInstance().apply { timeInMillis = ms }
        return if (pt.get(Calendar.YEAR) != y) null else {
            val m = pt.get(Calendar.MONTH)
            if (m in 0 until yearSize) m else null
        }
    }

    private fun startOfLocalDay(ms: Long): Long {
        return Calendar.getInstance().apply {
            timeInMillis = ms
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    private fun startOfMonthMillis(refMillis: Long): Long {
        return Calendar.getInstance().apply {
            timeInMillis = refMillis
            set(Calendar.DAY_OF_MONTH, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }

    /** 按日粒度解析 x；支持 yyyy-MM-dd / yyyy-M-d / yyyy/M/d / yyyy.M.d，可带时间后缀。 */
    private fun parseYmdToStartMillis(x: String): Long? {
        val s = x.trim()
        // Anything after a 'T' or a space is dropped, so forms like yyyy-M-d HH:mm are reduced to
        // their date part first.
        val noTime = s.substringBefore('T').substringBefore(' ').trim()
        val parts = when {
            noTime.contains("-") -> noTime.split("-")
            noTime.contains("/") -> noTime.split("/")
            noTime.contains(".") -> noTime.split(".")
            else -> return null
        }
        // Non-numeric parts make toInt throw, which is caught and turned into null.
        // Calendar.getInstance is lenient, so an out-of-range day or month rolls into the
        // neighbouring period instead of failing.
        if (parts.size != 3) return null
        return runCatching {
            Calendar.getInstance().apply {
                set(parts[0].toInt(), parts[1].toInt() - 1, parts[2].toInt(), 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        }.getOrNull()
    }

    /** 分钟经 min2Dhm 转换后交给 dealWithTime 着色；无数据时 "- -"。 */
    private fun formatDebtDurationLikeHomeCard(minutes: Int): CharSequence {
        // Missing or non-positive minutes show the same "- -" placeholder as the score.
        if (minutes <= 0) return "- -"
        val hm = TimeUtils.min2Dhm(minutes)
        return HomeItemAdapterUtils.dealWithTime(hm, 8, BaseR.color.dial_state_install)
    }

    /**
     * These slot counts apply to the week and year charts. Month charts size themselves from the
     * calendar instead.
     */
    private companion object {
        private const val WEEK_DAY_COUNT = 7
        private const val YEAR_MONTHS = 12
    }
}
