/*
 * Renders a home-screen sport chart on top of HomeLineView and picks one of three layouts from
 * detailType: a row of up to five hump-shaped segments, a heart-zone-framed line for type 11, or a
 * plain line chart for everything else. Callers hand in data through insertDataAndRefresh.
 * drawMainView then resets the shared point lists and dispatches on detailType. Both line layouts
 * end in drawSportLine, which draws the axis labels, maps each point into the area bounded by the
 * margin fields and hands runs of points to the parent's drawDataList. Margins and paint settings
 * are shared mutable state, so every branch sets what it needs at its own start.
 */
package com.evdevan.chart.widget.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Rect
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.module.common.date.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils

import kotlin.math.ceil
import kotlin.math.min
import kotlin.math.roundToInt

/**
 * The view depends on parent state such as chartDataList, maxY, minY, mWidth, mHeight, the margin
 * fields and the paints, and these must be filled before drawMainView can produce a chart.
 */
class HomeSportView(context: Context, attrs: AttributeSet) : HomeLineView(context, attrs) {
    /**
     * Baseline of the upper heart-zone legend text. drawTriathlonSegments writes it and
     * drawYAxisScale reads it, so the max Y label shares that baseline when detailType is 11.
     */
    private var tSegmentsMaxY: Float = 0f
    /**
     * Baseline of the lower legend text, paired with tSegmentsMaxY for the min Y label in the type
     * 11 layout.
     */
    private var tSegmentsMinY: Float = 0f
    /**
     * Selects the layout in drawMainView and the label format in drawYAxisScale.
     */
    private var detailType: Int = 0
    /**
     * Reference value for the heart-zone thresholds; with 195 the zone limits are 117, 136.5, 156
     * and 175.5.
     */
    private var maxValue = 195 // 用户最大心率，用于划分心率区间
    /**
     * Snapshot of the parent's marginTop taken at construction, so drawSportSegments can restore
     * it after the other layouts have overwritten marginTop.
     */
    private val sportMarginTop = marginTop

    fun insertDataAndRefresh(detailType: Int, mChartDataList: MutableList<BaseChartModel>, maxValue: Int) {
        // Both fields are stored before delegating, so any later draw sees the new layout and zone
        // reference together with the new data.
        this.detailType = detailType
        this.maxValue = maxValue
        super.insertDataAndRefresh(mChartDataList)
    }

    override fun drawMainView(canvas: Canvas) {
        // The parent draws first, and the early return leaves only its output when there is no
        // data.
        super.drawMainView(canvas)
        if (chartDataList.isEmpty()) return

        // 清除以前的曲线数据
        mValuePointList.clear()
        // 清除以前的关键点
        mValidDataList?.clear()
        // Measured only while maxValueHeight is still 0, so later calls keep the first height.
        if (showMaxValue && maxValueHeight == 0) {
            val temp = Rect()
            mPaintText.getTextBounds("00", 0, 2, temp)
            maxValueHeight = temp.height()
        }

        // 核心代码，按详情类型绘制细分线段
        when (detailType) {
            // Detail type 8 takes the segment layout, 11 the legend-framed line and anything else
            // the plain line.
            8 -> {
                drawSwimSegments(canvas)
            }
            11 -> {
                drawTriathlonSegments(canvas)
            }
            else -> {
                drawSportSegments(canvas)
            }
        }
    }

    private fun drawSportSegments(canvas: Canvas) {
        mLineStrokePaint.color = Color.WHITE
        // Restoring the saved top margin is needed because the other layouts leave their own
        // marginTop behind after a draw.
        marginTop = sportMarginTop
        marginLeft = ConvertUtils.dp2px(30f).toFloat()
        marginRight = ConvertUtils.dp2px(23f).toFloat()
        marginBottom = ConvertUtils.dp2px(17f).toFloat()
        drawSportLine(canvas)
    }

    private fun drawTriathlonSegments(canvas: Canvas) {
        mLineStrokePaint.color = Color.WHITE
        // Margins are assigned here, not adjusted, before the += further down, so repeated redraws
        // do not keep growing them.
        marginTop = ConvertUtils.dp2px(20f).toFloat()
        marginBottom = ConvertUtils.dp2px(20f).toFloat()
        marginLeft = ConvertUtils.dp2px(30f).toFloat()
        marginRight = ConvertUtils.dp2px(23f).toFloat()
        mPaintText.textAlign = Paint.Align.LEFT
        mCirclePaint.textAlign = Paint.Align.CENTER

        // 设置心率区间
        val (maxTextKey, maxTextColor) = getHeartZoneTextAndColor(maxY)
        val (minTextKey, minTextColor) = getHeartZoneTextAndColor(minY)
        val maxTextRect = Rect()
        val minTextRect = Rect()
        mPaintText.getTextBounds(minTextKey, 0, minTextKey.length, maxTextRect) // 获取文本矩阵
        mPaintText.getTextBounds("0", 0, 1, minTextRect) // 获取文本矩阵
        val textHeight = maxTextRect.height() // 文本高度
        // Legend dots sit three widths of a measured "0" right of the left margin, and their text
        // starts two radii further right.
        val midTop = marginLeft + minTextRect.width() * 3 // 图形的中心横坐标

        // 最大心率区间的图形和文本
        mCirclePaint.color = maxTextColor
        canvas.drawCircle(midTop, marginTop, bigRadius, mCirclePaint)
        // The dot is centered exactly on marginTop, and the text baseline sits half a text height
        // below it.
        tSegmentsMaxY = marginTop + textHeight / 2f
        canvas.drawText(maxTextKey, midTop + 2 * bigRadius, tSegmentsMaxY, mPaintText)

        // 最小心率区间的图形和文本
        mCirclePaint.color = minTextColor
        // The lower legend row sits one text height above the bottom margin, and its dot is
        // centered half a text height higher to line up with the text.
        val minY = mHeight - marginBottom - textHeight.toFloat() // 图形的纵坐标
        canvas.drawCircle(midTop, minY - textHeight / 2, bigRadius, mCirclePaint)
        tSegmentsMinY = mHeight - marginBottom - textHeight.toFloat() // 文本纵坐标
        canvas.drawText(minTextKey, midTop + 2 * bigRadius, tSegmentsMinY, mPaintText)

        // 调整上下边界值
        marginTop += textHeight
        // The top grows by one text height and the bottom by two and a half, so the plotted line
        // stays between the two legend rows instead of overlapping them.
        marginBottom += textHeight * 2 + textHeight / 2

        // This call must come after the legend, because drawYAxisScale reads tSegmentsMaxY and
        // tSegmentsMinY set above.
        drawSportLine(canvas)
    }

    private fun drawSportLine(canvas: Canvas) {
        // 最大值的坐标
        val maxPoint = PointF()
        // 记录X轴的最大值
        val xAxisMax = chartDataList.last().x!!
        drawXAxisScale(canvas, xAxisMax / 60f)
        // 设置Y轴
        drawYAxisScale(canvas)
        for ((index, data) in chartDataList.withIndex()) {
            // y轴坐标
            val y = when {
                // Values at or beyond the range are clamped to the plot edges, and values inside
                // are mapped linearly. With maxY 180, minY 100 and y 140, the point lands halfway
                // between marginTop and mHeight - marginBottom.
                data.y!! >= maxY -> marginTop
                data.y!! <= minY -> mHeight - marginBottom
                else -> marginTop + (maxY - data.y!!) / (maxY - minY) * (mHeight - marginTop - marginBottom)
            }
            // x轴坐标
            val xPosition = marginLeft + data.x!! / xAxisMax * (mWidth - marginLeft - marginRight)
            val point = PointF(xPosition, y)

            // Points accumulate in mValuePointList until one of the break conditions below hands
            // them to drawDataList.
            mValuePointList.add(point)

            // 断开折线场景：1.后面有断点 2.上穿下 3.下穿上
            if (index + 1 < chartDataList.size) {
                // A gap of 180 or more in x, or a sign change between neighbors, ends the current
                // run, so no line joins across the gap or the zero crossing. The last point always
                // ends a run.
                if (chartDataList[index + 1].x!! - data.x!! >= 180f) {
                    // 数据有断点
                    drawDataList(canvas)
                } else if ((data.y!! > 0 && chartDataList[index + 1].y!! < 0)
                    || (data.y!! < 0 && chartDataList[index + 1].y!! > 0)
                ) {
                    // 数据无断点，需要看上穿下或者下穿上
                    drawDataList(canvas)
                }
            } else {
                // 当处于最后一个点时，无需考虑断点，直接画图
                drawDataList(canvas)
            }

            // This tests exact equality with maxY; if no point matches, maxPoint keeps its initial
            // 0,0 and the marker is drawn there.
            if (data.y!! == maxY) {
                maxPoint.x = xPosition
                maxPoint.y = y
            }
        }

        if (showMaxValue) {
            mCirclePaint.style = Paint.Style.FILL
            // The marker is a focus-colored dot under a smaller white dot, and mCirclePaint keeps
            // the white color afterwards.
            canvas.drawCircle(maxPoint.x, maxPoint.y, bigRadius, mCirclePaint.apply {
                color = ContextCompat.getColor(context, R.color.color_focus)
            })
            canvas.drawCircle(maxPoint.x, maxPoint.y, smallRadius, mCirclePaint.apply {
                color = Color.WHITE
            })
        }
    }

    /**
     * 绘制X轴刻度
     * @param xAxisMax 记录X轴的最大值
     */
    private fun drawXAxisScale(canvas: Canvas, xAxisMax: Float) {
        mPaintText.color = Color.WHITE
        mPaintText.textSize = ConvertUtils.sp2px(9f).toFloat()
        // Every label is centered except the last, which is switched to right alignment below so
        // it stays inside the right margin; that alignment remains on the paint after the loop.
        mPaintText.textAlign = Paint.Align.CENTER
        // 刻度单位
        val (x1, xEndScale) = calculateX1AndScaleCount(xAxisMax)
        // 设置刻度
        for (j in 0..xEndScale) {
            // 设置文本，不足1min时显示<1
            val text = if (j == 0) {
                "0"
            } else if (xAxisMax < 1 && j == 1) {
                "<1"
            } else {
                (x1 * j).toInt().toString()
            }
            // Tick j sits at j*x1 out of xAxisMax across the plot width. With xAxisMax 12, x1 is
            // 5, so ticks 0, 5 and 10 fall at 0, 5/12 and 10/12 of the width. Under one minute x1
            // equals xAxisMax, so the "<1" label lands at the right edge.
            val xKey = marginLeft + (mWidth - marginLeft - marginRight) * j * x1 / xAxisMax
            // Labels sit in the bottom margin, a third of its height above the view's bottom.
            val yKey = mHeight - marginBottom / 3f
            if (j == xEndScale) {
                mPaintText.textAlign = Paint.Align.RIGHT
            }
            canvas.drawText(text, xKey, yKey, mPaintText)
        }
    }

    /**
     * X 轴刻度的设置策略
     * @param xAxisMax 记录X轴的最大值
     * @return x1: 刻度单位； xEndScale: 记录X轴最后一个刻度的下标
     */
    private fun calculateX1AndScaleCount(xAxisMax: Float): Pair<Float, Int> {
        // Each band picks a tick count after zero. Below 10 the step is the ceiling of half the
        // span, so 5 gives a step of 3 and one tick. Values between the listed bands, such as 25
        // to 30 or from 75 up, fall to the last branch.
        return if (xAxisMax < 1) {
            // 1min以内
            Pair(xAxisMax, 1)
        } else if (xAxisMax < 10) {
            // 1-10min
            Pair(ceil(xAxisMax / 2f), 1)
        } else if (xAxisMax < 15) {
            // 10-15min
            val x1 = ceil(xAxisMax / 3f / 5f) * 5f
            Pair(x1, 2)
        } else if (xAxisMax in 15f..19.99f || xAxisMax in 30f..39.99f) {
            // 15-20min or 30-40min
            val x1 = ceil(xAxisMax / 4f / 5f) * 5f
            // For example, 35 gives ceil(35/20) = 2, a step of 10 and ticks at 10, 20 and 30 after
            // zero.
            Pair(x1, 3)
        } else if (xAxisMax in 20f..24.99f || xAxisMax in 40f..49.99f || xAxisMax in 60f..74.99f) {
            // 20-25min or 40-50min or 60-75min
            val x1 = ceil(xAxisMax / 5f / 5f) * 5f
            // For example, 45 gives ceil(1.8)·5 = 10 and four ticks after zero, the last at 40.
            Pair(x1, 4)
        } else {
            // 其余情况
            val x1 = ceil(xAxisMax / 6f / 5f) * 5f
            // The fallback aims for six steps of a multiple of 5, capped at five ticks after zero.
            // 100 gives a step of 20 and five ticks, and 27 gives a step of 5 and ticks up to 25.
            Pair(x1, min(5, (xAxisMax / x1).toInt()))
        }
    }

    private fun drawYAxisScale(canvas: Canvas) {
        // 设置刻度
        mPaintText.color = Color.WHITE
        mPaintText.textSize = ConvertUtils.sp2px(9f).toFloat()
        mPaintText.textAlign = Paint.Align.RIGHT
        // Labels are padded 5% beyond the data range, so maxY 160 gives 168 and minY 100 gives
        // about 95.2.
        val maxTextValue = 1.05f * maxY
        val minTextValue = minY / 1.05f

        //为了让文字对齐及美观,部分数字的统计值向上取整
        val (maxText, minText) = when (detailType) {
            // Branches 2 and 10 convert through Meter2Foot, and 10 always shows "0" at the bottom.
            // Branches 1, 3 and 7 go through kmH2sKm and a unit conversion before
            // getPaceSecondText formats them.
            2 -> {
                // 海拔
                Pair(UnitConvertUtils.getInstance().Meter2Foot(maxTextValue + 1f).roundToInt()
                    .toString(),
                    UnitConvertUtils.getInstance().Meter2Foot(minTextValue).roundToInt().toString())
            }
            1, 3 -> {
                // 配速换算为英制显示
                val maxTextSpeed = UnitConvertUtils.getInstance().kmH2sKm(maxTextValue)
                val minTextSpeed = UnitConvertUtils.getInstance().kmH2sKm(minTextValue)
                Pair(CommonUtils.getPaceSecondText(UnitConvertUtils.getInstance().Mile2Km(maxTextSpeed.toFloat()).roundToInt()),
                    CommonUtils.getPaceSecondText(UnitConvertUtils.getInstance().Mile2Km(minTextSpeed.toFloat()).roundToInt()))
            }
            7 -> {
                // 泳池配速，换算为码制显示
                val maxTextSpeed = UnitConvertUtils.getInstance().kmH2sKm(maxTextValue) / 10
                // Branch 7 divides the kmH2sKm result by 10 before Yd2Meter.
                val minTextSpeed = UnitConvertUtils.getInstance().kmH2sKm(minTextValue) / 10
                Pair(CommonUtils.getPaceSecondText(UnitConvertUtils.getInstance().Yd2Meter(maxTextSpeed.toFloat()).roundToInt()),
                    CommonUtils.getPaceSecondText(UnitConvertUtils.getInstance().Yd2Meter(minTextSpeed.toFloat()).roundToInt()))
            }
            10 -> {
                // 登山
                Pair(UnitConvertUtils.getInstance().Meter2Foot(maxTextValue + 1f).roundToInt().toString(), "0")
            }
            else -> {
                // Default labels truncate and add 1 to the top value, so 168 becomes "169" and
                // 95.2 becomes "95".
                Pair((maxTextValue.toInt() + 1).toString(), minTextValue.toInt().toString())
            }
        }

        // Type 11 reuses the legend baselines. Other types pin the top label 2dp below marginTop
        // and the bottom label on the bottom margin line, both right-aligned at 27dp from the
        // left.
        if (detailType == 11) {
            // 铁三情况
            canvas.drawText(maxText, ConvertUtils.dp2px(27f).toFloat(), tSegmentsMaxY, mPaintText)
            canvas.drawText(minText, ConvertUtils.dp2px(27f).toFloat(), tSegmentsMinY, mPaintText)
        } else {
            canvas.drawText(maxText,
                ConvertUtils.dp2px(27f).toFloat(),
                marginTop + ConvertUtils.dp2px(2f),
                mPaintText)
            canvas.drawText(minText,
                ConvertUtils.dp2px(27f).toFloat(),
                mHeight - marginBottom,
                mPaintText)
        }
    }

    private fun drawSwimSegments(canvas: Canvas) {
        if (chartDataList.isEmpty()) return
        marginTop = ConvertUtils.dp2px(46f).toFloat()
        marginBottom = ConvertUtils.dp2px(24f).toFloat()
        marginLeft = ConvertUtils.dp2px(13f).toFloat()
        marginRight = ConvertUtils.dp2px(13f).toFloat()
        mPaintText.color = Color.WHITE
        mPaintText.textSize = ConvertUtils.sp2px(9f).toFloat()
        mPaintText.textAlign = Paint.Align.CENTER

        // At most the first five entries are drawn, each in an equal column of the width between
        // the margins.
        val segments = min(chartDataList.size, 5)
        if (segments == 0) {
            return
        }

        // 核心代码，绘制细分线段
        val startYValue = chartDataList.take(segments).minOf { it.y!! } // 最小的Y值
        val y = (mHeight - marginTop - marginBottom) // 有效的图形渲染高度
        val elementWidth = (mWidth - marginLeft - marginRight) / segments
        mLinePaint.style = Paint.Style.STROKE
        mLinePaint.isAntiAlias = true

        val shapePath = Path()
        for ((index, model) in chartDataList.take(segments).withIndex()) {
            // Column center: with a 300px-wide area and 5 columns, each column is 60px and the
            // centers fall at 30, 90, 150 and so on past marginLeft.
            val midTop = marginLeft + (index + 0.5f) * elementWidth // 图形的中心横坐标
            val elementTop = (mHeight - marginBottom) // 图形的底边纵坐标
            // elementTop is the baseline at mHeight - marginBottom and elementBottom is the peak
            // at marginTop, so every hump has the full plot height whatever its y value.
            val elementBottom = (elementTop - y) // 图形的顶点纵坐标
            mLinePaint.color = Color.WHITE
            mLinePaint.style = Paint.Style.STROKE
            mLinePaint.isAntiAlias = true

            val halfElementWidth = elementWidth / 2.0F
            shapePath.reset()
            shapePath.moveTo(midTop - halfElementWidth, elementTop)
            // Two cubic curves run from the left base up to the peak and down to the right base,
            // forming a symmetric hump one column wide. The same Path is reset and reused for the
            // triangle below.
            shapePath.cubicTo(
                midTop - halfElementWidth,
                elementTop - y * 0.55191505f,
                midTop - 0.55191505f * halfElementWidth, elementBottom,
                midTop, elementBottom
            )
            shapePath.cubicTo(
                midTop + 0.55191505f * halfElementWidth, elementBottom,
                midTop + halfElementWidth, elementTop - y * 0.55191505f,
                midTop + halfElementWidth, elementTop
            )

            canvas.drawPath(shapePath, mLinePaint)

            // 绘制配速的背景信息
            val singleValueWidth = elementWidth - ConvertUtils.dp2px(3f) // 单位数值背景宽度
            val singleValueHeight = ConvertUtils.dp2px(26.5f) // 单位数值背景的高度

            // 绘制绘制上面的圆角矩形区域
            mLinePaint.color = ContextCompat.getColor(context,R.color.color_home_sport_single_value_bg)
            mLinePaint.style = Paint.Style.FILL
            mLinePaint.isAntiAlias = true
            // The bubble starts 7dp from the top, and a 6dp triangle beneath it points down toward
            // the hump.
            val circleTop = ConvertUtils.dp2px(7f).toFloat()
            canvas.drawRoundRect(midTop - singleValueWidth / 2,
                circleTop,
                midTop - singleValueWidth / 2 + singleValueWidth,
                circleTop + singleValueHeight,
                ConvertUtils.dp2px(5f).toFloat(),
                ConvertUtils.dp2px(5f).toFloat(),
                mLinePaint)

            // 绘制背景三角
            shapePath.reset()
            shapePath.moveTo(midTop - ConvertUtils.dp2px(6f),
                circleTop + singleValueHeight)
            shapePath.lineTo(midTop + ConvertUtils.dp2px(6f),
                circleTop + singleValueHeight)
            shapePath.lineTo(midTop,
                circleTop + singleValueHeight + ConvertUtils.dp2px(6f))
            shapePath.close()
            canvas.drawPath(shapePath, mLinePaint)

            // 绘制配速的数值
            val singleValueTextRect = Rect()
            val singleValueTextDis = model.y!! // 用时
            // y is truncated to Long and formatted by mSecondToHmsStr. The vertical position uses
            // bounds measured while the paint is at 9sp, the text is drawn at 18sp, and 9sp is
            // restored for the distance label.
            val singleValueText = TimeUtils.mSecondToHmsStr(singleValueTextDis.toLong(), false)
            mPaintText.getTextBounds(singleValueText, 0, singleValueText.length, singleValueTextRect) // 获取文本矩阵
            mPaintText.textSize = ConvertUtils.sp2px(18f).toFloat()
            mPaintText.textAlign = Paint.Align.CENTER
            canvas.drawText(
                singleValueText,
                midTop,
                circleTop + singleValueTextRect.height() + (singleValueHeight - singleValueTextRect.height()) * 0.65f,
                mPaintText
            )
            mPaintText.textSize = ConvertUtils.sp2px(9f).toFloat()

            // 绘制距离的单位信息
            val singleValueDistanceDis = model.x!!
            // The unit suffix depends on getUnit() being 2, while the number always goes through
            // Meter2Yd and is rounded.
            val distanceUnit = if (UnitConvertUtils.getInstance().getUnit() == 2) {
                StringDao.getStringId(R.string.unit_yd)
            } else {
                StringDao.getStringId(R.string.sport_mi)
            }
            val singleValueDistanceText = UnitConvertUtils.getInstance().Meter2Yd(singleValueDistanceDis).roundToInt().toString() + distanceUnit
            canvas.drawText(
                singleValueDistanceText,
                midTop,
                mHeight - ConvertUtils.dp2px(8f),
                mPaintText
            )

            // This is the same focus marker as on the line chart, placed at the hump's peak.
            if (startYValue == model.y!!) {
                mCirclePaint.style = Paint.Style.FILL
                val maxPoint = PointF(midTop, elementBottom)
                canvas.drawCircle(maxPoint.x, maxPoint.y, bigRadius, mCirclePaint.apply {
                    color = ContextCompat.getColor(context, R.color.color_focus)
                })
                canvas.drawCircle(maxPoint.x, maxPoint.y, smallRadius, mCirclePaint.apply {
                    color = Color.WHITE
                })
            }
        }
    }

    /**
     * Replaces the parent's single-point drawing with a plain white dot, and nothing is drawn when
     * canvas is null.
     */
    override fun drawOnePoint(canvas: Canvas?, mPointF: PointF) {
        mCirclePaint.color = Color.WHITE
        canvas?.let {
            // 绘制画圆点
            it.drawCircle(mPointF.x, mPointF.y, smallRadius, mCirclePaint)
        }
    }

    /**
     * Thresholds at 60, 70, 80 and 90 percent of maxValue map a value into zones 1 to 5. With
     * maxValue 195, 150 is below 156 and lands in zone 3, while 180 lands in zone 5.
     */
    private fun getHeartZoneTextAndColor(value: Float): Pair<String, Int> {
        return if (value < maxValue * 0.6f) {
            Pair("${StringDao.getStringId(R.string.sport_heart_zone_abbr)} 1",
                ContextCompat.getColor(context,R.color.sport_heart_level_0))
        } else if (value < maxValue * 0.7f) {
            Pair("${StringDao.getStringId(R.string.sport_heart_zone_abbr)} 2",
                ContextCompat.getColor(context,R.color.sport_heart_level_1))
        } else if (value < maxValue * 0.8f) {
            Pair("${StringDao.getStringId(R.string.sport_heart_zone_abbr)} 3",
                ContextCompat.getColor(context,R.color.sport_heart_level_2))
        } else if (value < maxValue * 0.9f) {
            Pair("${StringDao.getStringId(R.string.sport_heart_zone_abbr)} 4",
                ContextCompat.getColor(context,R.color.sport_heart_level_3))
        } else {
            Pair("${StringDao.getStringId(R.string.sport_heart_zone_abbr)} 5",
                ContextCompat.getColor(context,R.color.sport_heart_level_4))
        }
    }
}
