/*
 * Draws a period trend chart of three hour series per column (sleep, health minimum and need) on
 * the axes that BaseLineView provides. setPeriodSufficiencyTrend checks that the three arrays have
 * equal length, then sets the start date, the period type, the labels and the Y scale. It packs
 * each column into a BaseChartModel whose `other` field is a bit mask of the series that have a
 * positive value, and passes the rows to setDataAndRefresh. When drawing, drawAxis lets the base
 * class draw the axes, then spaces mScaleX evenly across the plot and draws the X labels itself.
 * drawMainView reads mScaleX as it stands, so the even spacing only shows if drawAxis has run
 * first.
 */
package com.evdevan.module.health.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils

import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.BaseLineView
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.language.LanguageUtils
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.health.R
import com.evdevan.module.health.utils.SleepPeriodMonthAxisHelper
import com.evdevan.module.health.utils.SleepWeekScoreHelper

import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date
import java.util.Locale

/**
 * 周/月/年 睡眠充足度趋势：睡眠时长、健康最低睡眠、睡眠需求三条折线，睡眠时长与睡眠需求之间为睡眠负债填充。
 * X 轴刻度在折线绘制区内**等间距**；周为星期，月为日期，年为月份；
 * `dataType` 为 week/month/year。
 */
class SleepV3PeriodWeekSufficiencyTrendLineView(
    context: Context,
    attrs: AttributeSet?,
) : BaseLineView(context, attrs) {

    /** 周底栏标签；为空时按起始日期推算星期 */
    var weekBottomLabels: Array<String>? = null
        set(value) {
            // Reassigning the labels calls invalidate, so the new labels show on the next draw.
            field = value
            invalidate()
        }

    /**
     * These paints are created in initData, so reading them before initData runs throws because
     * they are lateinit.
     */
    private lateinit var lineSleepPaint: Paint
    private lateinit var lineHealthMinPaint: Paint
    private lateinit var lineNeedPaint: Paint
    private lateinit var fillDebtPaint: Paint
    private lateinit var dotOuterPaint: Paint
    private lateinit var dotInnerPaint: Paint
    /** 复用，避免在 [drawMainView] 中重复分配 */
    private val linePath = Path()
    private val debtFillPath = Path()
    /**
     * The radii are in pixels and set in initData: a 4dp dot in the series colour with a 2dp white
     * dot drawn on top, which gives a ring.
     */
    private var dotOuterRadiusPx = 0f
    private var dotInnerRadiusPx = 0f

    override fun initData() {
        super.initData()
        isDrawYScaleText = true
        drawYAxisScaleLabel = false
        isDrawBottomLine = true
        // The 25dp inset on each side keeps the first and last columns away from the view's edges,
        // and periodPlotLeftX uses the left inset as the plot's left edge.
        val xEdgePad = XunScreenUtils.dp2px(context, 25f).toFloat()
        mXaxisPaddingLeft = xEdgePad
        mXaxisPaddingRight = xEdgePad
        val lineW = XunScreenUtils.dp2px(context, 2f).toFloat()
        lineSleepPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = lineW
            color = ContextCompat.getColor(context, R.color.color_sleep_v3_dot_sufficiency_sleep_time)
        }
        lineHealthMinPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = lineW
            color = ContextCompat.getColor(context, com.evdevan.xunoversea.mibrofit.base.R.color.color_03DEAE)
        }
        lineNeedPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = lineW
            color = ContextCompat.getColor(context, R.color.color_sleep_v3_dot_sufficiency_sleep_need)
        }
        val debtBase = ContextCompat.getColor(context, R.color.color_sleep_v3_dot_sufficiency_sleep_debt)
        fillDebtPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            // The debt colour keeps its hue but gets alpha 90 of 255, about 35% opacity, so the
            // lines under the band stay visible.
            color = ColorUtils.setAlphaComponent(debtBase, DEBT_FILL_ALPHA)
        }
        dotOuterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        dotInnerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.white)
        }
        dotOuterRadiusPx = XunScreenUtils.dp2px(context, 4f).toFloat()
        dotInnerRadiusPx = XunScreenUtils.dp2px(context, 2f).toFloat()
    }

    private fun periodPlotLeftX(): Float = mXaxisPaddingLeft

    /**
     * The right edge is the width minus the view padding and the right inset; for example mWidth
     * 1000 with no view padding and a 75px inset gives 925.
     */
    private fun periodPlotRightX(): Float {
        val inner = (mWidth - paddingLeft - paddingRight) - mXaxisPaddingRight
        return inner
    }

    /**
     * 周/月/年均：首个刻度在折线区左边缘，末个在右边缘，其间**等间距**；仅一个刻度时居中。
     */
    private fun layoutPeriodScaleXEvenlyInPlot() {
        val scaleX = mScaleX ?: return
        if (scaleX.isEmpty()) return
        val left = periodPlotLeftX()
        // If the view is narrower than its insets, the width is clamped to 0 and every column
        // lands on the left edge.
        val totalW = (periodPlotRightX() - left).coerceAtLeast(0f)
        // With 7 columns, a left edge of 75 and a right edge of 925, the interval is 850/6 ≈
        // 141.7, so x runs 75, 216.7, … 925; a single column goes to 500 and hourXWidth is left
        // unchanged.
        if (scaleX.size == 1) {
            scaleX[0] = left + totalW / 2f
            return
        }
        val interval = totalW / (scaleX.size - 1)
        hourXWidth = interval
        for (i in scaleX.indices) {
            scaleX[i] = left + interval * i
        }
    }

    /**
     * 周底栏列名：优先 [weekBottomLabels]。
     * 否则回落到 date+i：按 [LanguageUtils.isChineseEnvironment] 选择语言；格式 `EEE`。
     */
    private fun weekDayAxisLabel(i: Int): String {
        // A null array, an index past its end or an empty entry falls through to the computed
        // weekday.
        weekBottomLabels?.getOrNull(i)?.takeIf { it.isNotEmpty() }?.let { return it }
        val cal = if (LanguageUtils.isChineseEnvironment()) Locale.CHINA else Locale.US
        // Column i is labelled with the abbreviated weekday of startDate plus i days, in the
        // Chinese or US locale.
        return SimpleDateFormat("EEE", cal).format(Date(DateSupport.addDay(startDate.time, i)))
    }

    private fun weekXAxisLabelBaselineY(): Float {
        val p = mPaintText ?: return lineY
        // The baseline sits midway between lineY and the view bottom; ascent is negative and
        // descent positive, so subtracting their half-sum centres the glyphs vertically there.
        return lineY + (mHeight - lineY) / 2f - (p.ascent() + p.descent()) / 2f
    }

    override fun drawAxis(canvas: Canvas) {
        val isWeekPeriod = dataType == "week"
        val isMonthPeriod = dataType == "month"
        val isYearPeriod = dataType == "year"
        // The flag is cleared before super.drawAxis so that the base class does not draw its own X
        // labels under these.
        if (isWeekPeriod || isMonthPeriod || isYearPeriod) {
            // 周/月/年的 X 轴标签由本类自绘
            isDrawXScaleText = false
        }
        super.drawAxis(canvas)
        // The positions are respaced after the base class draws, overwriting its X positions, and
        // both the labels below and drawMainView use the new ones.
        layoutPeriodScaleXEvenlyInPlot()
        val textY = weekXAxisLabelBaselineY()
        val tp = mPaintText ?: return
        if (isWeekPeriod && mScaleX != null) {
            tp.textAlign = Paint.Align.CENTER
            for (i in 0 until mScaleX!!.size) {
                canvas.drawText(weekDayAxisLabel(i), mScaleX!![i], textY, tp)
            }
        }
        if (isMonthPeriod) {
            val scaleX = mScaleX ?: return
            // The month text is resolved from monthStr together with the start date, and the
            // helper places the labels at the respaced positions.
            val monthTxt = SleepPeriodMonthAxisHelper.resolveMonthStr(monthStr, startDate.time)
            SleepPeriodMonthAxisHelper.drawLabels(canvas, scaleX, textY, monthTxt, tp)
        }
        if (isYearPeriod) {
            val scaleX = mScaleX
            if (scaleX != null) {
                SleepPeriodMonthAxisHelper.drawYearLabels(canvas, scaleX, textY, tp)
            }
        }
    }

    /** 按样本掩码绘制睡眠时长/健康最低/睡眠需求三条折线与圆点，以及睡眠时长与需求之间的填充 */
    override fun drawMainView(canvas: Canvas?) {
        if (canvas == null) return
        val sxArr = mScaleX ?: return
        val data = mDataList ?: return
        // Only as many columns as there are both positions and data rows are drawn.
        val n = minOf(sxArr.size, data.size)
        if (n <= 0) return
        val axisRange = maxY - minY
        // A zero or near-zero Y range would divide by zero in toY, and a NaN range also fails this
        // test, so both skip drawing.
        if (!(kotlin.math.abs(axisRange) > 1e-4f)) return

        // The value is clamped to the range, then maxY maps to mYaxisPaddingTop and minY maps to
        // chartHeight below it; with minY 0, maxY 12, top 40 and height 600, 9 hours gives 40 +
        // 3/12 × 600 = 190.
        fun toY(v: Float): Float {
            val c = v.coerceIn(minY, maxY)
            return mYaxisPaddingTop + (maxY - c) / axisRange * chartHeight
        }

        val sX = FloatArray(n) { sxArr[it] }
        // A null row plots as 0, but its mask is also 0, so it is never drawn.
        val ySleep = FloatArray(n) { i -> toY(data[i]?.y ?: 0f) }
        val yHealth = FloatArray(n) { i -> toY(data[i]?.y2 ?: 0f) }
        val yNeed = FloatArray(n) { i -> toY(data[i]?.y3 ?: 0f) }

        // The debt band uses every column where sleep and need both have a sample. It runs left to right
        // along the sleep line, then back along the need line. At least two columns are needed for
        // the shape to have any area.
        val debtIdx = (0 until n).filter { has(n, data, it, MASK_SLEEP) && has(n, data, it, MASK_NEED) }
        // Columns where sleep or need is missing are left out, so the band bridges them with
        // straight edges; it is drawn first so that the lines and dots sit on top.
        if (debtIdx.size >= 2) {
            debtFillPath.reset()
            debtFillPath.moveTo(sX[debtIdx[0]], ySleep[debtIdx[0]])
            for (t in 1 until debtIdx.size) {
                val i = debtIdx[t]
                debtFillPath.lineTo(sX[i], ySleep[i])
            }
            for (t in debtIdx.indices.reversed()) {
                val i = debtIdx[t]
                debtFillPath.lineTo(sX[i], yNeed[i])
            }
            debtFillPath.close()
            canvas.drawPath(debtFillPath, fillDebtPaint)
        }

        // All lines are drawn before any dots so that each dot covers the line joins; among the
        // lines, health minimum is stroked last and lies on top.
        drawSeriesLine(canvas, sX, ySleep, data, n, MASK_SLEEP, lineSleepPaint)
        drawSeriesLine(canvas, sX, yNeed, data, n, MASK_NEED, lineNeedPaint)
        drawSeriesLine(canvas, sX, yHealth, data, n, MASK_HEALTH, lineHealthMinPaint)
        drawSeriesDots(canvas, sX, ySleep, data, n, MASK_SLEEP, lineSleepPaint)
        drawSeriesDots(canvas, sX, yNeed, data, n, MASK_NEED, lineNeedPaint)
        drawSeriesDots(canvas, sX, yHealth, data, n, MASK_HEALTH, lineHealthMinPaint)
    }

    private fun mask(n: Int, data: ArrayList<BaseChartModel>, i: Int): Int {
        if (i >= 0 && i < n) {
            // A null row, or an index outside 0 until n, reads as an empty mask.
            return data[i]?.other ?: 0
        }
        return 0
    }

    private fun has(n: Int, data: ArrayList<BaseChartModel>, i: Int, bit: Int) = (mask(n, data, i) and bit) != 0

    private fun drawSeriesLine(
        canvas: Canvas,
        sX: FloatArray,
        sY: FloatArray,
        data: ArrayList<BaseChartModel>,
        n: Int,
        bit: Int,
        paint: Paint,
    ) {
        // The single reused path is reset for each series.
        linePath.reset()
        var prev = -1
        var hasSeg = false
        for (i in 0 until n) {
            if (!has(n, data, i, bit)) {
                prev = -1
                continue
            }
            // A new subpath starts after any missing column; for example, samples at 0, 1 and 3
            // give moveTo 0, lineTo 1, moveTo 3, so an isolated point draws no line and only its
            // dot marks it.
            if (prev < 0 || i != prev + 1 || !has(n, data, prev, bit)) {
                linePath.moveTo(sX[i], sY[i])
            } else {
                linePath.lineTo(sX[i], sY[i])
                hasSeg = true
            }
            prev = i
        }
        // If no two adjacent columns have samples, the path holds only moves and nothing is
        // stroked.
        if (hasSeg) canvas.drawPath(linePath, paint)
    }

    private fun drawSeriesDots(
        canvas: Canvas,
        sX: FloatArray,
        sY: FloatArray,
        data: ArrayList<BaseChartModel>,
        n: Int,
        bit: Int,
        dotColor: Paint,
    ) {
        // The shared outer paint takes the series colour on each call.
        dotOuterPaint.color = dotColor.color
        for (i in 0 until n) {
            if (!has(n, data, i, bit)) continue
            canvas.drawCircle(sX[i], sY[i], dotOuterRadiusPx, dotOuterPaint)
            canvas.drawCircle(sX[i], sY[i], dotInnerRadiusPx, dotInnerPaint)
        }
    }

    /**
     * @param dataType week/month/year，空白时按 week
     * @param periodStartMillis 周期起始时间，<= 0 时取当前时间
     * @param sleepHours 睡眠时长，与另两组长度须一致
     * @param healthMinHours 健康最低睡眠
     * @param requirementHours 睡眠需求
     */
    fun setPeriodSufficiencyTrend(
        dataType: String,
        periodStartMillis: Long,
        sleepHours: FloatArray,
        healthMinHours: FloatArray,
        requirementHours: FloatArray,
    ) {
        val n = sleepHours.size
        // Mismatched lengths throw IllegalArgumentException before any state is changed.
        require(healthMinHours.size == n && requirementHours.size == n) {
            "sleep/health/need length mismatch: $n ${healthMinHours.size} ${requirementHours.size}"
        }
        // A start time of zero or less falls back to the current time.
        val anchor = if (periodStartMillis > 0L) periodStartMillis else System.currentTimeMillis()
        startDate = Date(anchor)
        currentDate = startDate
        val t = dataType.ifBlank { "week" }
        // Any value other than month or year, including a blank or unknown string, is drawn as a
        // week.
        val curve = when (t) {
            "month" -> "month"
            "year" -> "year"
            else -> "week"
        }
        weekBottomLabels = if (curve == "week") {
            SleepWeekScoreHelper.buildScoreBarLabels("week", anchor, n)
        } else {
            null
        }
        if (curve == "month") {
            // For a month period, monthStr becomes the unpadded month number of the start date.
            monthStr = DateSupport.toString(anchor, "M")
        }
        val (yScale, yLabels) = SleepWeekScoreHelper.resolveSufficiencyTrendYAxis(
            sleepHours, healthMinHours, requirementHours)
        // The view is initialised with the period type and Y scale before the rows are built and
        // handed over.
        initViewAndInitialData(curve, null, yScale)
        val rows = ArrayList<BaseChartModel>(n)
        for (i in 0 until n) {
            val x = (i + 1).toFloat()
            // Values are clamped to 0–100 hours, and 0 means no sample; for example sleep 7.5,
            // health 0 and need 8 give mask 1 | 4 = 5, so the health line skips that column.
            val s = sleepHours[i].coerceIn(0f, 100f)
            val h = healthMinHours[i].coerceIn(0f, 100f)
            val need = requirementHours[i].coerceIn(0f, 100f)
            var mask = 0
            if (s > 0f) mask = mask or MASK_SLEEP
            if (h > 0f) mask = mask or MASK_HEALTH
            if (need > 0f) mask = mask or MASK_NEED
            rows.add(
                BaseChartModel(
                    x = x,
                    y = s,
                    x2 = x,
                    y2 = h,
                    x3 = x,
                    y3 = need,
                    other = mask,
                )
            )
        }
        setDataAndRefresh(yScale, rows, yLabels)
    }

    companion object {
        /**
         * These single bits are ORed into BaseChartModel.other, one for each series.
         */
        private const val MASK_SLEEP = 1
        private const val MASK_HEALTH = 2
        private const val MASK_NEED = 4
        private const val DEBT_FILL_ALPHA = 90
    }
}
