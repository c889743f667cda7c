/*
 * Draws a 24-hour HRV chart on top of BaseLineView and handles its touch indicator. drawMainView
 * keeps readings whose y is positive, sorts them by minute of day and places each one horizontally
 * in proportion to that minute over 1440. It then joins them with segments and draws each as a
 * white disc under a ring colored by HRV level. drawIndicator snaps the vertical indicator to the
 * nearest reading within a threshold, or derives a time from the indicator position, reports
 * showValue and time through callBack, then draws the line, highlight, info box and bottom slider
 * in that order. Both methods repeat the same x-mapping formula, so padding or twoPointTextWdith
 * changes must be made in both places.
 */
package com.evdevan.chart.widget.health

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.BaseLineView
import com.evdevan.model_chart.R
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.base.utils.HRVUtils
import kotlin.math.roundToInt

/**
 * HRV 24 小时分布图的渲染 View
 */
class HrvDayView(context: Context, attrs: AttributeSet) : BaseLineView(context, attrs) {
    private lateinit var mLinePaint: Paint
    /**
     * Outer radius in pixels for every data ring and for the selection highlight.
     */
    val radius: Float = XunScreenUtils.dp2px(context, 5f).toFloat()
    private var hrvIndicatorLinePaint: Paint? = null
    private var mInfoBoxBgPaint: Paint? = null
    private var mInfoBoxTextPaint: Paint? = null
    private var mInfoBoxTextPaintSecond: Paint? = null
    /**
     * Ring paint; drawMainView overwrites its color for each point, so after a draw it holds the
     * last point's level color. Its strokeWidth also sets how far the white disc is inset.
     */
    private var mPaintCircleTop:Paint? = null
    /**
     * Stroke paint that drawSelectionHighlight temporarily recolors white and then restores.
     */
    private var mPaintCircleWhite: Paint? = null
    private var mPaintCircleSelect: Paint? = null
    private var mPaintLineIn: Paint? = null
    private var onePointPaint: Paint? = null

    /** 绘制用数据点：x 为当日分钟，yMs 为 HRV 值，point 为像素坐标 */
    private data class HrvDayPlotPoint(val x: Float, val yMs: Float, val point: PointF)

    override fun initData() {
        super.initData()
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        mPaintCircleTop = Paint().apply {
            style = Paint.Style.STROKE
        }

        mPaintCircleWhite = Paint().apply {
            style = Paint.Style.STROKE
        }

        onePointPaint = Paint().apply {
            style = Paint.Style.STROKE
        }


        mPaintCircleSelect = Paint().apply {
            style = Paint.Style.FILL
        }

        /**
         * Paint for the connecting segments between readings in drawMainView.
         */
        mPaintLineIn = Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.color_weight_pro_bg)
            strokeWidth = XunScreenUtils.dp2px(context, 2.5f).toFloat()
            isAntiAlias = true
        }


        mLinePaint = Paint().apply {
            style = Paint.Style.STROKE
        }


        mPaintCircleTop?.color = ContextCompat.getColor(context, R.color.color_focus)
        mPaintCircleTop?.strokeWidth = XunScreenUtils.dp2px(context, 1f).toFloat()

        mPaintCircleWhite?.strokeWidth = XunScreenUtils.dp2px(context, 1f).toFloat()
        mPaintCircleWhite?.color = ContextCompat.getColor(context, R.color.color_health_select_circle_stroke)

        onePointPaint?.strokeWidth = XunScreenUtils.dp2px(context, 1f).toFloat()
        onePointPaint?.color = ContextCompat.getColor(context, R.color.color_focus)

        mPaintCircleSelect?.color = ContextCompat.getColor(context, R.color.color_focus)

        mLinePaint.let {
            it.color = ContextCompat.getColor(context, R.color.color_focus)
            it.strokeWidth = XunScreenUtils.dp2px(context, 2.5f).toFloat()
            it.isAntiAlias = true
        }

        hrvIndicatorLinePaint = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_select_line)
            strokeWidth = XunScreenUtils.dp2px(context, 1f).toFloat()
        }

        mInfoBoxBgPaint = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.color_health_ring_bg)
            isAntiAlias = true
        }

        // block1: HRV状态文字
        mInfoBoxTextPaint = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.color_focus)
            textSize = XunScreenUtils.sp2px(context, 14f)
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
        }

        // block2: "HRV xxms  <时刻>"
        mInfoBoxTextPaintSecond = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.color_txt_black_60)
            textSize = XunScreenUtils.sp2px(context, 12f)
            isAntiAlias = true
            textAlign = Paint.Align.LEFT
        }

    }

    /**
     * 彩点取色：按 HRV 分级 [HRVUtils.resolveHrvLevelColorResByValue] 取色。
     */
    private fun hrvLevelColor(yMs: Float): Int =
        ContextCompat.getColor(context, HRVUtils.resolveHrvLevelColorResByValue(yMs.roundToInt()))


    /**
     * 0–1440 当日分钟 → 归一化横坐标（分母 1440，非按点数铺满）。
     */
    private fun hrvDayXRatio(xValue: Float): Float {
        val maxGlobalMin = (24 * 60).toFloat()
        return xValue / maxGlobalMin
    }

    /** 当日时刻（0–1440 分钟）→ 当日 0 点起算的秒数，用于 [TimeUtils.min2Hour]。 */
    private fun hrvDayTimeSeconds(xValue: Float): Int =
        (xValue * 60f).roundToInt().coerceIn(0, 86400)

    override fun drawMainView(canvas: Canvas?) {
        // A null or empty list draws nothing, not even segments.
        if (mDataList == null || mDataList!!.isEmpty()) {
            return
        }

        // 0 点/24:00 两侧各留出半个 twoPointTextWdith，绘图边界内按时刻等比例放置（不按点平均分条）。
        val originalPoints = mDataList!!
            .filter { it != null && it.y != null && it.y!! > 0f }
            .map { model ->
                val y = model!!.y!!
                // maxY maps to mYaxisPaddingTop and minY to the bottom; e.g. maxY 120, minY 0,
                // chartHeight 300, y 60 gives 150 px below the top padding.
                val yPos = (maxY - y) / (maxY - minY) * chartHeight + mYaxisPaddingTop
                val xRatio = hrvDayXRatio(model.x!!)
                // Half of twoPointTextWdith is reserved at each end; e.g. width 1000, left 40,
                // right 20, twoPointTextWdith 60 leave an 880 px span, so minute 720 sits at
                // 40+30+440 = 510.
                val xPos = mXaxisPaddingLeft + twoPointTextWdith / 2f +
                        xRatio * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight - twoPointTextWdith)
                // The raw minute and value are kept for sorting and color lookup; sorting makes
                // segments join in time order whatever the list order.
                HrvDayPlotPoint(model.x!!, model.y!!, PointF(xPos, yPos))
            }
            .sortedBy { it.x }

        // Reached when every reading is null or non-positive.
        if (originalPoints.isEmpty()) {
            return
        }

        // A single reading gets only its dot.
        if (originalPoints.size > 1) {
            for (i in 0 until originalPoints.size - 1) {
                canvas?.drawLine(originalPoints[i].point.x,
                    originalPoints[i].point.y,
                    originalPoints[i + 1].point.x,
                    originalPoints[i + 1].point.y,
                    mPaintLineIn!!)
            }
        }

        val mCircleWhitePaint = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.white)
            isAntiAlias = true
        }

        // The disc radius reaches the inner edge of the centered ring stroke, e.g. radius 15 px
        // with a 3 px stroke gives 13.5 px.
        val whiteRingInset = (mPaintCircleTop?.strokeWidth ?: XunScreenUtils.dp2px(context, 1f).toFloat())
        val whiteRadius = radius - whiteRingInset / 2f

        // All discs are drawn before any ring, so overlapping neighbours never hide each other's
        // rings.
        originalPoints.forEach { pt ->
            canvas?.drawCircle(pt.point.x, pt.point.y, whiteRadius, mCircleWhitePaint)
        }

        originalPoints.forEach { pt ->
            mPaintCircleTop?.color = hrvLevelColor(pt.yMs)
            canvas?.drawCircle(
                pt.point.x,
                pt.point.y,
                radius,
                mPaintCircleTop!!
            )
        }
    }

    override fun drawIndicator(canvas: Canvas) {
        // When isDrawIndicator is off, nothing is drawn or reported.
        if (!isDrawIndicator) return

        calculateXValue()
        // "- -" marks the no-point-selected state and is tested again after snapping.
        time = "- -"

        // 防误触阈值：dp2px(12) 与 0.45 倍小时宽取较大值
        val hourXWidthPix = Math.max(XunScreenUtils.dp2px(context, 12f).toFloat(), hourXWidth * 0.45f)

        // 从有效点中找最近点
        var currentModel: BaseChartModel? = null
        var currentModelX = 0f
        var nearestDistance = Float.MAX_VALUE

        // Uses the same x mapping as drawMainView. The strict < keeps the earlier reading on equal
        // distances, and mIndicatorX must already be set.
        for (model in mDataList!!) {
            if (model?.y == null || model.y!! <= 0f) continue
            val xRatio = hrvDayXRatio(model.x!!)
            val dataXPos = mXaxisPaddingLeft + twoPointTextWdith / 2f +
                    xRatio * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight - twoPointTextWdith)
            val dist = Math.abs(mIndicatorX!! - dataXPos)
            if (dist < nearestDistance) {
                nearestDistance = dist
                currentModel = model
                currentModelX = dataXPos
            }
        }

        // 超出防误触阈值则清空
        if (currentModel == null || nearestDistance > hourXWidthPix) {
            // With no reading within hourXWidthPix, nothing is selected and time stays "- -".
            currentModel = null
        } else {

            // 指示线离起点比离最近点更近时回到起点，否则吸附到最近点
            val distToStart = Math.abs(mIndicatorX!! - x1)
            // If the indicator is at least as close to the point as to x1, it snaps to the point.
            // For example, indicator 120, x1 100 and point 150 give 20 < 30, so it returns to x1.
            val distToPoint = Math.abs(mIndicatorX!! - currentModelX)

            if (distToStart >= distToPoint) {
                mIndicatorX = currentModelX
                // The reading's minute of day becomes seconds for the displayed time.
                val timeSeconds = hrvDayTimeSeconds(currentModel.x!!)
                time = TimeUtils.min2Hour(timeSeconds)
            } else {
                // Returning to x1 leaves time at "- -", so the fallback below computes the time
                // for x1, which is 0 seconds.
                mIndicatorX = x1
                currentModel = null
            }
        }

        // A null selection leaves showValue untouched here; the blocks below reset it.
        updateSelectionState(currentModel)

        // 有有效点判断
        val hasValidData = mDataList?.any { it?.y != null && it.y!! > 0f } == true
        // With no positive reading, the indicator parks at x1 and time is set, so the next block
        // is skipped.
        if (!hasValidData) {
            mIndicatorX = x1
            showValue = "- -"
            time = TimeUtils.min2Hour(0)
        }

        // 有数据但未选中点：由指示线 x 坐标反算时刻
        if (time == "- -" && hasValidData) {
            // Example: x2−x1 of 1440 px gives 1 px per minute, so an indicator 300 px right of x1
            // reads 300 minutes, i.e. 18000 s.
            showValue = "- -"
            val totalMinutes = (24 * 60).toFloat()
            val minuteWidth = (x2 - x1) / totalMinutes
            val timeSeconds = if (minuteWidth <= 0f) 0
            else ((mIndicatorX!! - x1) / minuteWidth * 60f).roundToInt().coerceIn(0, 86400)
            time = TimeUtils.min2Hour(timeSeconds)
        }

        // Sends the empty first field, showValue, 0, time and currentDate to the listener on every
        // indicator draw.
        callBack?.moveBackValue("", showValue, 0, time, currentDate)

        // 竖直指示线
        drawHrvIndicatorVerticalLine(canvas)

        // 选中点高亮
        drawSelectionHighlight(canvas, currentModel, currentModelX)

        // 信息框
        if (currentModel != null && currentModel.y!! > 0f) {
            // The info box is drawn after the line and highlight so it sits on top of them; the
            // slider comes last.
            drawInfoBox(canvas, currentModel, currentModelX, time)
        }

        // 底部滑块
        drawBottomSlidingShoe(canvas)
    }



    /**
     * y 轴顶端刻度线的 Y（像素）。
     */
    private fun topYScaleLineY(): Float {
        // With no y ticks or a degenerate range, the line starts at the top padding.
        if (mYaxis.isEmpty() || maxY <= minY) {
            return mYaxisPaddingTop.toFloat()
        }
        val topScaleValue = mYaxis.max()
        return mYaxisPaddingTop + chartHeight * (maxY - topScaleValue) / (maxY - minY)
    }

    /**
     * HRV 专用竖直指示线：从 y 轴顶刻度 [topYScaleLineY] 画到 [BaseLineView.getLineY]；
     * 只在 [BaseLineView.isIndicatorDrawLine] 时画。
     */
    private fun drawHrvIndicatorVerticalLine(canvas: Canvas) {
        // Returns quietly when the line flag is off, the indicator x is unset or the paint is
        // missing.
        if (!isIndicatorDrawLine) return
        val xLine = mIndicatorX ?: return
        val linePaint = hrvIndicatorLinePaint ?: return

        val lineTopY = topYScaleLineY()
        canvas.drawLine(xLine, lineTopY, xLine, lineY, linePaint)
    }

    /**
     * 更新选中状态：只更新 showValue（markerView 数值），不绘制圆点。
     */
    private fun updateSelectionState(selectedPoint: BaseChartModel?) {
        if (selectedPoint == null) return

        // Truncates, so 59.9 shows as "59".
        val y = selectedPoint.y!!.toInt()
        showValue = if (y > 0) y.toString() else "- -"
    }

    /**
     * 强调当前选中点：白色描边圆 + 内部 color_focus 实心圆（内半径 = radius−2）。
     */
    private fun drawSelectionHighlight(canvas: Canvas, selectedPoint: BaseChartModel?, selectX: Float) {
        if (selectedPoint == null) return
        // Value check uses the truncated integer, so 0 < y < 1 draws no highlight.
        if (selectedPoint.y!!.toInt() <= 0) return
        val y = selectedPoint.y!!
        val finalPointRadius = radius
        val insetDp = 2f
        // Example: radius 15 px gives an inner disc of 13 px.
        val innerHighlightRadius = (finalPointRadius - insetDp)

        // Same y formula as drawMainView, so the highlight lands on the plotted dot.
        val dataPointY = mYaxisPaddingTop + chartHeight * (maxY - y) / (maxY - minY)

        // This paint is a stroke, so it draws a white ring over the level ring; the color is
        // restored so the configured stroke color survives.
        mPaintCircleWhite?.let { paint ->
            val originalColor = paint.color

            paint.color = ContextCompat.getColor(context, R.color.white)

            canvas.drawCircle(selectX, dataPointY, finalPointRadius, paint)
            paint.color = originalColor
        }

        mPaintCircleSelect?.color = ContextCompat.getColor(context, R.color.color_focus)
        canvas.drawCircle(selectX, dataPointY, innerHighlightRadius, mPaintCircleSelect!!)
    }

    /**
     * 绘制选中数据信息框：圆角背景 + 第一行 HRV 状态文字 + 第二行 "HRV xxms  <时刻>"。
     * 优先放在指示线右侧，放不下放左侧，两侧都放不下时贴靠空间较大一侧的边界。
     */
    private fun drawInfoBox(canvas: Canvas, model: BaseChartModel, x: Float, timeStr: String) {
        val valueInt = model.y!!.toInt()
        if (valueInt <= 0) return

        // State text is looked up from the integer value as a string.
        val block1Text = HRVUtils.getHrvStateTextByCache(valueInt.toString())
        val hrvUnit = "ms"
        val block2Text = "HRV $valueInt$hrvUnit  $timeStr"

        val padding = XunScreenUtils.dp2px(context, 8f)
        val lineGap = XunScreenUtils.dp2px(context, 1f)
        val edgeGap = XunScreenUtils.dp2px(context, 1f)
        val borderRadius = XunScreenUtils.dp2px(context, 7f).toFloat()

        // 实测两行宽度
        val block1Width = mInfoBoxTextPaint?.measureText(block1Text) ?: 0f
        val block2Width = mInfoBoxTextPaintSecond?.measureText(block2Text) ?: 0f

        val fmDrawValue = mInfoBoxTextPaint?.fontMetrics
        val fmSecond = mInfoBoxTextPaintSecond?.fontMetrics
        val block1Height = (fmDrawValue?.descent ?: 0f) - (fmDrawValue?.ascent ?: 0f)
        val block2Height = (fmSecond?.descent ?: 0f) - (fmSecond?.ascent ?: 0f)
        val outerWidth = maxOf(block1Width, block2Width) + 2 * padding
        // Height covers top and bottom padding plus edgeGap, both text heights (descent − ascent)
        // and the gap between lines.
        val outerHeight = padding + edgeGap + block1Height + lineGap + block2Height + padding + edgeGap

        // 信息框顶边与 y 轴顶刻度线对齐
        val axisTopY = topYScaleLineY()
        val outerTop = axisTopY
        val outerBottom = axisTopY + outerHeight

        val leftDx = XunScreenUtils.dp2px(context, 8f)
        // drawIndicator has already snapped mIndicatorX to the selected point, so this normally
        // equals x.
        val selectX = mIndicatorX ?: x

        val rightEdge = mWidth - mXaxisPaddingRight
        val rightStart = selectX + leftDx
        val rightAvailable = rightEdge - rightStart

        val leftStart = selectX - leftDx
        val leftEdge = mXaxisPaddingLeft
        val leftAvailable = leftStart - leftEdge

        val outerLeft: Float
        // Order is right side, left side, then flush against the edge with more room. Example:
        // rightEdge 980, selectX 900, leftDx 24 leave 56 px on the right, so a 200 px box tries
        // the left.
        if (rightAvailable >= outerWidth) {
            outerLeft = rightStart
        } else if (leftAvailable >= outerWidth) {
            outerLeft = leftStart - outerWidth
        } else if (rightAvailable > leftAvailable) {
            outerLeft = mWidth - mXaxisPaddingRight - outerWidth
        } else {
            outerLeft = mXaxisPaddingLeft
        }
        val outerRight = outerLeft + outerWidth

        val outerRect = RectF(outerLeft, outerTop, outerRight, outerBottom)
        mInfoBoxBgPaint?.let {
            canvas.drawRoundRect(outerRect, borderRadius, borderRadius, it)
        }

        // ascent is negative, so subtracting it puts the top of the glyphs padding + edgeGap below
        // the box top.
        val block1Baseline = outerTop + padding + edgeGap - (fmDrawValue?.ascent ?: 0f)
        mInfoBoxTextPaint?.let {
            canvas.drawText(block1Text, outerLeft + padding, block1Baseline, it)
        }

        // The second baseline sits below the first line's descent, the gap, and the second paint's
        // ascent.
        val block2Baseline = block1Baseline + (fmDrawValue?.descent ?: 0f) + lineGap - (fmSecond?.ascent ?: 0f)
        mInfoBoxTextPaintSecond?.let {
            canvas.drawText(block2Text, outerLeft + padding, block2Baseline, it)
        }
    }

}
