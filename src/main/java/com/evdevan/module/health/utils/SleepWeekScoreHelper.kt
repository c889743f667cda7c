/*
 * Formats sleep scores for display and works out slot counts, x-axis labels and y-axis ticks for
 * the week, month and year sleep trend charts. Bar scores come from a ListBean's z, or else its
 * parsed y, clamped to 0..100. mapScoreBeansToBars places them into an array whose length
 * periodChartPointCount gives. Each y-axis resolver collects the positive values, falls back to
 * fixed default ticks when there are none, and otherwise passes the range to
 * CommonUtils.getYaxisHeatSportDetailed and builds labels from the returned ticks. Nothing here
 * keeps state.
 */
package com.evdevan.module.health.utils

import com.evdevan.chart.model.BaseChartModel
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.common.language.LanguageUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 睡眠周期趋势卡片的显示与坐标轴工具。
 */
object SleepWeekScoreHelper {

    const val SLEEP_DURATION_CHART_TOP_PADDING_DP = 40f

    /**
     * 720 minutes is 12 hours, the same as the top tick of sleepDurationYAxisMinutes.
     */
    const val SLEEP_DURATION_Y_MAX_MINUTES = 720f

    @JvmStatic
    fun formatAvgTotalScoreDisplay(avgTotalScore: Float): String {
        // Zero or a negative average shows "--". Other values go through MathUtils.formatFloat.
        if (avgTotalScore <= 0f) return "--"
        return MathUtils.formatFloat(avgTotalScore, 1, 1)
    }

    /** 睡眠评分：无数据/无效显示为 `--`。 */
    @JvmStatic
    fun formatBarScoreDisplay(score: Int): String =
        if (score <= 0) "--" else score.coerceIn(0, 100).toString()

    @JvmStatic
    fun formatLastScoreListPointDisplay(info: HomeFeatureSleepInfo): String {
        // Only the last entry is shown. An empty scoreList gives "--" through the zero-average
        // path.
        val last = info.scoreList.lastOrNull() ?: return formatAvgTotalScoreDisplay(0f)
        return formatBarScoreDisplay(scoreFromListBean(last))
    }

    private fun scoreFromListBean(bean: HomeFeatureSleepInfo.ListBean): Int = when {
        // A positive z wins. Otherwise y is parsed and rounded, so "78.6" gives 79 and text that
        // is not a number gives 0. The final clamp turns 120 into 100.
        bean.z > 0 -> bean.z
        bean.y.isNotBlank() -> bean.y.toFloatOrNull()?.roundToInt() ?: 0
        else -> 0
    }.coerceIn(0, 100)

    /** x 取整后从 1 起对应第 1 格，0 也落在第 1 格，越界的忽略。 */
    @JvmStatic
    fun mapScoreBeansToBars(
        beans: List<HomeFeatureSleepInfo.ListBean>,
        pointCount: Int,
    ): IntArray? {
        // Returning null instead of an all-zero array lets callers tell "no entries" apart from
        // "entries with zero scores".
        if (beans.isEmpty()) return null
        val out = IntArray(pointCount) { 0 }
        for (bean in beans) {
            // A blank or non-numeric x skips the bean. A fractional x is truncated, so "3.9"
            // becomes slot 3, which is index 2.
            val xf = bean.x.trim().takeIf { it.isNotEmpty() }?.toFloatOrNull() ?: continue
            // The 1..pointCount branch is tested first, so the second branch only ever catches
            // slot 0. With 7 points, x=7 goes to index 6, x=0 and x=1 both go to index 0, and x=8
            // or x=-1 is skipped.
            val index = when (val slot = xf.toInt()) {
                in 1..pointCount -> slot - 1
                in 0 until pointCount -> slot
                else -> continue
            }
            // When two beans land in the same slot, the later one overwrites the earlier.
            out[index] = scoreFromListBean(bean)
        }
        return out
    }

    /** 周期图表的格数（周 7 格 / 月按当月天数 / 年 12 月）。 */
    @JvmStatic
    fun periodChartPointCount(dataType: String, periodStartMillis: Long): Int = when (dataType) {
        "week" -> calendarSlotCount(dataType, periodStartMillis)
        "month", "year" -> calendarSlotCount(dataType, periodStartMillis)
        else -> 7
    }

    private fun calendarSlotCount(dataType: String, periodStartMillis: Long): Int = when (dataType) {
        "week" -> 7
        "month" -> {
            // A month period with no start time gets 31 slots. Otherwise the year and month are
            // read by formatting the millis as "yyyy" and "MM" and passed to
            // TimeUtils.getDaysOfMonth.
            if (periodStartMillis <= 0L) 31
            else TimeUtils.getDaysOfMonth(
                DateSupport.toString(periodStartMillis, "yyyy").toInt(),
                DateSupport.toString(periodStartMillis, "MM").toInt(),
            )
        }
        "year" -> 12
        else -> 7
    }

    /** 周期图表的 X 轴标签。 */
    @JvmStatic
    fun buildScoreBarLabels(dataType: String, periodStartMillis: Long, count: Int): Array<String> {
        // Weekday and month names use the Chinese locale in a Chinese environment and US English
        // everywhere else.
        val loc = if (LanguageUtils.isChineseEnvironment()) Locale.CHINA else Locale.US
        return when (dataType) {
            "week" -> {
                // 各格均标工作日缩写。
                val fmt = SimpleDateFormat("EEE", loc)
                // Slot i shows the weekday of the period start plus i days, so the labels follow
                // whatever weekday the period begins on.
                Array(count) { i -> fmt.format(Date(DateSupport.addDay(periodStartMillis, i))) }
            }
            "month" -> Array(count) { i -> (i + 1).toString() }
            "year" -> {
                // One Calendar is reused, and it is reset to periodStartMillis on every slot so
                // the year always comes from the period start.
                val cal = Calendar.getInstance()
                Array(count) { mi ->
                    cal.timeInMillis = periodStartMillis
                    // The day is set to 1 before the month changes, so that starting on the 31st
                    // and moving to a shorter month cannot roll the lenient Calendar into the next
                    // month.
                    cal.set(Calendar.DAY_OF_MONTH, 1)
                    // The index is clamped, so any slot past the twelfth repeats December.
                    cal.set(Calendar.MONTH, mi.coerceIn(0, 11))
                    SimpleDateFormat("MMM", loc).format(cal.time)
                }
            }
            else -> Array(count) { "" }
        }
    }

    /**
     * 睡眠时长柱总时长 Y 轴分钟刻度（0H/3H/6H/9H/12H），即 12 小时。
     */
    @JvmStatic
    fun sleepDurationYAxisMinutes(): FloatArray = floatArrayOf(0f, 180f, 360f, 540f, 720f)

    /**
     * These labels match sleepDurationYAxisMinutes one for one, 180 minutes per step.
     */
    @JvmStatic
    fun sleepDurationYAxisLabels(): Array<String> = arrayOf("0H", "3H", "6H", "9H", "12H")

    /**
     * 根据区间内各柱 y～y4 总分钟推算 Y 轴分钟刻度与标签；无有效总时长时退回 0H～12H。
     * @param avgSleepMinutes 周期平均睡眠（分钟）；>0 时 Y 轴上限至少覆盖该值。
     */
    @JvmStatic
    fun resolveSleepDurationYAxis(
        models: List<BaseChartModel?>,
        avgSleepMinutes: Int = 0,
    ): Pair<FloatArray, Array<String>> {
        // Null models are dropped, as are bars whose four stacked segments sum to zero or less.
        val totals = models.mapNotNull { m ->
            m ?: return@mapNotNull null
            val sum = m.y + m.y2 + m.y3 + m.y4
            sum.takeIf { it > 0f }
        }
        if (totals.isEmpty()) {
            return sleepDurationYAxisMinutes() to sleepDurationYAxisLabels()
        }
        // The average can raise the top of the range. Totals of 420 and 510 with an average of 600
        // give maxY 600.
        val maxY = max(
            totals.max(),
            avgSleepMinutes.toFloat().coerceAtLeast(0f),
        )
        // 用 getYaxisHeatSportDetailed 得到分钟步长刻度，再把数值映射成 xH 标签。
        val values = CommonUtils.getYaxisHeatSportDetailed(maxY, 0f, "")
        // Each tick is in minutes and is divided by 60 and rounded, so a 450-minute tick reads
        // "8H".
        val labels = Array(values.size) { i ->
            "${(values[i] / 60f).roundToInt()}H"
        }
        return values to labels
    }

    /**
     * 睡眠充足度卡默认 Y 轴：与效率卡同为 0～100（步距 25）。
     */
    @JvmStatic
    fun sufficiencyTrendDefaultYAxis(): FloatArray = efficiencyDefaultYAxis()

    @JvmStatic
    fun sufficiencyTrendDefaultYAxisLabels(): Array<String> = efficiencyDefaultYAxisLabels()

    /**
     * 根据睡眠时长 / 健康最小值 / 需求时长推算睡眠充足度 Y 轴刻度；无有效数据时退回默认刻度。
     */
    @JvmStatic
    fun resolveSufficiencyTrendYAxis(
        sleepHours: FloatArray,
        healthMinHours: FloatArray,
        requirementHours: FloatArray,
    ): Pair<FloatArray, Array<String>> {
        // Zeros and negatives in any of the three series are treated as missing, so they do not
        // pull the axis minimum down to 0.
        val values = buildList {
            sleepHours.forEach { if (it > 0f) add(it) }
            healthMinHours.forEach { if (it > 0f) add(it) }
            requirementHours.forEach { if (it > 0f) add(it) }
        }
        if (values.isEmpty()) {
            return sufficiencyTrendDefaultYAxis() to sufficiencyTrendDefaultYAxisLabels()
        }
        // Min and max are taken across all three series so the axis covers every line drawn.
        val minY = values.min()
        val maxY = values.max()
        val axis = CommonUtils.getYaxisHeatSportDetailed(maxY, minY, "")
        // Ticks are truncated, not rounded, so 7.5 is labelled "7".
        val labels = Array(axis.size) { i -> axis[i].toInt().toString() }
        return axis to labels
    }

    /**
     * The fixed 0..100 scale in steps of 25 is also the default for the sufficiency chart.
     */
    @JvmStatic
    fun efficiencyDefaultYAxis(): FloatArray = floatArrayOf(0f, 25f, 50f, 75f, 100f)

    @JvmStatic
    fun efficiencyDefaultYAxisLabels(): Array<String> = arrayOf("0", "25", "50", "75", "100")

    /**
     * 根据区间内效率值推算 Y 轴刻度；无有效数据时退回固定刻度。
     */
    @JvmStatic
    fun resolveEfficiencyYAxis(efficiencyPercent: FloatArray): Pair<FloatArray, Array<String>> {
        // Non-positive entries count as missing, so [0, 82, 91] gives a range of 82 to 91, not 0
        // to 91.
        val valid = efficiencyPercent.filter { it > 0f }
        if (valid.isEmpty()) {
            return efficiencyDefaultYAxis() to efficiencyDefaultYAxisLabels()
        }
        val minY = valid.min()
        val maxY = valid.max()
        val axis = CommonUtils.getYaxisHeatSportDetailed(maxY, minY, "")
        val labels = Array(axis.size) { i -> axis[i].toInt().toString() }
        return axis to labels
    }

}
