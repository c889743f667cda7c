/*
 * Draws daily sleep scores as bars on a fixed 0–100 scale for a week, month or year, on top of
 * BaseLineView's shared fields and drawing hooks. setData sets the period start, rebuilds mScaleX
 * and mDataList with clamped scores, and stores the average used for the dashed target line.
 * drawAxis hides the base y-scale and bottom-line flags during the base call and then draws its
 * own grid. It then spaces mScaleX evenly between the plot edges and draws period labels;
 * drawMainView and drawIndicator place bars and the indicator from those positions. A long press
 * past the system timeout snaps an indicator to the nearest bar and reports its score; lifting or
 * cancelling dismisses it.
 */
package com.evdevan.module.health.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.RectF
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.MotionEvent
import android.view.ViewConfiguration
import androidx.core.content.ContextCompat
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.BaseLineView
import leo.work.support.Support.Common.DateSupport
import com.evdevan.module.common.language.LanguageUtils
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.module.health.utils.SleepPeriodMonthAxisHelper
import com.evdevan.module.health.utils.SleepV3PeriodAverageLineStyle
import com.evdevan.module.health.utils.SleepWeekScoreHelper
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * v3 睡眠 week/month/year 总分：柱状图。纵轴 0～100；x 为自然日序号（从 1 开始）。
 *
 * week 模式：下方星期标签优先用 [weekBottomLabels]，否则按语言环境格式化为 "EEE"；数据用 [setData] 传入。
 */
class SleepWeekScoreBarView
/**
 * Generates the one- and two-argument constructors, so the view can be created from code or
 * inflated from XML.
 */
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : BaseLineView(context, attrs) {

    companion object {
        /**
         * Tick values for the y axis; index 0 (the value 0) is the tick the grid loop draws as the
         * solid bottom line.
         */
        private val SCORE_Y_AXIS =
            floatArrayOf(0f, 25f, 50f, 75f, 100f)

        /**
         * Uses the application context, so the same 25dp side margin is available in initData and
         * in onMeasure.
         */
        private fun periodChartSidePaddingPx(): Float =
            XunScreenUtils.dp2px(MyBaseApp.getContext(), 25f).toFloat()
    }

    // Corner radius for bars, capped at half the bar width when drawn so narrow bars stay valid
    // rectangles.
    private val barTopRadius: Float = XunScreenUtils.dp2px(context, 6f).toFloat()

    private val paintBar =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.color_sleep_week_score_bar)
        }

    // Its dash pattern is replaced on every drawTargetLine call with a phase computed for the
    // current plot width.
    private val paintTargetLine =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            SleepV3PeriodAverageLineStyle.applyToStrokePaint(this, context)
        }

    private val paintTargetLabel =
        Paint(Paint.ANTI_ALIAS_FLAG).apply {
            SleepV3PeriodAverageLineStyle.applyToLabelPaint(this, context)
            // Right-aligned so the average label ends at the x given in drawTargetLine, near the
            // right edge.
            textAlign = Paint.Align.RIGHT
        }

    init {
        // Applies this chart's flags, paddings and grid paints over the base defaults once the
        // paints above exist.
        initData()
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // Sets equal side margins again before the base measures, so the plot edges match those
        // used by the grid, bars and indicator.
        balancePeriodChartHorizontalPadding()
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
    }

    /** 左右使用相同的横向留白。 */
    private fun balancePeriodChartHorizontalPadding() {
        val side = periodChartSidePaddingPx()
        mXaxisPaddingLeft = side
        mXaxisPaddingRight = side
    }

    /**
     * 当前 x 轴日标签。优先取 [weekBottomLabels] 中非空的对应项，
     * 否则按语言环境（中文 / 英文）把对应日期格式化为 "EEE"。
     */
    private fun weekDayAxisLabel(dayIndex: Int): String {
        // A non-empty custom label at this index wins; an empty string falls through to the date.
        weekBottomLabels?.getOrNull(dayIndex)?.takeIf { it.isNotEmpty() }?.let { return it }
        val locale = if (LanguageUtils.isChineseEnvironment()) Locale.CHINA else Locale.US
        // The date is startDate plus dayIndex days, so index 2 shows the weekday two days after
        // the period start.
        return SimpleDateFormat("EEE", locale).format(Date(DateSupport.addDay(startDate.time, dayIndex)))
    }

    /** 底部轴区内竖向居中的文字基线。 */
    private fun weekXAxisLabelBaselineY(): Float {
        // Without a text paint the baseline falls back to the axis line itself.
        val t = mPaintText ?: return lineY
        val bottom = mHeight
        // Midpoint of the band from lineY to the view bottom, shifted by half the glyph height;
        // with lineY 200, mHeight 240, ascent -20 and descent 5 the baseline is 220 + 7.5 = 227.5.
        return lineY + (bottom - lineY) / 2f - (t.ascent() + t.descent()) / 2f
    }

    override fun initData() {
        super.initData()
        isDrawIndicator = true
        isDrawIndicatrixSlidingBlock = true
        isIndicatorDrawLine = true
        isDrawBottomLine = true
        // 不画圆角外框与背景
        isDrawRoundAndBg = false
        // The base x-scale text stays off because drawAxis draws its own period labels.
        isDrawXScaleText = false
        // This flag also gates drawPeriodHorizontalGridLines; drawAxis clears it only around the
        // base call.
        isDrawYScaleText = true
        drawYAxisScaleLabel = false
        baseChartHeight = XunScreenUtils.dp2px(context, 100f)
        mYaxisPaddingTop = XunScreenUtils.dp2px(context, 8f)
        mXaxisPaddingLeft = periodChartSidePaddingPx()
        mXaxisPaddingRight = periodChartSidePaddingPx()
        alignGridLinePaintWithSleepDayChart()
        // Starts in week mode with the 0–100 ticks until setData supplies a period.
        initViewAndInitialData("week", null, SCORE_Y_AXIS)
    }

    /** 横向网格线样式（虚线 + 底线）。 */
    private fun alignGridLinePaintWithSleepDayChart() {
        // Same 4dp on / 4dp off pattern that the grid drawing rebuilds with a centred phase.
        val dashLen = XunScreenUtils.dp2px(context, 4f).toFloat()
        val gridColor = ContextCompat.getColor(context, com.evdevan.model_chart.R.color.color_line)
        val strokePx = XunScreenUtils.dp2px(context, 0.5f).toFloat()
        mPaintDotted?.apply {
            color = gridColor
            strokeWidth = strokePx
            strokeCap = Paint.Cap.BUTT
            // Phase 0 here is only a starting value; each grid line gets a new effect in
            // drawPeriodHorizontalGridLines.
            pathEffect = DashPathEffect(floatArrayOf(dashLen, dashLen), 0f)
        }
        mPaintBottomLine?.apply {
            color = gridColor
            strokeWidth = strokePx
            strokeCap = Paint.Cap.BUTT
            // The bottom line is solid, so any dash effect is removed.
            pathEffect = null
        }
    }

    /** Dash phase that centres the on/off pattern on a line of this length, so both ends look alike. */
    private fun horizontalGridDashPhase(lineLength: Float, dashLen: Float): Float {
        val period = dashLen * 2
        if (period <= 0f) return 0f
        // Kotlin's % keeps the dividend's sign, so adding period and taking % again keeps the
        // phase in [0, period); for length 101 and dash 4, (2 − 50.5) % 8 = −0.5, giving a phase
        // of 7.5.
        return ((dashLen / 2 - lineLength / 2) % period + period) % period
    }

    private fun periodPlotLeftX(): Float = mXaxisPaddingLeft

    // Right plot edge: view width minus both view paddings and the right axis margin.
    private fun periodPlotRightX(): Float =
        mWidth - paddingLeft - paddingRight - mXaxisPaddingRight

    /**
     * 在绘图区左右边界之间画与纵轴刻度对齐的横向网格线；首行在需要时画成底线。
     */
    private fun drawPeriodHorizontalGridLines(canvas: Canvas) {
        // Reads the configured flag, which drawAxis has restored before calling here.
        if (!isDrawYScaleText) return
        val left = periodPlotLeftX()
        val right = periodPlotRightX()
        val plotWidth = right - left
        if (plotWidth <= 0f) return
        val yMinMax = maxY - minY
        // Guards the division below against an empty value range.
        if (yMinMax <= 0f) return

        val dashLen = XunScreenUtils.dp2px(context, 4f).toFloat()
        val dashPhase = horizontalGridDashPhase(plotWidth, dashLen)
        val pDot = mPaintDotted ?: return
        val pBottom = mPaintBottomLine ?: return
        val n = mYaxis.size
        for (index in 0 until n) {
            // Maps a tick value to a vertical offset; with chartHeight 200, maxY 100 and minY 0,
            // tick 25 lands 150px below the top padding.
            val yOffset = chartHeight * (maxY - mYaxis[index]) / yMinMax
            val y = mYaxisPaddingTop + yOffset
            // The first tick (0) becomes the solid bottom line when that flag is set; every other
            // tick is dashed.
            if (index == 0 && isDrawBottomLine) {
                canvas.drawLine(left, y, right, y, pBottom)
            } else {
                // A fresh effect per line applies the centred phase so both ends of each dashed
                // line match.
                pDot.pathEffect = DashPathEffect(floatArrayOf(dashLen, dashLen), dashPhase)
                canvas.drawLine(left, y, right, y, pDot)
            }
        }
    }

    /**
     * @param type "week"、"month" 或 "year"
     * @param periodAnchorMillis 周期锚点日期毫秒；≤0 则不修改起始日期
     */
    fun setData(
        dailyScores: IntArray,
        average: Float,
        type: String = "week",
        periodAnchorMillis: Long = 0L,
    ) {
        // A non-positive anchor keeps the previous startDate, so labels continue from the last
        // period.
        if (periodAnchorMillis > 0L) {
            startDate = Date(periodAnchorMillis)
            currentDate = startDate
        }
        if (type == "month") {
            // Month label text comes from the anchor's month number, or the current month when no
            // anchor is given.
            monthStr =
                if (periodAnchorMillis > 0L) DateSupport.toString(periodAnchorMillis, "M")
                else DateSupport.getMonth().toString()
        }
        initViewAndInitialData(type, null, SCORE_Y_AXIS)

        val n = dailyScores.size
        // Slot count is the larger of the score count and the existing x array, at least 1; 7
        // scores with a 31-slot array give 31 slots, and empty scores with no array give one slot.
        val expectLen = max(n, mScaleX?.size ?: 0).coerceAtLeast(1)
        val sx = mScaleX
        // The array is only reallocated when its size changes; its zeros are replaced by
        // layoutPeriodScaleXEvenlyInPlot during drawAxis.
        if (sx == null || sx.size != expectLen) {
            mScaleX = FloatArray(expectLen)
        }

        // x 为 1～expectLen，分数限制在 0～100，缺少的天按 0 分
        mDataList?.clear()
        for (i in 0 until expectLen) {
            // A score of 120 becomes 100, −5 becomes 0, and slots past the input get 0, which
            // drawMainView skips.
            val v = if (i < dailyScores.size) dailyScores[i].coerceIn(0, 100) else 0
            mDataList?.add(BaseChartModel((i + 1).toFloat(), v.toFloat()))
        }

        // Custom labels are cleared here, so weekBottomLabels must be set after setData to take
        // effect.
        weekBottomLabels = null
        targetLineValue = average
        // A non-positive average leaves the label empty, and drawTargetLine then draws nothing.
        targetText =
            if (average > 0f) SleepWeekScoreHelper.formatAvgTotalScoreDisplay(average) else ""

        // 切周/切日后清除十字指示线，避免仍显示上一次手势选中的点
        resetIndicatorInteraction()
        // The layout pass runs onMeasure, which reapplies the side margins before the next draw.
        requestLayout()
        invalidate()
    }

    override fun drawAxis(canvas: Canvas) {
        val isWeek = dataType == "week"
        val isMonth = dataType == "month"
        val isYear = dataType == "year"
        if (isWeek || isMonth || isYear) {
            // Base x-scale text is turned off for the three known period types; any other type
            // keeps its current setting.
            isDrawXScaleText = false
        }

        // Both flags are cleared only for the base call and restored right after, so the grid code
        // below still sees the configured values.
        val savedYScale = isDrawYScaleText
        val savedBottom = isDrawBottomLine
        isDrawYScaleText = false
        isDrawBottomLine = false
        super.drawAxis(canvas)
        isDrawYScaleText = savedYScale
        isDrawBottomLine = savedBottom

        drawPeriodHorizontalGridLines(canvas)

        // 画完横向网格后重排 mScaleX，并在底部轴区竖向居中画标签
        layoutPeriodScaleXEvenlyInPlot()
        val baselineShared = weekXAxisLabelBaselineY()
        // Labels need the base text paint; without it only the grid is drawn.
        if (mPaintText != null) {
            val paintText = mPaintText!!
            val scaleArr = mScaleX
            if (scaleArr != null) {
                if (isWeek) {
                    // Each weekday label is centred under its bar's x.
                    paintText.textAlign = Paint.Align.CENTER
                    for (i in scaleArr.indices) {
                        canvas.drawText(weekDayAxisLabel(i), scaleArr[i], baselineShared, paintText)
                    }
                }
                if (isMonth) {
                    // Month labels are drawn by the helper, with the month string resolved from
                    // monthStr or startDate.
                    SleepPeriodMonthAxisHelper.drawLabels(
                        canvas, scaleArr, baselineShared,
                        SleepPeriodMonthAxisHelper.resolveMonthStr(monthStr, startDate.time),
                        paintText,
                    )
                }
                if (isYear) {
                    SleepPeriodMonthAxisHelper.drawYearLabels(canvas, scaleArr, baselineShared, paintText)
                }
            }
        }
    }

    /**
     * 将 [mScaleX] 按索引在 [periodPlotLeftX]～[periodPlotRightX] 间等分；只有一个点时居中。
     */
    private fun layoutPeriodScaleXEvenlyInPlot() {
        val scaleArr = mScaleX ?: return
        if (scaleArr.isEmpty()) return
        val left = periodPlotLeftX()
        // A negative plot width is treated as 0, so every slot falls on the left edge.
        val width = (periodPlotRightX() - left).coerceAtLeast(0f)
        val n = scaleArr.size
        // A single slot is centred; hourXWidth is not updated in this case.
        if (n == 1) {
            scaleArr[0] = left + width / 2f
            return
        }
        // With left 50, right 350 and 7 slots, segment is 50 and slots sit at 50, 100, …, 350; the
        // stored segment sets the bar width in drawMainView.
        val segment = width / (n - 1)
        hourXWidth = segment
        for (i in 0 until n) {
            scaleArr[i] = left + i * segment
        }
    }

    override fun drawTargetLine(canvas: Canvas?) {
        // No line is drawn when there is no positive average.
        if (targetLineValue <= 0f || canvas == null) return
        val y =
            chartHeight * (maxY - targetLineValue) / (maxY - minY) +
                mYaxisPaddingTop
        val left = periodPlotLeftX()
        val right = periodPlotRightX()
        val dashLen = XunScreenUtils.dp2px(context, 4f).toFloat()
        paintTargetLine.pathEffect =
            DashPathEffect(
                floatArrayOf(dashLen, dashLen),
                horizontalGridDashPhase(right - left, dashLen),
            )
        canvas.drawLine(left, y, right, y, paintTargetLine)
        if (targetText.isNotBlank()) {
            val pad = XunScreenUtils.dp2px(context, 2f).toFloat()
            // The label ends 2dp inside the right content edge, but never starts its anchor left
            // of the plot's left edge plus 2dp.
            val tx = (mWidth - paddingLeft - paddingRight - pad).coerceAtLeast(left + pad)
            // 文字以 baseline 为参考；baseline 在 y 附近会把字画到目标线上下，导致「穿过字」
            val fm = paintTargetLabel.fontMetrics
            // Shifts the baseline by half the glyph height; with ascent −24 and descent 6 the text
            // sits 9px below y, centred on the line.
            val textY = y - (fm.ascent + fm.descent) / 2f
            canvas.drawText(targetText, tx, textY, paintTargetLabel)
        }
    }

    override fun drawMainView(canvas: Canvas?) {
        if (canvas == null) return
        val xs = mScaleX ?: return
        val data = mDataList ?: return
        if (xs.isEmpty()) return
        if (data.isEmpty() || chartHeight <= 0f) return
        // Only slots that have both an x and a data point get bars.
        val count = min(data.size, xs.size)
        val seg =
            when {
                hourXWidth > 0f -> hourXWidth
                // Without a stored segment, spacing is the average gap between the first and last
                // slots; a single slot uses the full chart width.
                count > 1 -> (xs[count - 1] - xs[0]) / (count - 1).toFloat()
                else -> chartWidth
            }
        val barW = barWidthForSegment(seg, count)
        val bottom = mYaxisPaddingTop + chartHeight
        val coreR = barTopRadius
        for (i in 0 until count) {
            val v = (data[i]?.y ?: 0f).toInt()
            // Scores are truncated to Int and zero scores draw no bar, so missing days stay blank.
            if (v <= 0) continue
            val cx = xs[i]
            val py = chartHeight * (maxY - v) / (maxY - minY) + mYaxisPaddingTop
            val rl = cx - barW / 2f
            val rr = cx + barW / 2f
            val rect = RectF(rl, py, rr, bottom)
            // The radius is capped at half the bar width so the rounded corners never exceed the
            // bar.
            canvas.drawRoundRect(rect, min(coreR, barW / 2f), min(coreR, barW / 2f), paintBar)
        }
    }

    private fun barWidthForSegment(seg: Float, count: Int): Float {
        val minW = XunScreenUtils.dp2px(context, 2f).toFloat()
        // A null or blank type is sized as week.
        val t = dataType.takeUnless { it.isNullOrBlank() } ?: "week"
        val ratio =
            when (t) {
                "week" -> 0.56f
                "month" -> 0.30f
                "year" -> 0.42f
                else -> 0.40f
            }
        // 各周期的柱宽上限
        val capPx =
            when (t) {
                "week" -> XunScreenUtils.dp2px(context, 28f).toFloat()
                "month" -> XunScreenUtils.dp2px(context, 7f).toFloat()
                "year" -> XunScreenUtils.dp2px(context, 14f).toFloat()
                else -> XunScreenUtils.dp2px(context, 11f).toFloat()
            }
        val gap =
            when (t) {
                "week" -> XunScreenUtils.dp2px(context, 3f).toFloat()
                "month" -> XunScreenUtils.dp2px(context, 1f).toFloat()
                "year" -> XunScreenUtils.dp2px(context, 2f).toFloat()
                else -> XunScreenUtils.dp2px(context, 2f).toFloat()
            }
        // Width is the smallest of seg × ratio, seg minus gap (at least 2dp) and the period cap;
        // for week with seg 50px at density 1 that is min(28, 47, 28) = 28.
        var w = min(seg * ratio, min((seg - gap).coerceAtLeast(minW), capPx))
        val maxCap = seg * 0.92f
        // coerceIn needs minW no larger than seg × 0.92, which holds when seg is about 2.2dp or
        // more.
        w = w.coerceIn(minW, maxCap)
        return w
    }

    private fun indicatorMinX(): Float = periodPlotLeftX()

    private fun indicatorMaxX(): Float = periodPlotRightX()

    // Keeps the indicator inside the same edges the bars are laid out between.
    private fun clampIndicatorX(x: Float): Float =
        x.coerceIn(indicatorMinX(), indicatorMaxX())

    override fun drawIndicator(canvas: Canvas) {
        if (!isDrawIndicator) return
        if (!isIndicatorUserInteracting) return
        val xs = mScaleX ?: return
        if (xs.isEmpty()) return
        val raw = mIndicatorX ?: return
        // Snaps the finger x to the nearest bar, then stores that bar's x and index for drawYLine.
        val i = indexFromTouchX(clampIndicatorX(raw))
        mIndicatorX = xs[i]
        mIndicatorIndex = i
        drawYLine(canvas)
    }

    private fun indexFromTouchX(touchX: Float): Int {
        val xs = mScaleX ?: return 0
        if (xs.isEmpty()) return 0
        var bi = 0
        var bd = Float.MAX_VALUE
        // Ties keep the lower index because the comparison is strict; an empty array gives 0.
        for (i in xs.indices) {
            val d = abs(xs[i] - touchX)
            if (d < bd) {
                bd = d
                bi = i
            }
        }
        return bi
    }

    private fun notifyIndicatorAt(index: Int) {
        // An out-of-range index reports a score of 0.
        val v = mDataList?.getOrNull(index)?.y ?: 0f
        onScoreIndicatorListener?.invoke(SleepWeekScoreHelper.formatBarScoreDisplay(v.toInt()))
    }

    /** 长按后在柱区内吸附到最近的柱中心 x */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Returning false when the indicator is off or there is no data lets the parent handle the
        // touch.
        if (!isDrawIndicator) return false
        if (mDataList.isNullOrEmpty()) return false
        return handleIndicatorTouchEvent(event)
    }

    private fun handleIndicatorTouchEvent(event: MotionEvent): Boolean {
        val xs = mScaleX ?: return false
        if (xs.isEmpty()) return false
        // A second finger cancels any pending or active indicator.
        if (event.pointerCount > 1) {
            resetIndicatorInteraction()
            return false
        }
        return when (event.actionMasked) {
            MotionEvent.ACTION_DOWN -> {
                // The parent may still intercept until the long press fires, so scrolling keeps
                // working.
                parent?.requestDisallowInterceptTouchEvent(false)
                indicatorDownX = event.x
                indicatorDownY = event.y
                resetIndicatorInteraction()
                scheduleIndicatorLongPress()
                true
            }
            MotionEvent.ACTION_MOVE -> {
                // Before activation, moving past the touch slop cancels the long press; the
                // gesture is still consumed.
                if (!indicatorLongPressActivated) {
                    if (abs(event.x - indicatorDownX) > indicatorTouchSlop ||
                        abs(event.y - indicatorDownY) > indicatorTouchSlop
                    ) {
                        cancelIndicatorLongPress()
                        parent?.requestDisallowInterceptTouchEvent(false)
                    }
                    true
                } else {
                    // Once active, the parent is blocked from intercepting so horizontal drags
                    // move the indicator instead of scrolling.
                    parent?.requestDisallowInterceptTouchEvent(true)
                    isIndicatorUserInteracting = true
                    isMoveCenter = false
                    mIndicatorX = clampIndicatorX(event.x)
                    val idx = indexFromTouchX(mIndicatorX!!)
                    notifyIndicatorAt(idx)
                    invalidate()
                    true
                }
            }
            MotionEvent.ACTION_UP,
            MotionEvent.ACTION_CANCEL,
            -> {
                cancelIndicatorLongPress()
                // Read before resetIndicatorInteraction clears it; only an activated press returns
                // true and fires the dismiss listener.
                val shouldDismiss = indicatorLongPressActivated
                resetIndicatorInteraction()
                if (shouldDismiss) {
                    onScoreIndicatorDismissListener?.invoke()
                }
                shouldDismiss
            }
            else -> false
        }
    }

    private fun resetIndicatorInteraction() {
        // Clears the pending callback and the active state; mIndicatorX null makes drawIndicator
        // draw nothing.
        cancelIndicatorLongPress()
        indicatorLongPressActivated = false
        isIndicatorUserInteracting = false
        mIndicatorX = null
    }

    /** 长按选中后手指抬起或取消时回调 */
    var onScoreIndicatorDismissListener: (() -> Unit)? = null

    /**
     * week 模式下方日标签，按索引取用；对应项为空时按日期格式化
     */
    var weekBottomLabels: Array<String>? = null
        set(value) {
            // Redraws so new labels appear without a new setData call.
            field = value
            invalidate()
        }

    /** 长按选中后回调时：display 为分值字符串，如 "26" */
    var onScoreIndicatorListener: ((String) -> Unit)? = null

    private var indicatorDownX = 0f
    private var indicatorDownY = 0f
    // Movement threshold, in pixels, that cancels a pending long press.
    private val indicatorTouchSlop = ViewConfiguration.get(context).scaledTouchSlop
    private val indicatorLongPressTimeoutMs = ViewConfiguration.getLongPressTimeout().toLong()
    // Main-looper handler, so the long-press runnable runs on the UI thread and can touch view
    // state.
    private val indicatorLongPressHandler = Handler(Looper.getMainLooper())
    // Set only between scheduling and firing or cancelling; the runnable ignores a callback that
    // arrives after cancellation.
    private var indicatorLongPressPending = false
    private var indicatorLongPressActivated = false
    private var isIndicatorUserInteracting = false
    // Activates the indicator at the finger-down x, snaps it to the nearest bar and reports that
    // score; with no data it does nothing.
    private val indicatorLongPressRunnable = Runnable {
        if (!indicatorLongPressPending) return@Runnable
        if (mDataList.isNullOrEmpty()) return@Runnable
        indicatorLongPressPending = false
        indicatorLongPressActivated = true
        isIndicatorUserInteracting = true
        isMoveCenter = false
        mIndicatorX = clampIndicatorX(indicatorDownX)
        val idx = indexFromTouchX(mIndicatorX!!)
        notifyIndicatorAt(idx)
        invalidate()
    }

    private fun scheduleIndicatorLongPress() {
        // Cancelling first keeps at most one pending callback.
        cancelIndicatorLongPress()
        indicatorLongPressPending = true
        indicatorLongPressHandler.postDelayed(indicatorLongPressRunnable, indicatorLongPressTimeoutMs)
    }

    private fun cancelIndicatorLongPress() {
        indicatorLongPressPending = false
        indicatorLongPressHandler.removeCallbacks(indicatorLongPressRunnable)
    }

    override fun onDetachedFromWindow() {
        // Removes any pending long press so it cannot fire after the view leaves the window.
        cancelIndicatorLongPress()
        super.onDetachedFromWindow()
    }
}
