/*
 * Draws a week, month or year sleep-efficiency trend line on top of BaseLineView's axes, and lets
 * a single-finger long press select one day or month and report its value.
 * setPeriodEfficiencyTrend turns a FloatArray of percents into BaseChartModel entries, with other
 * = 1 marking a real value and 0 marking a gap. drawAxis adds X labels for the period,
 * drawMainView joins only the flagged points, and drawIndicator paints a highlight dot in the
 * point's stage color with a percent label. Touch handling and drawing share
 * isIndicatorUserInteracting, indicatorSelectIndex and mIndicatorX, and both
 * hideEfficiencyIndicator and setPeriodEfficiencyTrend reset all three.
 */
package com.evdevan.module.health.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.BaseLineView
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.language.LanguageUtils
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.health.R
import com.evdevan.module.health.utils.SleepPeriodMonthAxisHelper
import com.evdevan.module.health.utils.SleepWeekScoreHelper
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt

/**
 * 睡眠 V3：周/月/年睡眠效率折线（无效率点不绘制，不连线）；单点仅描边空心圈。
 * - 周 X 轴标签取自 [SleepWeekScoreHelper.buildScoreBarLabels]，缺省为星期缩写；月/年标签由 [SleepPeriodMonthAxisHelper] 绘制。
 * - 手势：仅单指长按进入 indicator，头部回调由 [onEfficiencyIndicatorListener] 订阅。
 * - 指示器指向点时：长按高亮圆旁显示该效率整数 + `%`（与 [indexFromTouchX] 选点一致）。
 */
class SleepV3PeriodEfficiencyTrendLineView(context: Context, attrs: AttributeSet?) :
    BaseLineView(context, attrs) {

    /**
     * Called while dragging with the selected point's integer percent (no % sign) or "- -" for a
     * gap, and with null when the indicator hides.
     */
    var onEfficiencyIndicatorListener: ((String?) -> Unit)? = null

    /**
     * The lateinit paints and radii below are assigned in initData, so initData must run before
     * any draw or hit test that reads them.
     */
    private lateinit var linePaint: Paint
    private lateinit var dotOuterPaint: Paint
    private lateinit var dotInnerPaint: Paint
    private lateinit var singleDotStrokePaint: Paint
    private lateinit var indicatorValuePaint: Paint
    private var singleDotStrokeRadiusPx = 0f
    private var indicatorHighlightOuterRadiusPx = 0f
    private var indicatorHighlightInnerRadiusPx = 0f

    /**
     * Reused by every drawMainView call and reset before each rebuild, so no Path is allocated per
     * frame.
     */
    private val linePath = Path()
    /**
     * Becomes true only once the long press has fired. It gates drawIndicator and hides the single
     * hollow dot while that point is selected.
     */
    private var isIndicatorUserInteracting = false

    /**
     * True from scheduling until the runnable fires or is cancelled. The runnable checks it, so a
     * callback that still runs after a cancel does nothing.
     */
    private var indicatorLongPressPending = false
    private var indicatorLongPressActivated = false
    /**
     * The DOWN position is used both for the slop test in ACTION_MOVE and as the first indicator
     * position when the long press fires.
     */
    private var indicatorDownX = 0f
    private var indicatorDownY = 0f
    private val indicatorTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val indicatorLongPressTimeoutMs = ViewConfiguration.getLongPressTimeout().toLong()
    /**
     * Uses the main looper, so the runnable changes view state on the UI thread.
     */
    private val indicatorLongPressHandler = Handler(Looper.getMainLooper())
    /**
     * -1 means no point is selected.
     */
    private var indicatorSelectIndex = -1

    private fun indicatorMinX(): Float = mXaxisPaddingLeft

    private fun indicatorMaxX(): Float = mWidth - mXaxisPaddingRight

    private fun clampIndicatorX(x: Float): Float =
        x.coerceIn(indicatorMinX(), indicatorMaxX())

    /** 首尾柱子吸附图表边界。 */
    private fun snapIndicatorToBarX(barIndex: Int, pointX: Float): Float {
        // With 7 bars, index 0 snaps to the left padding edge, index 6 snaps to mWidth minus the
        // right padding, and other indices keep their bar x. With one bar, index 0 takes the first
        // branch. Only the indicator line uses this snapped x; the dot stays at the bar x.
        val lastIndex = (mScaleX?.size ?: 0) - 1
        if (lastIndex < 0) return pointX
        return when (barIndex) {
            0 -> indicatorMinX()
            lastIndex -> indicatorMaxX()
            else -> pointX
        }
    }

    /**
     * 无效率的点填 -1，不绘制该点，不连线。
     */
    companion object {
        /**
         * setPeriodEfficiencyTrend compares values to this exactly, but it also treats any value
         * of 0 or below as a gap.
         */
        const val NO_EFFICIENCY_POINT = -1f
    }

    /**
     * 周视图底部 X 轴标签；缺项时按日期生成星期缩写。
     */
    var weekBottomLabels: Array<String>? = null
        set(value) {
            // Invalidates so the new labels appear on the next drawAxis.
            field = value
            invalidate()
        }

    private fun weekDayAxisLabel(dayIndex: Int): String {
        // A supplied non-empty label wins; a missing or empty entry falls back to the weekday
        // derived from startDate.
        weekBottomLabels?.getOrNull(dayIndex)?.takeIf { it.isNotEmpty() }?.let { return it }
        val locale = if (LanguageUtils.isChineseEnvironment()) Locale.CHINA else Locale.US
        // Takes startDate moved forward by dayIndex days (via DateSupport.addDay) and formats it
        // with "EEE", the abbreviated weekday name.
        return SimpleDateFormat("EEE", locale).format(Date(DateSupport.addDay(startDate.time, dayIndex)))
    }

    /** X 轴标签基线：文字在 [lineY] 与视图底部之间垂直居中。 */
    private fun weekXAxisLabelBaselineY(): Float {
        val p = mPaintText ?: return lineY
        // Centers the text between lineY and the bottom. For example, lineY = 300, mHeight = 340,
        // ascent = -28 and descent = 8 give 300 + 20 + 10 = 330.
        return lineY + (mHeight - lineY) / 2f - (p.ascent() + p.descent()) / 2f
    }

    override fun initData() {
        super.initData()
        isDrawYScaleText = true
        drawYAxisScaleLabel = true
        isDrawBottomLine = true
        // The same 25dp padding sets both the plot edges and the limits that clampIndicatorX and
        // snapIndicatorToBarX use.
        val padPx = XunScreenUtils.dp2px(context, 25f).toFloat()
        mXaxisPaddingLeft = padPx
        mXaxisPaddingRight = padPx
        isDrawIndicator = true
        isDrawIndicatrixSlidingBlock = true
        isIndicatorDrawLine = true
        isMoveCenter = false

        linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = XunScreenUtils.dp2px(context, 2f).toFloat()
            color = ContextCompat.getColor(context, R.color.color_sleep_v3_efficiency_trend_line)
        }
        dotOuterPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
        dotInnerPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, com.evdevan.xunoversea.mibrofit.base.R.color.white)
        }
        singleDotStrokePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.STROKE
            strokeWidth = XunScreenUtils.dp2px(context, 2f).toFloat()
        }
        indicatorValuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, com.evdevan.xunoversea.mibrofit.base.R.color.color_content_main)
            textSize = resources.getDimension(com.evdevan.xunoversea.mibrofit.base.R.dimen.sp_12)
        }
        // The hollow single dot is 4dp. The highlight is a 6dp colored disc with a 3dp white core,
        // which leaves a 3dp colored ring.
        singleDotStrokeRadiusPx = XunScreenUtils.dp2px(context, 4f).toFloat()
        indicatorHighlightOuterRadiusPx = XunScreenUtils.dp2px(context, 6f).toFloat()
        indicatorHighlightInnerRadiusPx = XunScreenUtils.dp2px(context, 3f).toFloat()
        singleDotStrokePaint.color = ContextCompat.getColor(
            context,
            R.color.color_sleep_v3_efficiency_single_dot
        )
    }

    override fun drawAxis(canvas: Canvas) {
        val isWeek = dataType == "week"
        val isMonth = dataType == "month"
        val isYearOverview = dataType == "year"
        // For these three types, the base class's X text is turned off before super.drawAxis so
        // only the labels drawn below appear. The flag is not set back for other types.
        if (isWeek || isMonth || isYearOverview) {
            isDrawXScaleText = false
        }
        super.drawAxis(canvas)
        // Computed once and shared by the week, month and year label paths.
        val weekXAxisLabelBaselineY = weekXAxisLabelBaselineY()
        mPaintText?.let { paintText ->
            if (isWeek && mScaleX != null) {
                paintText.textAlign = Paint.Align.CENTER
                var i = 0
                while (i < mScaleX!!.size) {
                    canvas.drawText(weekDayAxisLabel(i), mScaleX!![i], weekXAxisLabelBaselineY, paintText)
                    i++
                }
            }
            if (isMonth) {
                SleepPeriodMonthAxisHelper.drawLabels(
                    canvas = canvas,
                    scale = mScaleX ?: return@let,
                    labelY = weekXAxisLabelBaselineY,
                    monthPrefix = SleepPeriodMonthAxisHelper.resolveMonthStr(monthStr, startDate.time),
                    paint = paintText,
                )
            }
            if (isYearOverview) {
                mScaleX?.let { scaleX ->
                    SleepPeriodMonthAxisHelper.drawYearLabels(
                        canvas = canvas,
                        scale = scaleX,
                        labelY = weekXAxisLabelBaselineY,
                        paint = paintText,
                    )
                }
            }
        }
    }

    override fun drawMainView(canvas: Canvas?) {
        canvas ?: return
        val scaleX = mScaleX ?: return
        val dataList = mDataList ?: return
        // Uses the shorter of the scale and the data, so a size mismatch cannot index past either
        // array.
        val n = minOf(scaleX.size, dataList.size)
        if (n <= 0) return
        val range = maxY - minY
        // A near-zero Y range would divide by zero in toPxY, so nothing is drawn.
        if (!(abs(range) > 0.0001f)) return

        // Y is computed for every slot, including gaps, but only valid indices are read below.
        val cy = FloatArray(n) { i ->
            val y = dataList[i]?.y ?: 0f
            toPxY(range, y.coerceIn(0f, 100f))
        }
        val validIndices = (0 until n).filter { isRenderableEfficiencyPoint(it) }
        if (validIndices.isEmpty()) return

        // One valid point gets only a hollow ring. When the indicator has selected that point, the
        // ring is skipped because drawIndicator paints the filled dot in its place.
        if (validIndices.size == 1) {
            val idx = validIndices[0]
            if (isIndicatorUserInteracting && idx == indicatorSelectIndex) return
            drawEfficiencyHollowDot(canvas, scaleX[idx], cy[idx])
            return
        }

        // The line runs straight from each valid point to the next one, so a gap slot adds no
        // vertex and no dots are drawn on a multi-point line.
        linePath.reset()
        for ((i, vi) in validIndices.withIndex()) {
            if (i == 0) {
                linePath.moveTo(scaleX[vi], cy[vi])
            } else {
                linePath.lineTo(scaleX[vi], cy[vi])
            }
        }
        canvas.drawPath(linePath, linePaint)
    }

    private fun toPxY(range: Float, percent: Float): Float {
        // With minY = 0, maxY = 100, chartHeight = 200 and a top padding of 20, a value of 75 maps
        // to 20 + 25 / 100 × 200 = 70 px.
        val p = percent.coerceIn(minY, maxY)
        return mYaxisPaddingTop + (maxY - p) / range * chartHeight
    }

    private fun isRenderableEfficiencyPoint(index: Int): Boolean {
        val dataList = mDataList ?: return false
        if (index !in dataList.indices) return false
        val model = dataList[index] ?: return false
        // A point counts only if other is exactly 1 and y is above 0. This matches the flags
        // setPeriodEfficiencyTrend writes.
        if ((model.other ?: 0) != 1) return false
        return (model.y ?: 0f) > 0f
    }

    private fun efficiencyStageColor(percent: Float): Int {
        // Thresholds are checked on the rounded value, so 84.6 rounds to 85 and counts as
        // excellent, while 69.4 rounds to 69 and counts as general.
        val p = percent.roundToInt().coerceIn(0, 100)
        val colorRes = when {
            p >= 85 -> R.color.color_sleep_v3_eff_stage_excellent
            p >= 70 -> R.color.color_sleep_v3_eff_stage_good
            p >= 50 -> R.color.color_sleep_v3_eff_stage_general
            else -> R.color.color_sleep_v3_eff_stage_poor
        }
        return ContextCompat.getColor(context, colorRes)
    }

    /** 档位色外圈 + 白芯。 */
    private fun drawEfficiencyDotWithColor(
        canvas: Canvas,
        cx: Float,
        cy: Float,
        outerColor: Int,
        outerRadiusPx: Float,
        innerRadiusPx: Float,
    ) {
        dotOuterPaint.color = outerColor
        // The outer disc is drawn first, so the white inner circle sits on top of it.
        canvas.drawCircle(cx, cy, outerRadiusPx, dotOuterPaint)
        canvas.drawCircle(cx, cy, innerRadiusPx, dotInnerPaint)
    }

    private fun drawEfficiencyDot(
        canvas: Canvas,
        cx: Float,
        cy: Float,
        percent: Float,
        outerRadiusPx: Float,
        innerRadiusPx: Float,
    ) {
        drawEfficiencyDotWithColor(
            canvas = canvas,
            cx = cx,
            cy = cy,
            outerColor = efficiencyStageColor(percent),
            outerRadiusPx = outerRadiusPx,
            innerRadiusPx = innerRadiusPx,
        )
    }

    /** 唯一有效点：仅描边空心圈；交互选中该点时由指示器绘制实心点。 */
    private fun drawEfficiencyHollowDot(canvas: Canvas, cx: Float, cy: Float) {
        canvas.drawCircle(cx, cy, singleDotStrokeRadiusPx, singleDotStrokePaint)
    }

    override fun drawIndicator(canvas: Canvas) {
        if (!isDrawIndicator) return
        val scaleX = mScaleX ?: return
        val dataList = mDataList ?: return
        val n = minOf(scaleX.size, dataList.size)
        // Draws only during an activated long press; a plain tap never shows the indicator.
        if (n <= 0 || !isIndicatorUserInteracting) return

        val idx = indicatorSelectIndex
        if (idx !in 0 until n) return

        // Writes the snapped x again so drawYLine uses the same position that updateIndicatorAt
        // set.
        mIndicatorX = snapIndicatorToBarX(idx, scaleX[idx])
        mIndicatorIndex = idx
        drawYLine(canvas)

        // The vertical line is drawn for a gap slot too, but the dot and label are drawn only for
        // a valid value.
        if (!hasEfficiencyAt(idx)) return
        val v = efficiencyAt(idx)
        val range = maxY - minY
        if (!(abs(range) > 0.0001f)) return

        // Same mapping as toPxY. The dot uses the real bar x, not the snapped indicator x.
        val cy = mYaxisPaddingTop + (maxY - v.coerceIn(minY, maxY)) / range * chartHeight
        val cx = scaleX[idx]
        drawEfficiencyDot(
            canvas = canvas,
            cx = cx,
            cy = cy,
            percent = v,
            outerRadiusPx = indicatorHighlightOuterRadiusPx,
            innerRadiusPx = indicatorHighlightInnerRadiusPx,
        )
        drawIndicatorValueLabel(canvas, cx, cy, "${v.roundToInt()}%")
    }

    /** 长按高亮圆右侧显示整数百分比；超出右边界则改到圆左侧。 */
    private fun drawIndicatorValueLabel(
        canvas: Canvas,
        anchorX: Float,
        anchorY: Float,
        label: String,
    ) {
        val gapPx = XunScreenUtils.dp2px(context, 6f)
        val marginPx = XunScreenUtils.dp2px(context, 2f)
        val textWidth = indicatorValuePaint.measureText(label)
        // Subtracting half of (ascent + descent) from anchorY centers the text vertically on the
        // highlight circle.
        val metrics = indicatorValuePaint.run { ascent() + descent() }
        val baseline = anchorY - metrics / 2f
        val textMaxX = indicatorMaxX() - marginPx
        val textMinX = indicatorMinX() + marginPx
        val drawRightX = anchorX + indicatorHighlightOuterRadiusPx + gapPx

        // The label goes to the right of the circle if it fits before the right plot edge minus
        // the margin. Otherwise it is right-aligned to the left of the circle.
        if (drawRightX + textWidth <= textMaxX) {
            indicatorValuePaint.textAlign = Paint.Align.LEFT
            canvas.drawText(label, drawRightX, baseline, indicatorValuePaint)
        } else {
            val drawLeftX = anchorX - indicatorHighlightOuterRadiusPx - gapPx
            indicatorValuePaint.textAlign = Paint.Align.RIGHT
            // Keeps the left end of the text inside the plot. For example, with textMinX = 27 and
            // textWidth = 30, the right edge is at least 57.
            val clampedRight = drawLeftX.coerceAtLeast(textMinX + textWidth)
            canvas.drawText(label, clampedRight, baseline, indicatorValuePaint)
        }
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        if (!isDrawIndicator) {
            return super.onTouchEvent(event)
        }
        // Without X positions the view does not consume the event, so it can pass to other
        // handlers.
        mScaleX ?: return false
        if (mScaleX?.isEmpty() == true) return false
        return handleIndicatorTouchEvent(event)
    }

    private fun handleIndicatorTouchEvent(event: MotionEvent): Boolean {
        // A second finger cancels any pending or active selection and gives up the gesture.
        if (event.pointerCount > 1) {
            cancelIndicatorLongPress()
            hideEfficiencyIndicator()
            return false
        }
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // Lets the parent intercept until the long press fires, so a scrolling container
                // can still take a swipe. Returning true keeps the later events coming here.
                parent?.requestDisallowInterceptTouchEvent(false)
                indicatorDownX = event.x
                indicatorDownY = event.y
                indicatorLongPressActivated = false
                isIndicatorUserInteracting = false
                indicatorSelectIndex = -1
                mIndicatorX = null
                scheduleIndicatorLongPress()
                true
            }
            MotionEvent.ACTION_MOVE -> {
                if (!indicatorLongPressActivated) {
                    val dx = abs(event.x - indicatorDownX)
                    val dy = abs(event.y - indicatorDownY)
                    // Moving past the slop before the timeout cancels the long press. The gesture
                    // is still consumed, but nothing more happens until UP.
                    if (dx > indicatorTouchSlop || dy > indicatorTouchSlop) {
                        cancelIndicatorLongPress()
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                    true
                } else {
                    // Once activated, the parent is blocked from stealing the gesture and the
                    // selection follows the finger.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    isIndicatorUserInteracting = true
                    isMoveCenter = false
                    updateIndicatorAt(clampIndicatorX(event.x))
                    true
                }
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                cancelIndicatorLongPress()
                // Read before hideEfficiencyIndicator clears it, so UP reports as consumed only
                // when a long press had activated.
                val wasActivated = indicatorLongPressActivated
                hideEfficiencyIndicator()
                wasActivated
            }
            else -> false
        }
    }

    private fun scheduleIndicatorLongPress() {
        // Removes any earlier callback first, so at most one long-press runnable is pending.
        cancelIndicatorLongPress()
        indicatorLongPressPending = true
        indicatorLongPressHandler.postDelayed(indicatorLongPressRunnable, indicatorLongPressTimeoutMs)
    }

    private fun cancelIndicatorLongPress() {
        indicatorLongPressPending = false
        indicatorLongPressHandler.removeCallbacks(indicatorLongPressRunnable)
    }

    private fun hideEfficiencyIndicator() {
        cancelIndicatorLongPress()
        indicatorLongPressActivated = false
        isIndicatorUserInteracting = false
        isMoveCenter = false
        indicatorSelectIndex = -1
        mIndicatorX = null
        parent?.requestDisallowInterceptTouchEvent(false)
        // Tells the listener the selection is gone; setPeriodEfficiencyTrend resets the same state
        // without this callback.
        onEfficiencyIndicatorListener?.invoke(null)
        invalidate()
    }

    private val indicatorLongPressRunnable = Runnable {
        // Ignored if the press was cancelled or the scale became empty while waiting.
        if (!indicatorLongPressPending || mScaleX == null || mScaleX!!.isEmpty()) return@Runnable
        indicatorLongPressPending = false
        indicatorLongPressActivated = true
        isIndicatorUserInteracting = true
        isMoveCenter = false
        parent?.requestDisallowInterceptTouchEvent(true)
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        // The first selection is taken at the DOWN position, not the current finger position.
        updateIndicatorAt(clampIndicatorX(indicatorDownX))
    }

    override fun onDetachedFromWindow() {
        // Removes a pending runnable so it cannot fire after the view leaves the window.
        cancelIndicatorLongPress()
        super.onDetachedFromWindow()
    }

    private fun updateIndicatorAt(touchX: Float) {
        val clampedTouchX = clampIndicatorX(touchX)
        val idx = indexFromTouchX(clampedTouchX)
        indicatorSelectIndex = idx
        // Falls back to the touch x if the index has no scale entry.
        val pointX = mScaleX?.getOrNull(idx) ?: clampedTouchX
        mIndicatorX = snapIndicatorToBarX(idx, pointX)
        mIndicatorIndex = idx
        onEfficiencyIndicatorListener?.invoke(headlineTextAt(idx))
        invalidate()
    }

    /**
     * Works in two passes. First it takes the nearest valid point within the tolerance (half of
     * hourXWidth, at least 8dp); if none is close enough, it takes the nearest slot of any kind.
     * With points at 100, 140 and 180, only 100 and 180 valid, a touch at 145 and a tolerance of
     * 20, the nearest valid point is 35 away, so gap index 1 is chosen and the headline shows "-
     * -".
     */
    private fun indexFromTouchX(touchX: Float): Int {
        val scaleX = mScaleX ?: return 0
        if (scaleX.isEmpty()) return 0
        val hitToleranceX = (hourXWidth / 2f).coerceAtLeast(XunScreenUtils.dp2px(context, 8f).toFloat())
        var bestValid = -1
        var bestValidDist = Float.MAX_VALUE
        for (i in scaleX.indices) {
            if (!isRenderableEfficiencyPoint(i)) continue
            val d = abs(scaleX[i] - touchX)
            // Strict < keeps the lower index when two slots are equally near.
            if (d < bestValidDist) {
                bestValidDist = d
                bestValid = i
            }
        }
        if (bestValid >= 0 && bestValidDist <= hitToleranceX) {
            return bestValid
        }
        var best = 0
        var bestDist = Float.MAX_VALUE
        for (i in scaleX.indices) {
            val d = abs(scaleX[i] - touchX)
            if (d < bestDist) {
                bestDist = d
                best = i
            }
        }
        return best
    }

    private fun hasEfficiencyAt(index: Int): Boolean = isRenderableEfficiencyPoint(index)

    private fun efficiencyAt(index: Int): Float {
        val dataList = mDataList ?: return 0f
        val v = dataList.getOrNull(index)?.y ?: 0f
        return v.coerceIn(0f, 100f)
    }

    private fun headlineTextAt(index: Int): String {
        // Gaps show "- -" in the header; valid values show the rounded integer without a percent
        // sign.
        if (!hasEfficiencyAt(index)) return "- -"
        val pct = efficiencyAt(index).roundToInt().coerceIn(0, 100)
        return pct.toString()
    }

    /**
     * @param periodStartMillis 周期起始时间；不大于 0 时取当前时间。
     * @param efficiencyPercent 长度 7/月天数/12；每项 0–100；未统计该项为 -1（不画点、不连线）。
     */
    fun setPeriodEfficiencyTrend(
        dataType: String,
        periodStartMillis: Long,
        efficiencyPercent: FloatArray,
    ) {
        val n = efficiencyPercent.size
        var start = periodStartMillis
        // A start time of 0 or below is replaced by the current time.
        if (start <= 0L) {
            start = System.currentTimeMillis()
        }
        this.startDate = Date(start)
        this.currentDate = startDate
        val type = dataType.ifBlank { "week" }
        // Any type other than "month" or "year", including a blank one, is drawn as a week.
        val chartType = when (type) {
            "month" -> "month"
            "year" -> "year"
            else -> "week"
        }
        weekBottomLabels = if (chartType == "week") {
            SleepWeekScoreHelper.buildScoreBarLabels(chartType, start, n)
        } else {
            null
        }
        if (chartType == "month") {
            // Stores the month as pattern "M"; drawAxis passes it to
            // SleepPeriodMonthAxisHelper.resolveMonthStr.
            monthStr = DateSupport.toString(start, "M")
        }
        // Clears any selection left from the previous data without calling the listener or
        // invalidating.
        isIndicatorUserInteracting = false
        indicatorLongPressActivated = false
        cancelIndicatorLongPress()
        indicatorSelectIndex = -1
        mIndicatorX = null

        // The Y scale and labels come from the helper; they are applied before the data list is
        // built.
        val (yScale, yLabels) = SleepWeekScoreHelper.resolveEfficiencyYAxis(efficiencyPercent)
        initViewAndInitialData(chartType, null, yScale)
        val list = ArrayList<BaseChartModel>()
        for (i in 0 until n) {
            // X values are 1-based, so the first slot is x = 1.
            val x = (i + 1).toFloat()
            val raw = efficiencyPercent.getOrElse(i) { NO_EFFICIENCY_POINT }
            // For example, [-1, 0, 82.5, 120] gives other flags [0, 0, 1, 1] and y values [0, 0,
            // 82.5, 100]; values above 100 are clamped.
            val hasEfficiency = raw != NO_EFFICIENCY_POINT && raw > 0f
            val y =
                if (hasEfficiency) {
                    raw.coerceIn(0f, 100f)
                } else {
                    0f
                }
            list.add(
                BaseChartModel(
                    x = x,
                    y = y,
                    other = if (hasEfficiency) 1 else 0,
                ),
            )
        }
        setDataAndRefresh(yScale, list, yLabels)
    }
}
