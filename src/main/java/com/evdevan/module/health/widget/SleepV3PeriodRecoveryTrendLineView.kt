/*
 * Draws per-day heart rate, HRV and resting heart rate as three line series over a week, month or
 * year, built on BaseLineView. setPeriodRecoveryTrend turns three parallel float arrays into
 * BaseChartModel points, stores which metrics each day has as a bitmask in `other`, picks a Y
 * scale and passes everything to the base class. At draw time, drawAxis lets the base class draw
 * the axis, then rewrites mScaleX in place so the points sit evenly between equal side paddings,
 * and writes the period labels below the axis. drawMainView reads that same mScaleX array and
 * draws each series only where its mask bit is set. The lateinit paints are assigned only in
 * initData, so drawing before it runs would throw.
 */
package com.evdevan.module.health.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.BaseLineView
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.language.LanguageUtils
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.health.R
import com.evdevan.module.health.utils.SleepPeriodMonthAxisHelper
import com.evdevan.module.health.utils.SleepWeekScoreHelper
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * Week / month / year trend of sleep recovery metrics (heart rate, HRV, resting heart rate).
 */
class SleepV3PeriodRecoveryTrendLineView(
    context: Context,
    attrs: AttributeSet?
) : BaseLineView(context, attrs) {

    companion object {
        /** Marks a missing metric value in the input arrays. */
        const val NO_RECOVERY_METRIC: Float = -1f

        // Bits stored in BaseChartModel.other telling which metrics are present
        private const val MASK_HR = 1
        /**
         * Each metric has its own bit, so a day's mask is their OR; for example, HR and RHR
         * present gives 1 or 4 = 5.
         */
        private const val MASK_HRV = 2
        private const val MASK_RHR = 4

        /**
         * Converts 25dp to pixels using the application context, so it needs no view instance; the
         * same value is used for both sides.
         */
        private fun periodChartSidePaddingPx(): Float =
            XunScreenUtils.dp2px(MyBaseApp.getContext(), 25f).toFloat()
    }

    /**
     * Labels are looked up by day index for the week view; null or empty entries fall back to a
     * weekday name. Assigning a new value triggers a redraw.
     */
    var weekBottomLabels: Array<String>? = null
        set(value) {
            field = value
            invalidate()
        }

    /**
     * Shared by all three series; drawSeries resets it before building each one.
     */
    private val linePath = Path()

    private lateinit var lineHrvPaint: Paint
    private lateinit var lineHrPaint: Paint
    private lateinit var lineRhrPaint: Paint
    private lateinit var dotOuterPaint: Paint
    private lateinit var dotInnerPaint: Paint
    /**
     * Both radii are set in initData; the outer circle takes the series colour and the white inner
     * circle drawn on top turns each dot into a ring.
     */
    private var dotOuterRadiusPx = 0f
    private var dotInnerRadiusPx = 0f

    /**
     * Applies the balanced padding on every measure pass, before the base class measures.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        balancePeriodChartHorizontalPadding()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /** Uses the same padding on both sides so the plot area is centered. */
    private fun balancePeriodChartHorizontalPadding() {
        val p = periodChartSidePaddingPx()
        mXaxisPaddingLeft = p
        mXaxisPaddingRight = p
    }

    override fun initData() {
        super.initData()
        drawYAxisScaleLabel = false
        balancePeriodChartHorizontalPadding()

        // All three line paints use the same 2dp stroke width.
        val lineW = XunScreenUtils.dp2px(context, 2f).toFloat()
        lineHrPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = lineW
            color = ContextCompat.getColor(context, R.color.color_sleep_recovery_daily_hr)
        }
        lineHrvPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = lineW
            color = ContextCompat.getColor(context, R.color.color_sleep_recovery_daily_hrv)
        }
        lineRhrPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = lineW
            color = ContextCompat.getColor(
                context,
                com.evdevan.xunoversea.mibrofit.base.R.color.color_sleep_recovery_daily_rhr
            )
        }
        // No colour is set here; drawDots copies the series colour into this paint before drawing
        // that series.
        dotOuterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
        }
        dotInnerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(
                context,
                com.evdevan.xunoversea.mibrofit.base.R.color.white
            )
        }
        dotOuterRadiusPx = XunScreenUtils.dp2px(context, 4f).toFloat()
        dotInnerRadiusPx = XunScreenUtils.dp2px(context, 2f).toFloat()
    }

    private fun periodPlotLeftX(): Float = mXaxisPaddingLeft

    /**
     * The right edge subtracts the view's own padding and the right axis padding from mWidth; the
     * left edge uses only mXaxisPaddingLeft.
     */
    private fun periodPlotRightX(): Float =
        mWidth - paddingLeft - paddingRight - mXaxisPaddingRight

    /** Spreads the X scale points evenly across the plot area (a single point is centered). */
    private fun layoutPeriodScaleXEvenlyInPlot() {
        // A null or empty array is left untouched.
        val scaleXArr = mScaleX ?: return
        if (scaleXArr.isEmpty()) return
        val left = periodPlotLeftX()
        // The span is clamped at 0, so on a view too narrow for its padding every point collapses
        // onto the left edge.
        val span = (periodPlotRightX() - left).coerceAtLeast(0f)
        // A single point goes to the middle, and hourXWidth is not updated in that case.
        if (scaleXArr.size == 1) {
            scaleXArr[0] = left + span / 2f
            return
        }
        // Example: a span of 300px with 7 points gives a step of 50, so the x values are left,
        // left+50, and so on up to left+300.
        val step = span / (scaleXArr.size - 1)
        hourXWidth = step
        for (i in scaleXArr.indices) {
            scaleXArr[i] = left + i * step
        }
    }

    private fun weekDayAxisLabel(dayIndex: Int): String {
        // A supplied non-empty label wins. Otherwise the label is the short weekday name of
        // startDate plus dayIndex days, in the China locale for Chinese environments and the US
        // locale for all others.
        weekBottomLabels?.getOrNull(dayIndex)?.takeIf { it.isNotEmpty() }?.let { return it }
        val locale = if (LanguageUtils.isChineseEnvironment()) Locale.CHINA else Locale.US
        return SimpleDateFormat("EEE", locale).format(
            Date(DateSupport.addDay(startDate.time, dayIndex))
        )
    }

    /** Baseline that vertically centers the labels in the band below the X axis. */
    private fun weekXAxisLabelBaselineY(): Float {
        val p = mPaintText ?: return lineY
        val bandTop = lineY
        val bandHeight = mHeight - bandTop
        // ascent is negative, so subtracting the mean of ascent and descent centres the glyphs in
        // the band. Example: ascent -30 and descent 8 move the baseline 11px below the band
        // centre.
        return bandTop + bandHeight / 2f - (p.ascent() + p.descent()) / 2f
    }

    override fun drawAxis(canvas: Canvas) {
        // setPeriodRecoveryTrend normalises the type to one of these three strings.
        val isWeek = dataType == "week"
        val isMonth = dataType == "month"
        val isYear = dataType == "year"
        if (isWeek || isMonth || isYear) {
            // X labels for these periods are drawn below instead of by the base class
            isDrawXScaleText = false
        }
        super.drawAxis(canvas)
        // The relayout runs after the base class draws, so both the labels and drawMainView use
        // the evenly spaced positions.
        layoutPeriodScaleXEvenlyInPlot()
        val labelBaseline = weekXAxisLabelBaselineY()
        val scaleX = mScaleX ?: return
        val p = mPaintText ?: return
        if (isWeek) {
            p.textAlign = Paint.Align.CENTER
            for (i in scaleX.indices) {
                val label = weekDayAxisLabel(i)
                canvas.drawText(label, scaleX[i], labelBaseline, p)
            }
        }
        if (isMonth) {
            SleepPeriodMonthAxisHelper.drawLabels(
                canvas,
                scaleX,
                labelBaseline,
                SleepPeriodMonthAxisHelper.resolveMonthStr(monthStr, startDate.time),
                p
            )
        }
        if (isYear) {
            SleepPeriodMonthAxisHelper.drawYearLabels(canvas, scaleX, labelBaseline, p)
        }
    }

    override fun drawMainView(canvas: Canvas?) {
        if (canvas == null) return
        val scaleX = mScaleX ?: return
        val dataList = mDataList ?: return
        // Only as many points as both arrays cover are drawn.
        val dataSize = min(scaleX.size, dataList.size)
        if (dataSize <= 0) return

        val range = maxY - minY
        // A flat or NaN range would make toPx divide by zero or return NaN, so nothing is drawn.
        if (!(abs(range) > 0.0001f)) return

        // toPx clamps the value, then maps maxY to mYaxisPaddingTop and minY to that plus
        // chartHeight. Example: with minY 0, maxY 100, chartHeight 200 and top 20, the value 75
        // maps to 25/100*200+20 = 70.
        fun toPx(value: Float): Float {
            val v = value.coerceIn(minY, maxY)
            return (maxY - v) / range * chartHeight + mYaxisPaddingTop
        }

        // Missing values were stored as 0, so they still get a pixel position, but has() stops
        // them from being drawn.
        val hrYArr = FloatArray(dataSize) { toPx(dataList[it]?.y ?: 0f) }
        val hrvYArr = FloatArray(dataSize) { toPx(dataList[it]?.y2 ?: 0f) }
        val rhrYArr = FloatArray(dataSize) { toPx(dataList[it]?.y3 ?: 0f) }

        // A null model counts as a mask of 0, meaning no metrics.
        fun mask(i: Int): Int = dataList.getOrNull(i)?.other ?: 0

        fun has(i: Int, bit: Int): Boolean {
            if (i !in 0 until dataSize) return false
            return (mask(i) and bit) != 0
        }

        // Connects only adjacent points that both have the metric
        fun drawSeries(ys: FloatArray, bit: Int, paint: Paint) {
            linePath.reset()
            var penDown = false
            var prev = -1
            for (i in 0 until dataSize) {
                if (!has(i, bit)) {
                    prev = -1
                    continue
                }
                val contiguous = prev >= 0 && i == prev + 1 && has(prev, bit)
                if (contiguous) {
                    linePath.lineTo(scaleX[i], ys[i])
                    penDown = true
                } else {
                    linePath.moveTo(scaleX[i], ys[i])
                }
                prev = i
            }
            // The path is stroked only if it has at least one segment; a day with no present
            // neighbours appears only as a dot.
            if (penDown) {
                canvas.drawPath(linePath, paint)
            }
        }

        fun drawDots(ys: FloatArray, bit: Int, paint: Paint) {
            // dotOuterPaint is shared by all series, so its colour must be set again for each one.
            dotOuterPaint.color = paint.color
            for (i in 0 until dataSize) {
                if (!has(i, bit)) continue
                canvas.drawCircle(scaleX[i], ys[i], dotOuterRadiusPx, dotOuterPaint)
                canvas.drawCircle(scaleX[i], ys[i], dotInnerRadiusPx, dotInnerPaint)
            }
        }

        // RHR is drawn first and HR last, so HR lines sit on top, and all lines are drawn before
        // any dots so no line crosses a dot.
        drawSeries(rhrYArr, MASK_RHR, lineRhrPaint)
        drawSeries(hrvYArr, MASK_HRV, lineHrvPaint)
        drawSeries(hrYArr, MASK_HR, lineHrPaint)

        drawDots(rhrYArr, MASK_RHR, lineRhrPaint)
        drawDots(hrvYArr, MASK_HRV, lineHrvPaint)
        drawDots(hrYArr, MASK_HR, lineHrPaint)
    }

    /**
     * Sets the per-day series; values not greater than [NO_RECOVERY_METRIC] are treated as missing.
     * All three arrays must have the same length.
     */
    fun setPeriodRecoveryTrend(
        dataType: String,
        periodStartMillis: Long,
        avgHrBpm: FloatArray,
        avgHrvMs: FloatArray,
        restingHrBpm: FloatArray
    ) {
        // A length mismatch throws IllegalArgumentException before any view state changes.
        val n = avgHrBpm.size
        require(
            avgHrvMs.size == n && restingHrBpm.size == n
        ) { "recovery series length mismatch: $n ${avgHrvMs.size} ${restingHrBpm.size}" }

        // A start time of zero or less falls back to the current time.
        val anchorMillis = if (periodStartMillis > 0L) periodStartMillis else System.currentTimeMillis()
        startDate = Date(anchorMillis)
        currentDate = startDate

        // Any unknown type string becomes "week".
        val type = when (dataType) {
            "month" -> "month"
            "year" -> "year"
            else -> "week"
        }
        // Only the week view gets helper-built labels; month and year views clear them so no stale
        // week labels remain.
        weekBottomLabels = if (type == "week") {
            SleepWeekScoreHelper.buildScoreBarLabels(type, anchorMillis, n)
        } else {
            null
        }

        if (type == "month") {
            // For months, monthStr holds the month number from the anchor time, which drawAxis
            // passes to the month label helper.
            monthStr = DateSupport.toString(anchorMillis, "M")
        }

        // Y axis range from the largest present value, with some headroom
        var maxValue = 0f
        // The threshold -1f equals NO_RECOVERY_METRIC. A value counts as missing only at or below
        // it, so 0 counts as present.
        for (i in 0 until n) {
            val hr = avgHrBpm[i]
            val hrv = avgHrvMs[i]
            val rhr = restingHrBpm[i]
            if (hr > -1f) maxValue = max(maxValue, hr)
            if (hrv > -1f) maxValue = max(maxValue, hrv)
            if (rhr > -1f) maxValue = max(maxValue, rhr)
        }
        // Example: a largest value of 90 gives 100.8 as the scale input. The input is capped at
        // 400, and 100 is used when every value is missing or no value is above 0.
        val yAxis = CommonUtils.getYaxisNew(if (maxValue <= 0f) 100f else min(400f, maxValue * 1.12f))
        // The Y values are passed as whole-number strings in setDataAndRefresh's third argument.
        val xBottom = Array(yAxis.size) { yAxis[it].toInt().toString() }

        initViewAndInitialData(type, null, yAxis)

        val list = ArrayList<BaseChartModel>(n)
        for (i in 0 until n) {
            // x is the 1-based day number, and all three metrics for a day share it.
            val x = (i + 1).toFloat()
            val hr = avgHrBpm[i]
            val hrv = avgHrvMs[i]
            val rhr = restingHrBpm[i]
            val hasHr = hr > -1f
            val hasHrv = hrv > -1f
            val hasRhr = rhr > -1f
            val mask = (if (hasHr) MASK_HR else 0) or
                (if (hasHrv) MASK_HRV else 0) or
                (if (hasRhr) MASK_RHR else 0)
            // y/y2/y3 hold HR/HRV/RHR; missing values are stored as 0
            list.add(
                BaseChartModel(
                    x,
                    if (hasHr) hr else 0f,
                    x,
                    if (hasHrv) hrv else 0f,
                    x,
                    if (hasRhr) rhr else 0f,
                    other = mask
                )
            )
        }
        setDataAndRefresh(yAxis, list, xBottom)
    }
}
