/*
 * Draws an HRV line over the minutes of a sleep window on top of BaseLineView, with a long-press
 * indicator that reads values off the curve. Callers pass data through setSeries or setEmptyState.
 * Both store the window, replace the level segments, reset the indicator and call applyChartData,
 * which sets the X range to 0…span minutes, gives the base class a fixed Y scale and waits for a
 * non-zero size before redrawing. drawMainView strokes the polyline from validSortedPoints.
 * drawIndicator maps the finger X back to minutes, snaps to a nearby sample or interpolates,
 * reports the value through callBack and draws a level-coloured dot with a label. onTouchEvent,
 * the delayed long-press Runnable and the reset helpers share the indicator flags, and the
 * Runnable is removed on detach.
 */
package com.evdevan.module.health.widget.day

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Typeface
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.HapticFeedbackConstants
import android.view.MotionEvent
import android.view.ViewConfiguration
import android.view.ViewTreeObserver
import androidx.core.content.ContextCompat
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.BaseLineView
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.health.R
import com.evdevan.xunoversea.mibrofit.base.R as BaseR
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.SegmentsModel
import com.evdevan.xunoversea.mibrofit.base.utils.HRVUtils
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.roundToInt

/**
 * 睡眠恢复性 HRV 趋势曲线（基于 [BaseLineView]）。
 * X：睡眠窗口内的分钟轴。
 */
class SleepRecoveryHrvTrendView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : BaseLineView(context, attrs) {

    /**
     * Line colour is set in init; stroke width is 2dp with round caps and joins.
     */
    private val linePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        style = Paint.Style.STROKE
        strokeWidth = XunScreenUtils.dp2px(context, 2f).toFloat()
        strokeCap = Paint.Cap.ROUND
        strokeJoin = Paint.Join.ROUND
    }
    /**
     * White inner disc drawn over the coloured ring of the selected point.
     */
    private val dotFillPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /** 选中点按 HRV 分级着色。 */
    private val indicatorSelectFill = Paint(Paint.ANTI_ALIAS_FLAG).apply { style = Paint.Style.FILL }
    /**
     * drawSnappedSampleValueLabel changes textAlign on every draw, so each branch sets it before
     * drawing text.
     */
    private val sampleValuePaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
        textSize = XunScreenUtils.dp2px(context, 12f).toFloat()
        typeface = Typeface.DEFAULT_BOLD
    }
    private val linePath = Path()

    /**
     * Sleep window in seconds. resolveXSpanMinutes uses it only when start > 0 and end > start.
     */
    private var xAxisSleepStartSec = 0L
    private var xAxisSleepEndSec = 0L
    /**
     * applyChartData always resets chartXMin to 0 and sets chartXMax to the span in minutes. The
     * starting range of 0..1 keeps xSpan non-zero before any data arrives.
     */
    private var chartXMin = 0f
    private var chartXMax = 1f
    /**
     * setHrvSegments replaces the whole list; hrvColorForValue reads it to pick the selected
     * point's colour.
     */
    private val hrvSegments = ArrayList<SegmentsModel>()

    /**
     * The handler uses the main looper, so the Runnable runs on the UI thread that owns these
     * fields.
     */
    private val indicatorLongPressHandler = Handler(Looper.getMainLooper())
    private val indicatorTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val indicatorLongPressTimeout = ViewConfiguration.getLongPressTimeout().toLong()
    private var indicatorDownX = 0f
    private var indicatorDownY = 0f
    /**
     * True between scheduling and firing or cancelling. The Runnable checks it, so a run that is
     * still queued after a cancel does nothing.
     */
    private var indicatorLongPressPending = false
    /**
     * Stays true from the moment the long press fires until a reset. ACTION_MOVE uses it to drag
     * the indicator, and ACTION_UP returns it.
     */
    private var indicatorLongPressActivated = false
    /** 长按进入取值模式后为 true，[drawIndicator] 仅在此时绘制。 */
    private var isIndicatorUserInteracting = false
    /**
     * Fires after the long-press timeout only if the press was not cancelled and at least one
     * point has y > 0. It switches off the base class's centring and time-position modes so
     * mIndicatorX alone drives drawIndicator.
     */
    private val indicatorLongPressRunnable = Runnable {
        if (!indicatorLongPressPending || !hasHrvChartData()) return@Runnable
        indicatorLongPressPending = false
        indicatorLongPressActivated = true
        isIndicatorUserInteracting = true
        isMoveToTimePostion = false
        isMoveCenter = false
        isPrecise = false
        intervalSwitching = false
        // The plot bounds may have changed since ACTION_DOWN, so the stored down X is clamped
        // here.
        mIndicatorX = indicatorDownX.coerceIn(x1, x2)
        // Stops a scrolling parent from taking the drag away once selection mode has started.
        parent?.requestDisallowInterceptTouchEvent(true)
        performHapticFeedback(HapticFeedbackConstants.LONG_PRESS)
        invalidate()
    }

    /**
     * Selected point is a 6dp coloured disc with a 3dp white disc drawn on top of it.
     */
    private val indicatorOuterRadiusPx = XunScreenUtils.dp2px(context, 6f).toFloat()
    private val indicatorInnerRadiusPx = XunScreenUtils.dp2px(context, 3f).toFloat()

    /**
     * isMoveToTimePostion is false and mIndicatorX is null, so no indicator appears before a long
     * press.
     */
    init {
        linePaint.color = ContextCompat.getColor(context, R.color.color_sleep_v3_efficiency_trend_line)
        dotFillPaint.color = ContextCompat.getColor(context, BaseR.color.white)
        sampleValuePaint.color = ContextCompat.getColor(context, BaseR.color.color_content_main)
        isMoveToTimePostion = false
        mIndicatorX = null
    }

    /** HRV Y 轴刻度（与接口下发 `segments` 分级无关）。 */
    private fun hrvYAxis(): FloatArray = floatArrayOf(0f, 24.75f, 49.5f, 74.25f, 99f)

    /**
     * Uses data type "other", hides the X scale text and shows the Y labels and the bottom line.
     */
    override fun initData() {
        super.initData()
        dataType = "other"
        isDrawXScaleText = false
        isDrawYScaleText = true
        drawYAxisScaleLabel = true
        isDrawBottomLine = true
        isDrawRoundAndBg = false
    }

    /** 按 HRV 分级取色。 */
    private fun hrvColorForValue(yMs: Float): Int {
        // The level comes from the rounded value, so 42.6 ms is looked up as 43. Any level other
        // than 1–4 falls back to the "good" colour.
        val level = HRVUtils.resolveHrvLevelType(yMs.roundToInt(), hrvSegments)
        return ContextCompat.getColor(
            context,
            when (level) {
                1 -> BaseR.color.color_sleep_v3_eff_stage_excellent
                2 -> BaseR.color.color_sleep_v3_eff_stage_good
                3 -> BaseR.color.color_sleep_v3_eff_stage_general
                4 -> BaseR.color.color_sleep_v3_eff_stage_poor
                else -> BaseR.color.color_sleep_v3_eff_stage_good
            }
        )
    }

    /** 收起指示线并取消长按。 */
    private fun resetIndicatorInteraction() {
        // Cancels any pending long press, clears all selection flags and lets the parent intercept
        // again. It does not redraw; hideIndicator adds that.
        cancelIndicatorLongPress()
        indicatorLongPressActivated = false
        isIndicatorUserInteracting = false
        isMoveCenter = false
        mIndicatorX = null
        parent?.requestDisallowInterceptTouchEvent(false)
    }

    /**
     * True when any non-null point has y > 0; a null y counts as 0. Touch handling and the
     * long-press Runnable both depend on this check.
     */
    private fun hasHrvChartData(): Boolean =
        mDataList?.any { it != null && (it.y ?: 0f) > 0f } == true

    /**
     * Drops null points and points with a null x, a null y or y ≤ 0, then sorts by x. interpolateY
     * needs this ascending order.
     */
    private fun validSortedPoints(): List<BaseChartModel> {
        val pts = (mDataList ?: emptyList<BaseChartModel>())
            .filterNotNull()
            .filter { it.x != null && it.y != null && it.y!! > 0f }
            .sortedBy { it.x!! }
        return pts
    }

    /**
     * The floor stops a division by zero when the range collapses.
     */
    private fun xSpan(): Float = (chartXMax - chartXMin).coerceAtLeast(1e-6f)

    private fun ySpan(): Float = (maxY - minY).coerceAtLeast(1e-6f)

    /**
     * Linear map from minutes to pixels. With chartXMax 480, x1 40 and chartWidth 400, x = 120
     * gives frac 0.25 and returns 140.
     */
    private fun chartPxX(xMinutes: Float): Float {
        val frac = (xMinutes - chartXMin) / xSpan()
        return x1 + frac * chartWidth
    }

    /**
     * Clamps to minY..maxY, then inverts because screen Y grows downward. With a range of 0..99,
     * chartHeight 200 and top padding 10, 49.5 maps to 0.5 × 200 + 10 = 110.
     */
    private fun chartPxY(yMs: Float): Float {
        val clamped = yMs.coerceIn(minY, maxY)
        return (maxY - clamped) / ySpan() * chartHeight + mYaxisPaddingTop
    }

    /**
     * X 轴跨度（分钟），[chartXMin]=0 … [chartXMax]=跨度。
     * 有睡眠时间戳时用睡眠窗口时长，否则用采样点 min(x)→max(x)。
     */
    private fun resolveXSpanMinutes(xy: List<Pair<Float, Float>>): Float {
        // A window of 28800 s gives 480 minutes. The result is never below 1.
        if (xAxisSleepStartSec > 0L && xAxisSleepEndSec > xAxisSleepStartSec) {
            return ((xAxisSleepEndSec - xAxisSleepStartSec) / 60f).coerceAtLeast(1f)
        }
        if (xy.isEmpty()) {
            return 1f
        }
        // Without a window, the span is the spread of the sample x values: x from 5 to 95 gives
        // 90. A single sample gives 1.
        val xs = xy.map { it.first }
        return max(xs.maxOrNull()!! - xs.minOrNull()!!, 1f)
    }

    /**
     * The span is computed first because chartXMax must be set before the base class is
     * initialised with the X range. The models are rebuilt in x order.
     */
    private fun applyChartData(xy: List<Pair<Float, Float>>) {
        val span = resolveXSpanMinutes(xy)
        chartXMin = 0f
        chartXMax = span

        val yAxis = hrvYAxis()
        initViewAndInitialData(
            "other",
            floatArrayOf(chartXMin, chartXMax),
            yAxis
        )
        setDataAndRefresh(
            yAxis,
            ArrayList(xy.sortedBy { it.first }.map { BaseChartModel(it.first, it.second) }),
            null
        )
        // Drawing is deferred until the view has a size.
        scheduleChartRelayout()
    }

    /**
     * Outside the samples it returns the nearest end value. Inside, it interpolates linearly:
     * (10,40) and (20,60) at x = 15 give t 0.5 and return 50. A zero-width segment divides by 1
     * instead.
     */
    private fun interpolateY(x: Float, points: List<BaseChartModel>): Float {
        if (points.isEmpty()) return 0f
        if (x <= points.first().x!!) return points.first().y!!
        if (x >= points.last().x!!) return points.last().y!!
        for (i in 0 until points.lastIndex) {
            val a = points[i]
            val b = points[i + 1]
            val ax = a.x!!
            val bx = b.x!!
            if (x in ax..bx) {
                val t = (x - ax) / ((bx - ax).takeIf { it > 1e-6f } ?: 1f)
                return a.y!! + t * (b.y!! - a.y!!)
            }
        }
        return points.last().y!!
    }

    /**
     * Distances are measured in pixels. Because the test is strict <, the first of two equally
     * near points wins. It returns null when the nearest point is more than 12dp away.
     */
    private fun snappedDataPointIndex(ixData: Float, points: List<BaseChartModel>): Int? {
        if (points.isEmpty()) return null
        var bestIdx = 0
        var bestDist = Float.MAX_VALUE
        for (i in points.indices) {
            val px = chartPxX(points[i].x!!)
            val d = abs(px - ixData)
            if (d < bestDist) {
                bestDist = d
                bestIdx = i
            }
        }
        val tolerancePx = XunScreenUtils.dp2px(context, 12f)
        return if (bestDist <= tolerancePx) bestIdx else null
    }

    /**
     * Puts the label to the right of the dot if it fits, else to the left. Otherwise it goes on
     * the side with more room, pinned to that edge.
     */
    private fun drawSnappedSampleValueLabel(canvas: Canvas, cx: Float, cy: Float, valueMs: Int) {
        val s = "${valueMs}ms"
        val w = sampleValuePaint.measureText(s)
        val pad = XunScreenUtils.dp2px(context, 6f)
        val gap = XunScreenUtils.dp2px(context, 5f)

        val rightLeft = cx + gap + pad
        // The right limit sits 2dp beyond x2 (4dp out, 2dp back).
        val rightRight = x2 + XunScreenUtils.dp2px(context, 4f) - XunScreenUtils.dp2px(context, 2f)
        val rightSpace = rightRight - rightLeft

        val leftRight = cx - gap - pad
        val leftSpace = leftRight - x1

        val fm = sampleValuePaint.fontMetrics
        // Ascent is negative, so this baseline centres the text vertically on cy.
        val baseline = cy - (fm.ascent + fm.descent) / 2f
        when {
            rightSpace >= w -> {
                sampleValuePaint.textAlign = Paint.Align.LEFT
                canvas.drawText(s, rightLeft, baseline, sampleValuePaint)
            }
            leftSpace >= w -> {
                sampleValuePaint.textAlign = Paint.Align.RIGHT
                canvas.drawText(s, leftRight, baseline, sampleValuePaint)
            }
            // Neither side fits. The text ends at rightRight, or it is right-aligned at x1 + w so
            // it starts at x1.
            rightSpace >= leftSpace -> {
                sampleValuePaint.textAlign = Paint.Align.LEFT
                canvas.drawText(s, rightRight - w, baseline, sampleValuePaint)
            }
            else -> {
                sampleValuePaint.textAlign = Paint.Align.RIGHT
                canvas.drawText(s, x1 + w, baseline, sampleValuePaint)
            }
        }
    }

    /**
     * Returns false when the indicator is off or there is no data, so the event goes on to others.
     * A second pointer cancels and hides the selection.
     */
    private fun handleIndicatorTouchEvent(event: MotionEvent): Boolean {
        if (!isDrawIndicator || !hasHrvChartData()) {
            return false
        }
        if (event.pointerCount > 1) {
            cancelIndicatorLongPress()
            hideIndicator()
            return false
        }
        // Clamped to the plot area; only the drag branch uses it.
        val x = event.x.coerceIn(x1, x2)
        when (event.actionMasked) {
            // Returning true keeps the rest of the gesture coming here. The parent may still
            // intercept until the long press fires.
            MotionEvent.ACTION_DOWN -> {
                parent?.requestDisallowInterceptTouchEvent(false)
                indicatorDownX = event.x
                indicatorDownY = event.y
                indicatorLongPressActivated = false
                isIndicatorUserInteracting = false
                mIndicatorX = null
                scheduleIndicatorLongPress()
                return true
            }
            MotionEvent.ACTION_MOVE -> {
                // Before the long press fires, moving past the touch slop on either axis cancels
                // it and gives scrolling back to the parent. The event is still consumed.
                if (!indicatorLongPressActivated) {
                    if (abs(event.x - indicatorDownX) > indicatorTouchSlop ||
                        abs(event.y - indicatorDownY) > indicatorTouchSlop
                    ) {
                        cancelIndicatorLongPress()
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                    return true
                }
                parent?.requestDisallowInterceptTouchEvent(true)
                isIndicatorUserInteracting = true
                isMoveToTimePostion = false
                isMoveCenter = false
                mIndicatorX = x
                invalidate()
                return true
            }
            MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> {
                cancelIndicatorLongPress()
                // Read before hideIndicator clears the flag, so a plain tap returns false.
                val wasActive = indicatorLongPressActivated
                hideIndicator()
                return wasActive
            }
        }
        return false
    }

    private fun scheduleIndicatorLongPress() {
        // Cancelling first means at most one Runnable is queued.
        cancelIndicatorLongPress()
        indicatorLongPressPending = true
        indicatorLongPressHandler.postDelayed(indicatorLongPressRunnable, indicatorLongPressTimeout)
    }

    private fun cancelIndicatorLongPress() {
        indicatorLongPressPending = false
        indicatorLongPressHandler.removeCallbacks(indicatorLongPressRunnable)
    }

    private fun hideIndicator() {
        resetIndicatorInteraction()
        invalidate()
    }

    /** [SegmentsModel] 分级用于着色；Y 轴刻度仍用 [hrvYAxis]。 */
    fun setHrvSegments(segments: List<SegmentsModel>) {
        // Copies the segments and redraws so the selected point's colour follows the new levels.
        hrvSegments.clear()
        hrvSegments.addAll(segments)
        invalidate()
    }

    fun setSeries(
        xy: List<Pair<Float, Float>>,
        sleepWindowStartSec: Long = 0L,
        sleepWindowEndSec: Long = 0L,
        hrvSegments: List<SegmentsModel> = emptyList()
    ) {
        // The window must be stored before applyChartData, because resolveXSpanMinutes reads it.
        // The reset drops any selection left over from the previous data.
        this.xAxisSleepStartSec = sleepWindowStartSec
        this.xAxisSleepEndSec = sleepWindowEndSec
        setHrvSegments(hrvSegments)
        resetIndicatorInteraction()
        applyChartData(xy)
    }

    /** 无数据时保留坐标系与睡眠窗口，展示默认值 `- -`。 */
    fun setEmptyState(
        sleepWindowStartSec: Long = 0L,
        sleepWindowEndSec: Long = 0L,
        hrvSegments: List<SegmentsModel> = emptyList()
    ) {
        // Same steps as setSeries with no points. showValue and time are set after applyChartData.
        this.xAxisSleepStartSec = sleepWindowStartSec
        this.xAxisSleepEndSec = sleepWindowEndSec
        setHrvSegments(hrvSegments)
        resetIndicatorInteraction()
        applyChartData(emptyList())
        showValue = "- -"
        time = ""
    }

    /** 尺寸未就绪时等待布局完成后再重绘。 */
    private var layoutRelayoutListener: ViewTreeObserver.OnGlobalLayoutListener? = null

    /** 视图尺寸就绪时的回调。 */
    var onLayoutStable: (() -> Unit)? = null

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // A view added before its first layout gets a size listener here.
        scheduleChartRelayout()
    }

    override fun onDetachedFromWindow() {
        // Removes the pending Runnable and the layout listener so neither fires after detach.
        cancelIndicatorLongPress()
        removeLayoutRelayoutListener()
        super.onDetachedFromWindow()
    }

    /** 尺寸就绪后重绘并回调 [onLayoutStable]。 */
    fun ensureRelayoutAfterBind() {
        scheduleChartRelayout()
    }

    /**
     * If the view already has a size, it redraws and notifies at once. Otherwise it registers a
     * single global-layout listener, guarded by the field, which removes itself on the first
     * layout with a non-zero size.
     */
    private fun scheduleChartRelayout() {
        if (width > 0 && height > 0) {
            invalidate()
            notifyLayoutStableIfReady()
            return
        }
        if (layoutRelayoutListener != null) return
        layoutRelayoutListener = ViewTreeObserver.OnGlobalLayoutListener {
            if (width > 0 && height > 0) {
                removeLayoutRelayoutListener()
                invalidate()
                notifyLayoutStableIfReady()
            }
        }.also { listener ->
            viewTreeObserver.addOnGlobalLayoutListener(listener)
        }
    }

    /**
     * onLayoutStable runs once each time scheduleChartRelayout finds a size, so it can run several
     * times.
     */
    private fun notifyLayoutStableIfReady() {
        if (width <= 0 || height <= 0) return
        onLayoutStable?.invoke()
    }

    /**
     * Clears the field before removing the listener, and removes it only while the observer is
     * alive.
     */
    private fun removeLayoutRelayoutListener() {
        layoutRelayoutListener?.let { listener ->
            layoutRelayoutListener = null
            if (viewTreeObserver.isAlive) {
                viewTreeObserver.removeOnGlobalLayoutListener(listener)
            }
        }
    }

    fun clearSeries() {
        // With the defaults, the window is zero, so the X span falls back to 1 minute and the
        // segments are cleared.
        setEmptyState()
    }

    override fun onDraw(canvas: Canvas) {
        // The unit label is drawn after the base chart so it sits on top.
        super.onDraw(canvas)
        drawChartUnitLabel(canvas)
    }

    /** 单位标签「单位：ms」。 */
    private fun chartUnitLabel(): String {
        // Uses a full-width colon before "ms".
        return StringDao.getStringId(BaseR.string.unit_danwei) + "：ms"
    }

    /** 在视图右上角绘制单位标签。 */
    private fun drawChartUnitLabel(canvas: Canvas) {
        // Reuses the base text paint and restores its alignment afterwards. Skips drawing when the
        // view has no width or the plot area is empty.
        val p = mPaintText ?: return
        if (mWidth <= 0f || x2 <= x1) return
        val text = chartUnitLabel()
        val oldAlign = p.textAlign
        p.textAlign = Paint.Align.RIGHT
        val fm = p.fontMetrics
        val padEnd = XunScreenUtils.dp2px(context, 2f)
        val padTop = XunScreenUtils.dp2px(context, 2f)
        // Right-aligned 2dp from the right edge. Subtracting ascent puts the top of the glyphs 2dp
        // below the top of the view.
        canvas.drawText(
            text,
            mWidth - padEnd,
            padTop - fm.ascent,
            p
        )
        p.textAlign = oldAlign
    }

    /**
     * Straight segments between sorted valid points, stroked with no fill. Nothing is drawn when
     * no point has y > 0.
     */
    override fun drawMainView(canvas: Canvas?) {
        val c = canvas ?: return
        val pts = validSortedPoints()
        if (pts.isEmpty()) {
            return
        }
        linePath.reset()
        var first = true
        for (p in pts) {
            val px = chartPxX(p.x!!)
            val py = chartPxY(p.y!!)
            if (first) {
                linePath.moveTo(px, py)
                first = false
            } else {
                linePath.lineTo(px, py)
            }
        }
        c.drawPath(linePath, linePaint)
    }

    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Every touch goes through the indicator handler; the base class's touch handling is not
        // called.
        return handleIndicatorTouchEvent(event)
    }

    override fun drawIndicator(canvas: Canvas) {
        // Draws only after a long press has switched on selection mode.
        if (!isDrawIndicator || !isIndicatorUserInteracting) {
            return
        }
        calculateXValue()
        val pts = validSortedPoints()
        if (pts.isEmpty()) {
            return
        }
        val xd = mIndicatorX ?: return
        val ix = xd.coerceIn(x1, x2)
        // Converts pixels back to minutes. With x1 40, width 400 and span 480, ix 140 gives 120.
        val xVal = chartXMin + (ix - x1) / chartWidth.coerceAtLeast(1e-6f) * xSpan()
        val snappedIdx = snappedDataPointIndex(ix, pts)
        val snappedPoint = snappedIdx?.let { pts[it] }
        // Uses the snapped sample's value if there is one, otherwise the interpolated value.
        val displayY = snappedPoint?.y ?: interpolateY(xVal, pts)
        // The value is truncated, so 57.9 is shown as "57".
        showValue = if (displayY > 0f && !displayY.isNaN()) {
            displayY.toInt().toString()
        } else {
            "- -"
        }
        // Minutes from the window start, rounded, taken from the snapped sample or from the finger
        // position.
        time = (snappedPoint?.x ?: xVal).roundToInt().toString()
        callBack?.moveBackValue("", showValue, 0, time, currentDate)

        // The dot and value label appear only when a sample is within snap distance.
        if (snappedPoint?.y != null && snappedPoint.y!! > 0f && !snappedPoint.y!!.isNaN()) {
            val cx = chartPxX(snappedPoint.x!!)
            val cy = chartPxY(snappedPoint.y!!)
            indicatorSelectFill.color = hrvColorForValue(snappedPoint.y!!)
            canvas.drawCircle(cx, cy, indicatorOuterRadiusPx, indicatorSelectFill)
            canvas.drawCircle(cx, cy, indicatorInnerRadiusPx, dotFillPaint)
            drawSnappedSampleValueLabel(canvas, cx, cy, snappedPoint.y!!.toInt())
        }

        drawYLine(canvas)
        drawBottomSlidingShoe(canvas)
    }
}
