/*
 * Draws a one-day heart-rate line chart in which each entry's x is a minute of the day (0 to 1440)
 * and y is the value, placed in the chart area supplied by the base view. drawMainView walks the
 * entries and collects valid points (y above zero) into runs. A run breaks where the next valid
 * entry is 120 or more minutes away. Each run goes to totalAndDrawPath for a smoothed curve with a
 * gradient fill, or to drawOnePoint for a short bar. The two Path objects and the point list are
 * scratch state reset around each use. drawIndicator maps mIndicatorX back to a nearby entry or an
 * interpolated time, marks the entry through valueSelect and reports value and time to callBack.
 */
package com.evdevan.chart.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.graphics.Shader
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.lwd.android.kotlins.study.model_chart.R
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.evdevan.chart.model.BaseChartModel

/**
 * 绘制心率-日视图-分钟级
 */
class HeartDayView(context: Context?, attrs: AttributeSet?) : BaseLineView(context, attrs) {
    private var mPaintLineIn: Paint? = null
    private var mShadePaint: Paint? = null
    private lateinit var mLinePaint: Paint
    private var mPaintCircleTop: Paint? = null
    private var mPaintCircleWhite: Paint? = null
    private var mPaintCircleSelect: Paint? = null
    private lateinit var mShadePath: Path
    private lateinit var mLinePath: Path
    val radius = 10f


    /**
     * Holds the pixel points of the current run in drawMainView; totalAndDrawPath reads it and the
     * caller clears it after each run is drawn, so points never carry into the next run.
     */
    private val mValuePointList = mutableListOf<PointF>()


    /**
     * Builds the paints and the two reusable paths; mLinePaint, mLinePath and mShadePath are
     * lateinit, so this must run before any draw call.
     */
    override fun initData() {
        super.initData()
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        //不填充
        mPaintCircleTop = Paint().apply {
            style = Paint.Style.STROKE//不填充
        }
        mPaintCircleTop?.color = ContextCompat.getColor(context, R.color.color_ff3333)
        mPaintCircleTop?.strokeWidth = XunScreenUtils.dp2px(context, 1).toFloat()//圆环的宽度

        mPaintCircleWhite = Paint().apply {
            style = Paint.Style.STROKE
        }
        mPaintCircleWhite?.strokeWidth = XunScreenUtils.dp2px(context, 1f).toFloat()
        mPaintCircleWhite?.color = Color.WHITE

        mPaintCircleSelect = Paint().apply {
            style = Paint.Style.FILL
        }
        mPaintCircleSelect?.color = Color.RED

        mPaintLineIn = Paint().apply {
            style = Paint.Style.FILL
        }
        mPaintLineIn?.color = ContextCompat.getColor(context, R.color.color_FF5850)
        mPaintLineIn?.strokeWidth = XunScreenUtils.dp2px(context, 1).toFloat()
        mPaintLineIn?.isAntiAlias = true

        // Stroke paint, 1.7 dp wide, shared by the curves and the single-point bars.
        mLinePaint = Paint().apply {
            style = Paint.Style.STROKE
        }
        //线的颜色
        mLinePaint.color = ContextCompat.getColor(context, R.color.color_FF5850)
        mLinePaint.strokeWidth = XunScreenUtils.dp2px(context, 1.7f).toFloat()
        mLinePaint.isAntiAlias = true

        // Fill paint for the area under the line; its shader is replaced by a new vertical
        // gradient on every fill draw.
        mShadePaint = Paint().apply {
            style = Paint.Style.FILL
        }
        mShadePaint?.color = ContextCompat.getColor(context, R.color.color_FFC2C7)
        mShadePaint?.strokeWidth = XunScreenUtils.dp2px(context, 1).toFloat()

        mLinePath = Path()
        mShadePath = Path()
    }

    override fun drawMainView(canvas: Canvas?) {
        // Null or empty data draws nothing.
        if (mDataList.isNullOrEmpty()) return
        // 丢弃上一次绘制遗留的点
        mValuePointList.clear()
        if (mDataList!!.size > 0) {
            if (mDataList!!.size == 1) {
                // 只有一个点
                val item = mDataList!![0]!!
                // Maps the value so maxY lands at mYaxisPaddingTop and minY at the chart bottom:
                // with maxY 200, minY 0, chartHeight 600 and top padding 30, y 100 gives
                // 100/200*600+30 = 330.
                val startYValue =
                    (maxY - item.y!!) / (maxY - minY) * chartHeight + mYaxisPaddingTop
                // Spreads minutes over the width left after both paddings and half a label width
                // on each side: with mWidth 1080, paddings 60 and 20 and twoPointTextWdith 40, x
                // 720 gives 60+20+720/1440*960 = 560. The lone-entry case draws without checking
                // y.
                val startXValue = mXaxisPaddingLeft + twoPointTextWdith / 2 + item.x!! / 1440f * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight - twoPointTextWdith)
                drawOnePoint(canvas, startYValue, startXValue)
            } else {
                // 多个点 有丢失点的情况
                // 遍历找到连续的点
                for (index in mDataList!!.indices) {
                    val item = mDataList!![index]!!
                    // Entries with y zero or below add no point and do not end a run by
                    // themselves; only the minute distance between valid neighbours does.
                    if (item.y!! > 0) {
                        // value 有效x
                        val startYValue =
                            (maxY - item.y!!) / (maxY - minY) * chartHeight + mYaxisPaddingTop
                        val startXValue =
                            mXaxisPaddingLeft + twoPointTextWdith / 2 + item.x!! / 1440f * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight - twoPointTextWdith)
                        mValuePointList.add(PointF(startXValue, startYValue))
                        // 判断 有效点的 间断
                        val next = (index + 1 until mDataList!!.size).firstOrNull { mDataList!![it]!!.y!! > 0 }
                        if (next != null) {
                            // Valid points at minutes 600 and 700 stay in one run (gap 100), while
                            // 600 and 720 (gap 120) split.
                            var nextPotin = mDataList!![next]!!
                            // A gap of 120 minutes or more to the next valid entry ends the current run.
                            if (nextPotin.x!! - item.x!! < 120f) {
                                // 数据是连续的继续
                            } else {
                                //非连续 判断该线是两个点还是多个点
                                if (mValuePointList.size > 1) {
                                    // A run of two or more points becomes a curve; clearing the
                                    // list makes the next valid point start a new run.
                                    totalAndDrawPath(canvas, mValuePointList)
                                    mValuePointList.clear()
                                } else {
                                    // The list holds only the current point here, so it is drawn
                                    // as a bar at that point's coordinates.
                                    drawOnePoint(canvas, startYValue, startXValue)
                                    mValuePointList.clear()
                                }
                            }
                        } else if (mValuePointList.size > 1) {
                            // No later valid entry exists, so the current run is the last and is
                            // flushed here.
                            totalAndDrawPath(canvas, mValuePointList)
                            mValuePointList.clear()
                        } else {
                            drawOnePoint(canvas, startYValue, startXValue)
                            mValuePointList.clear()
                        }
                    }
                }
            }
        }
    }

    /**
     * Draws an isolated value as a horizontal stroke barWidth wide centred on the point, plus a
     * filled rectangle from it down to the chart bottom at chartHeight + mYaxisPaddingTop.
     */
    private fun drawOnePoint(canvas: Canvas?, startYValue: Float, startXValue: Float) {
        mLinePath.reset()
        mLinePath.moveTo(startXValue - barWidth / 2, startYValue)
        mLinePath.lineTo(startXValue + barWidth / 2, startYValue)
        canvas?.drawPath(mLinePath, mLinePaint)
        //绘制渐变色
        mShadePath.reset()
        mShadePath.moveTo(startXValue - barWidth / 2, chartHeight + mYaxisPaddingTop)
        mShadePath.lineTo(startXValue - barWidth / 2, startYValue)
        mShadePath.lineTo(startXValue + barWidth / 2, startYValue)
        mShadePath.lineTo(startXValue + barWidth / 2, chartHeight + mYaxisPaddingTop)
        // 渐变区域
        mShadePaint?.shader = LinearGradient(
            0f,
            chartHeight / 3 * 2,
            0f,
            chartHeight + mYaxisPaddingTop,
            intArrayOf(
                ContextCompat.getColor(context, R.color.color_FFC2C7),
                ContextCompat.getColor(context,R.color.color_F9C7C)
            ),
            null,
            Shader.TileMode.CLAMP
        )
        // The rectangle path is left open; filling closes it back to the starting corner.
        mShadePaint?.let { canvas?.drawPath(mShadePath, it) }
    }

    /**
     * Turns a run of at least two points into a cubic Bézier line and a gradient-filled area
     * beneath it; segment k uses control points 2k and 2k+1 from calculateControlPoint and ends at
     * point k+1.
     */
    private fun totalAndDrawPath(canvas: Canvas?, mValuePointList: MutableList<PointF>) {
        // 计算绘制连续点
        val listPoint = calculateControlPoint(mValuePointList)
        //再进行绘制
        val listFistPoint = mValuePointList.first()
        mShadePath.reset()
        mLinePath.reset()
        //渐变
        //渐变图
        //从第一个点开始画折线
        mShadePath.moveTo(listFistPoint.x, chartHeight + mYaxisPaddingTop)
        mShadePath.lineTo(listFistPoint.x, listFistPoint.y)
        // 折线
        mLinePath.moveTo(listFistPoint.x, listFistPoint.y)
        var i = 0
        // i steps by two: for 3 points it takes 0, 2 and 4, drawing segments to points 1 and 2
        // from control points 0–1 and 2–3, and the listPoint.size check decides how many of those
        // iterations draw.
        while (i <= (mValuePointList.size * 2 - 2)) {
            if (i < listPoint.size) {
                val controlPointfour = listPoint[i]
                val controlPointfive = listPoint[i+ 1]
                val nextPointXY = mValuePointList[i / 2 + 1]
                mShadePath.cubicTo(
                    controlPointfour.x,
                    controlPointfour.y,
                    controlPointfive.x,
                    controlPointfive.y,
                    nextPointXY.x,
                    nextPointXY.y
                )
                mLinePath.cubicTo(
                    controlPointfour.x,
                    controlPointfour.y,
                    controlPointfive.x,
                    controlPointfive.y,
                    nextPointXY.x,
                    nextPointXY.y
                )
            }
            i += 2
        }
        // 渐变区域从最后一个点向下闭合到底部
        val listLastPoint = mValuePointList.last()
        // Drops from the last point straight to the bottom; filling closes the shape along the
        // bottom edge back to the start.
        mShadePath.lineTo(listLastPoint.x, chartHeight + mYaxisPaddingTop)
        // Forces full opacity and fill style on the shared paint before this fill.
        mShadePaint?.alpha = 255
        mShadePaint?.style = Paint.Style.FILL
        // 渐变区域
        mShadePaint?.shader = LinearGradient(
            0f,
            chartHeight / 3 * 2,
            0f,
            chartHeight + mYaxisPaddingTop,
            intArrayOf(
                ContextCompat.getColor(context, R.color.color_FFC2C7),
                ContextCompat.getColor(context,R.color.color_F9C7C)
            ),
            null,
            Shader.TileMode.CLAMP
        )
        // The gradient runs vertically from two thirds of chartHeight down to the chart bottom;
        // CLAMP paints everything above its start in the first colour.
        mShadePaint?.let { canvas?.drawPath(mShadePath, it) }
        canvas?.drawPath(mLinePath, mLinePaint)
        // Emptied after drawing so the next run or single point starts from fresh paths.
        mShadePath.reset()
        mLinePath.reset()
    }

    /**
     * Does nothing unless isDrawIndicator; otherwise finds the entry under mIndicatorX, marks it,
     * reports value and time through callBack, then draws the vertical line and the bottom slider.
     */
    override fun drawIndicator(canvas: Canvas) {
        if(!isDrawIndicator) return
        var showDataCurrent :BaseChartModel?=null//当前的数据
        var indicatorLeft:Float = 0f//绘制锚点的left
        calculateXValue()
        // "- -" means no entry has been hit yet and is checked after the loop.
        time = "- -"
        for (i in 0 until mDataList!!.size) {
            // Same x mapping as drawMainView, so hit positions line up with the drawn points.
            val startPointLeft: Float = mXaxisPaddingLeft + twoPointTextWdith / 2 + mDataList!![i]!!.x!!/1440f * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight - twoPointTextWdith)
            val gapAndroid = 5f
            val startPointLeftClick = startPointLeft - gapAndroid
            val startPointRightClick = startPointLeft + gapAndroid
            // An entry counts as hit when the indicator is within 5 px either side; the loop does
            // not stop, so when several entries are in range the last one wins.
            if (mIndicatorX!! in startPointLeftClick..startPointRightClick) {
                //当前的x
                XunLogUtil.e(" "+startPointLeftClick +"  "+startPointRightClick)
                // For the day type or when not precise the hit entry itself is used; otherwise the
                // index comes from currentDateIndex.
                val curIndex: Int =
                    if (dataType == TYPE_DAY || !isPrecise) i else currentDateIndex()
                showDataCurrent = if (mDataList!!.isNotEmpty() && mDataList != null) mDataList!![curIndex] else null
                if (showDataCurrent != null) {
                    //时间
                    time = TimeUtils.min2Hour(showDataCurrent.x!!.toInt() * 60)
                    // The marker goes at the hit entry's mapped x, not at the raw indicator x.
                    indicatorLeft = startPointLeft
                }
            }
        }
        // valueSelect does nothing with a null entry.
        valueSelect(showDataCurrent, canvas, indicatorLeft)
        // With no hit the value shows "- -" and the time is taken from the indicator position
        // instead.
        if (time == "- -") {
            showValue = "- -"
            // The ends x1 and x2 map to 0 and 86400, which is 1440 × 60, matching the minutes × 60
            // passed for hits.
            time = if (mIndicatorX == x1) {
                TimeUtils.min2Hour(0)
            } else if (mIndicatorX == x2) {
                TimeUtils.min2Hour(86400)
            } else {
                // Interpolates between x1 and x2: with x1 100 and x2 1540 there is one pixel per
                // minute, so indicator 820 gives 720 minutes and passes 43200.
                val countePerHr: Float = (x2 - x1) / 1440 //每分钟对应的宽度
                //时间
                TimeUtils.min2Hour(((mIndicatorX!! - x1) / countePerHr * 60).toInt())
            }
        }
        // Reports the chosen value and time on every indicator draw, hit or not.
        callBack?.run {
            moveBackValue(
                "",
                showValue,
                0,
                time,
                currentDate
            )
        }
        drawYLine(canvas)
        drawBottomSlidingShoe(canvas)
    }

    /**
     * 选择点绘制
     */
    private fun valueSelect(
        showDataCurrent: BaseChartModel?,
        canvas: Canvas?,
        startPointLeft: Float
    ) {
        // A null entry leaves showValue unchanged.
        if (showDataCurrent != null) {
            showValue = showDataCurrent.y!!.toInt().toString()
            // The white stroke circle has a 3 dp radius and the filled red dot inside it is 2 px
            // smaller.
            val realOuterRadius: Float = ConvertUtils.dp2px(3f).toFloat()
            // A value of zero or below draws no marker and shows "- -".
            if (showDataCurrent.y!!.toInt() > 0) {
                val startPointTop: Float =
                    (maxY - showDataCurrent.y!!) * chartHeight / (maxY - minY) + mYaxisPaddingTop
                canvas?.drawCircle(startPointLeft, startPointTop, realOuterRadius, mPaintCircleWhite!!)
                canvas?.drawCircle(startPointLeft, startPointTop, realOuterRadius - 2, mPaintCircleSelect!!)
            } else {
                showValue = "- -"
            }
        }
    }
}
