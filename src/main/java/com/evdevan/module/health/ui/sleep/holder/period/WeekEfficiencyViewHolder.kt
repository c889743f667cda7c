/*
 * Fills one sleep-efficiency card for a week, month or year: a title, a fixed four-band legend, a
 * headline percentage and a trend chart. bind drives everything. It writes the static texts, shows
 * the last list entry as the headline, and wires the chart's indicator callback so the headline
 * follows the pointer. It then builds one value per chart slot. Each efficiency entry is parsed
 * from a number, a percentage or a JSON object, and placed in a slot by its x label, which may be
 * a day, a month or a full date.
 */
package com.evdevan.module.health.ui.sleep.holder.period

import android.view.View
import android.widget.LinearLayout

import androidx.recyclerview.widget.RecyclerView

import com.evdevan.module.health.databinding.SleepPeriodRvItemEfficiencyBinding
import com.evdevan.module.health.utils.SleepWeekScoreHelper
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo

import java.util.Calendar
import java.util.concurrent.TimeUnit

import kotlin.math.roundToInt

import org.json.JSONObject

/**
 * 周、月或年「Efficiency」条带。
 */
class WeekEfficiencyViewHolder(
    private val binding: SleepPeriodRvItemEfficiencyBinding
) : RecyclerView.ViewHolder(binding.root) {

    /**
     * The legend range texts below are paired one-to-one with the label strings set in bind, so a
     * changed band must be updated in both places.
     */
    private companion object {
        private const val WEEK_DAY_COUNT = 7
        /** 与 [R.string.sport_max_oxygen_level_*] 对齐 */
        private const val EFF_LEGEND_EXCELLENT = "\u2265 85%"
        private const val EFF_LEGEND_GOOD = "70\u201384%"
        private const val EFF_LEGEND_GENERAL = "50\u201369%"
        /** 对齐 [R.string.sport_run_dynamics_level_1] */
        private const val EFF_LEGEND_POOR = "< 50%"
    }

    /**
     * Resolved through the binding on each access, so it always refers to the current item's
     * layout.
     */
    private val root: LinearLayout
        get() = binding.llSleepV3PeriodWeekEfficiency

    /**
     * Steps run in this order: title, legend, headline, chart settings, then data. The indicator
     * listener captures the headline text computed here, so it must be computed before the
     * listener is installed.
     */
    fun bind(
        info: HomeFeatureSleepInfo,
        dataType: String,
        dayStartMillis: Long,
        noSleepList: Boolean
    ) {
        // A blank type becomes the weekly view. Any other unrecognised value also takes the weekly
        // branch in both the title and the slot lookup.
        val type = dataType.ifBlank { "week" }
        binding.tvPeriodWeekEfficiencyTitle.text = periodEfficiencyTitle(type)
        root.visibility = View.VISIBLE

        binding.tvPeriodWeekEffLegendExcellent.text = EFF_LEGEND_EXCELLENT
        binding.tvPeriodWeekEffLegendExcellentLabel.text = StringDao.getStringId(R.string.sport_max_oxygen_level_6)
        binding.tvPeriodWeekEffLegendGood.text = EFF_LEGEND_GOOD
        binding.tvPeriodWeekEffLegendGoodLabel.text = StringDao.getStringId(R.string.sport_max_oxygen_level_5)
        binding.tvPeriodWeekEffLegendGeneral.text = EFF_LEGEND_GENERAL
        binding.tvPeriodWeekEffLegendGeneralLabel.text = StringDao.getStringId(R.string.sport_max_oxygen_level_3)
        binding.tvPeriodWeekEffLegendPoor.text = EFF_LEGEND_POOR
        binding.tvPeriodWeekEffLegendPoorLabel.text = StringDao.getStringId(R.string.sport_run_dynamics_level_1)

        val lastEffText = formatLastEfficiencyListPointText(info, noSleepList)
        binding.tvPeriodWeekEfficiencyScore.text = lastEffText
        // The holder is reused across bindings, so this clears the callback and reinstalls the
        // listener each time. That keeps an earlier item's handler from firing on this one.
        binding.chartPeriodWeekEfficiencyTrend.callBack = null
        binding.chartPeriodWeekEfficiencyTrend.isDrawIndicator = true
        binding.chartPeriodWeekEfficiencyTrend.isIndicatorDrawLine = true  // 打开指针线
        binding.chartPeriodWeekEfficiencyTrend.isMoveCenter = false
        // A null score falls back to the last-point text. Either way the text passes through the
        // formatter, so a pointer value of "0" shows as "- -".
        binding.chartPeriodWeekEfficiencyTrend.onEfficiencyIndicatorListener = { score: String? ->
            // 指示点变化时刷新顶部文案；为空则回退到最后一点文案
            binding.tvPeriodWeekEfficiencyScore.text =
                formatPeriodEfficiencyScoreText(score ?: lastEffText)
        }

        // Slot count comes from the helper for this type and reference day. A value of -1 marks a
        // slot with no data; with no sleep list, every slot is -1.
        val n = SleepWeekScoreHelper.periodChartPointCount(type, dayStartMillis)
        val y = if (noSleepList) {
            FloatArray(n) { -1f }
        } else {
            buildPeriodEfficiencySeries(info, type, dayStartMillis, n)
        }
        binding.chartPeriodWeekEfficiencyTrend.setPeriodEfficiencyTrend(type, dayStartMillis, y)
    }

    /**
     * 无数据时用「- -」；
     * 有数据但四舍五入后 ≤0 分时也用「- -」，不展示 0。
     */
    private fun formatLastEfficiencyListPointText(
        info: HomeFeatureSleepInfo,
        noSleepList: Boolean
    ): String {
        // The checks are ordered: no list flag, then an empty list, then an unparseable last y.
        // Each short-circuits to the placeholder.
        if (noSleepList) return "- -"
        val last = info.efficiencyList.lastOrNull() ?: return "- -"
        val percent = parseEfficiencyPercent(last.y) ?: return "- -"
        // For example, "87.6%" parses to 87.6, rounds to 88 and shows "88". A value of 0.4 rounds
        // to 0, and the formatter turns that into "- -".
        return formatPeriodEfficiencyScoreText(percent.roundToInt().toString())
    }

    /**
     * 仅当分数 &gt;0 时显示整数；≤0 分显示「- -」，非整数文本原样返回。
     */
    private fun formatPeriodEfficiencyScoreText(score: String): String {
        // A non-integer text such as "88.5" is returned as given, untrimmed, because only whole
        // numbers are reformatted.
        if (score == "- -") return "- -"
        val s = score.trim()
        val n = s.toIntOrNull() ?: return score
        if (n <= 0) return "- -"
        return n.toString()
    }

    private fun periodEfficiencyTitle(dataType: String): String {
        val ctx = binding.root.context
        val second = StringDao.getStringId(R.string.homedetail_sleep_efficiencies)
        val main = when (dataType) {
            "month" -> R.string.homedetail_sleep_monthly_splice
            "year" -> R.string.homedetail_sleep_annual_splice
            else -> R.string.homedetail_sleep_weekly_splice
        }
        // The period resource is a format string that takes the efficiency word as its argument.
        return ctx.getString(main, second)
    }

    private fun buildPeriodEfficiencySeries(
        info: HomeFeatureSleepInfo,
        dataType: String,
        refMillis: Long,
        n: Int
    ): FloatArray {
        // Every slot starts at -1. An entry whose x maps to no slot, or whose y fails to parse, is
        // skipped, and its slot stays empty.
        val y = FloatArray(n) { -1f }
        if (info.efficiencyList.isEmpty()) return y
        for (e in info.efficiencyList) {
            val x = e.x.trim()
            val idx = indexInPeriod(x, dataType, refMillis, n) ?: continue
            val eff = parseEfficiencyPercent(e.y) ?: continue
            // When several entries map to the same slot, the later one in the list overwrites the
            // earlier one.
            y[idx] = eff.coerceIn(0f, 100f)
        }
        return y
    }

    private fun parseEfficiencyPercent(y: String): Float? {
        val s = y.trim()
        if (s.isEmpty()) return null
        // A plain number, with or without a trailing "%", is clamped to 0..100. For example,
        // "120%" gives 100 and "-5" gives 0.
        s.removeSuffix("%").trim().toFloatOrNull()?.let { return it.coerceIn(0f, 100f) }
        // Keys are tried in the listed order, and the first one present wins. If that key holds a
        // non-numeric value it yields NaN and the result is null, with no fallback to later keys.
        // JSON errors are absorbed by runCatching, and the return inside leaves the whole
        // function.
        if (s.startsWith("{")) {
            runCatching {
                val o = JSONObject(s)
                val v = when {
                    o.has("efficiency") -> o.optDouble("efficiency", Double.NaN)
                    o.has("sleepEfficiency") -> o.optDouble("sleepEfficiency", Double.NaN)
                    o.has("efficiencyScore") -> o.optDouble("efficiencyScore", Double.NaN)
                    o.has("avgEfficiency") -> o.optDouble("avgEfficiency", Double.NaN)
                    o.has("value") -> o.optDouble("value", Double.NaN)
                    o.has("percent") -> o.optDouble("percent", Double.NaN)
                    else -> Double.NaN
                }
                if (!v.isNaN()) return v.toFloat().coerceIn(0f, 100f)
            }
        }
        return null
    }

    /**
     * Only the weekly branch normalises the reference to local midnight first. The monthly and
     * yearly lookups use the reference's calendar fields directly.
     */
    private fun indexInPeriod(x: String, dataType: String, refMillis: Long, n: Int): Int? {
        return when (dataType) {
            "month" -> dayIndexInMonth(x, refMillis, n)
            "year" -> monthIndexInYear(x, refMillis, n)
            else -> dayIndexInWeek(x, startOfLocalDay(refMillis))
        }
    }

    private fun dayIndexInWeek(x: String, weekStartDayStartMillis: Long): Int? {
        // An integer label 1..7 maps to slots 0..6, and 0 maps to the last slot. Other integers
        // fall through to date parsing, which rejects them.
        x.toIntOrNull()?.let { v ->
            if (v in 1..WEEK_DAY_COUNT) return v - 1
            if (v == 0) return WEEK_DAY_COUNT - 1
        }
        return parseYmdToStartMillis(x)?.let { it ->
            val i = ((it - weekStartDayStartMillis).toDouble() / TimeUnit.DAYS.toMillis(1)).roundToInt()
            if (i in 0 until WEEK_DAY_COUNT) i else null
        }
    }

    private fun dayIndexInMonth(x: String, refMillis: Long, daysInMonth: Int): Int? {
        // A bare day number is accepted only when the reference time is positive. Otherwise it
        // goes on to date parsing.
        x.trim().toIntOrNull()?.let { day ->
            if (day in 1..daysInMonth && refMillis > 0) return day - 1
        }
        return parseYmdToStartMillis(x)?.let { it ->
            val start = startOfMonthMillis(refMillis)
            val rc = Calendar.getInstance().apply { timeInMillis = start }
            val pc = Calendar.getInstance().apply { timeInMillis = it }
            // A full date counts only if its year and month both equal the reference month's.
            if (pc.get(Calendar.YEAR) != rc.get(Calendar.YEAR)) return@let null
            if (pc.get(Calendar.MONTH) != rc.get(Calendar.MONTH)) return@let null
            val idx = pc.get(Calendar.DAY_OF_MONTH) - 1
            if (idx in 0 until daysInMonth) idx else null
        }
    }

    private fun monthIndexInYear(x: String, refMillis: Long, yearSize: Int): Int? {
        // A bare month number 1..yearSize maps to slot m-1. Full dates must fall in the reference
        // year, and Calendar's zero-based month is then the slot.
        x.trim().toIntOrNull()?.let { m ->
            if (m in 1..yearSize) return m - 1
        }
        return parseYmdToStartMillis(x)?.let { it ->
            val refYear = Calendar.getInstance().apply { timeInMillis = refMillis }.get(Calendar.YEAR)
            val pc = Calendar.getInstance().apply { timeInMillis = it }
            if (pc.get(Calendar.YEAR) != refYear) return@let null
            val i = pc.get(Calendar.MONTH)
            if (i in 0 until yearSize) i else null
        }
    }

    /**
     * Rounds the time down to local midnight in the default time zone.
     */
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

    /** 将 y-m-d、y/m/d 或 y.m.d 解析为当天 0 点的毫秒值，失败返回 null。 */
    private fun parseYmdToStartMillis(x: String): Long? {
        val s = x.trim()
        // Separators are checked in the order "-", "/", ".". The first one present decides the
        // split, and the result must have exactly three parts.
        val parts = when {
            s.contains("-") -> s.split("-")
            s.contains("/") -> s.split("/")
            s.contains(".") -> s.split(".")
            else -> return null
        }
        if (parts.size != 3) return null
        return try {
            val y = parts[0].toInt()
            val m = parts[1].toInt()
            val d = parts[2].toInt()
            // The month is converted to Calendar's zero-based form. The milliseconds are zeroed
            // because this set call leaves the field unchanged.
            Calendar.getInstance().apply {
                set(y, m - 1, d, 0, 0, 0)
                set(Calendar.MILLISECOND, 0)
            }.timeInMillis
        } catch (_: Throwable) {
            // Any non-numeric part causes an exception from toInt, which is turned into null here.
            null
        }
    }
}
