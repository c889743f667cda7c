/*
 * Draws a line chart of mDataList from BaseLineView, splitting the data into runs wherever
 * consecutive x values are 180 or more apart. drawMainView maps each item to pixel coordinates and
 * collects them in mValuePointList. It hands each finished run to totalAndDrawPath, which fills a
 * gradient area under a cubic Bézier curve and strokes the curve over it. A run of a single point
 * goes to drawOnePoint instead. initData must run before drawing, since it creates the lateinit
 * paint and paths.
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

import androidx.core.content.ContextCompat

import com.lwd.android.kotlins.study.model_chart.R
import com.evdevan.module.common.system.XunScreenUtils

import kotlin.math.abs
import kotlin.math.ceil

class PolylineView(context: Context, attrs: AttributeSet) :
    BaseLineView(context, attrs) {

    private var mPaintCircleTop: Paint? = null
    private var mPaintCircleWhite: Paint? = null
    private var mPaintCircleSelect: Paint? = null
    private var mPaintLineIn: Paint? = null
    private lateinit var mLinePaint: Paint
    private lateinit var mLinePath: Path
    private var mShadePaint: Paint? = null
    private lateinit var mShadePath: Path
    /**
     * Span of x mapped onto the plot width: an x of 30 with motionDuration 120 lands a quarter of
     * the way across.
     */
    var motionDuration: Float = 0f

    val radius = 10f

    /**
     * chartStartColor：渐变区域顶部的颜色
     * chartEndColor：渐变区域底部的颜色
     * chartLineColor：折线的颜色
     */
    var chartStartColor: Int = R.color.color_FFC2C7
    /**
     * All three hold colour resource ids, not colour ints; they pass through
     * ContextCompat.getColor at each draw, so they must be R.color values.
     */
    var chartEndColor: Int = R.color.color_F9C7C
    var chartLineColor: Int = R.color.color_ff445b

    /**
     * 需要画的Y轴对应的值集合，坐标点集合
     */
    private val mValuePointList = mutableListOf<PointF>()

    override fun initData() {
        super.initData()
        //取消硬件加速
        this.setLayerType(LAYER_TYPE_SOFTWARE, null)

        mPaintCircleTop = Paint().apply {
            style = Paint.Style.STROKE
        }
        mPaintCircleTop?.color = ContextCompat.getColor(context, R.color.color_ff3333)
        mPaintCircleTop?.strokeWidth = XunScreenUtils.dp2px(context, 1).toFloat()
        mPaintCircleWhite = Paint().apply {
            style = Paint.Style.STROKE
        }
        mPaintCircleWhite?.strokeWidth = XunScreenUtils.dp2px(context, 1.0f).toFloat()
        mPaintCircleWhite?.color = Color.WHITE
        mPaintCircleSelect = Paint().apply {
            style = Paint.Style.FILL
        }
        mPaintCircleSelect?.color = Color.RED
        mPaintLineIn = Paint().apply {
            style = Paint.Style.FILL
        }
        mPaintLineIn?.color = ContextCompat.getColor(context, R.color.color_ff445b)
        mPaintLineIn?.strokeWidth = XunScreenUtils.dp2px(context, 1).toFloat()
        mPaintLineIn?.isAntiAlias = true


        // A resource id of 0 falls back to the default line colour before it is resolved.
        if (chartLineColor == 0) chartLineColor = R.color.color_ff445b
        mLinePaint = Paint().apply {
            style = Paint.Style.STROKE
        }
        mLinePaint.color = ContextCompat.getColor(context, chartLineColor)
        //线的宽度
        mLinePaint.strokeWidth = XunScreenUtils.dp2px(context, 1.2f).toFloat()
        mLinePaint.isAntiAlias = true
        // 绘制渐变区域的画笔
        mShadePaint = Paint().apply {
            style = Paint.Style.FILL
        }
        // This flat colour is overridden by the LinearGradient shader set before each fill.
        mShadePaint?.color = ContextCompat.getColor(context, R.color.color_FFC2C7)
        mShadePaint?.strokeWidth = XunScreenUtils.dp2px(context, 1.3f).toFloat()

        // Both paths are reused for every run and reset before each one is built.
        mLinePath = Path()
        mShadePath = Path()
    }

    override fun drawMainView(canvas: Canvas?) {
        if (mDataList.isNullOrEmpty()) return
        // Resolved again on every draw so a chartLineColor assigned after initData takes effect.
        mLinePaint.color = ContextCompat.getColor(context, chartLineColor)
        //只有一条数据
        if (mDataList!!.size > 0 && mDataList!!.size == 1) {
            var y0 = mDataList!![0]!!.y!!
            // In speed mode the axis is inverted. Values are optionally multiplied by 100 and
            // capped at 97% of maxY, and larger values sit lower. With minY 0, maxY 10,
            // chartHeight 100, mYaxisPaddingTop 20 and y 3, this gives 20 + 7/-10*100 + 100 = 50.
            // The other branch gives 7/10*100 + 20 = 90.
            val value = abs(if (isShowSpeedUnitY) {
                if (isPer100Meters) {
                    y0 *= 100
                }
                if (y0 > maxY) {
                    y0 = maxY - (maxY * 0.03f)
                }
                mYaxisPaddingTop + (maxY - y0) / (minY - maxY) * chartHeight + chartHeight
            } else {
                (maxY - y0) / (maxY - minY) * chartHeight + mYaxisPaddingTop
            })
            val left =
                mXaxisPaddingLeft + mDataList!![0]!!.x!! / motionDuration * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight)
            drawOnePoint(canvas, abs(value), left)
            return
        }
        //循环画点和线
        for ((index, model) in mDataList!!.withIndex()) {
            //第index个对应的坐标
            var y = model?.y!!
            // Same y mapping as the single-item case above.
            val yValue = if (isShowSpeedUnitY) {
                    if (isPer100Meters) {
                        y *= 100
                    }
                    y = if (y > maxY) {
                        maxY - (maxY * 0.03f)
                    } else {
                        y
                    }
                    mYaxisPaddingTop + (maxY - y) / (minY - maxY) * chartHeight + chartHeight
            } else {
                (maxY - y) / (maxY - minY) * chartHeight + mYaxisPaddingTop
            }

            val value = abs(yValue)

            // 第index个对应的X轴坐标
            val xValue = mXaxisPaddingLeft + model.x!! / ceil(motionDuration.toDouble()).toFloat() * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight)

            // xValue is the item's share of ceil(motionDuration) across the width between the
            // paddings. For x 30, duration 120, paddings 40 and 20, and mWidth 400, it is 40 +
            // 0.25*340 = 125.
            val point = PointF(xValue, value)
            // Points accumulate until a run ends. Every branch that ends a run clears the list,
            // and the last item always ends one, so the list is empty after the loop.
            mValuePointList.add(point)
            if (index + 1 < mDataList!!.size) {
                // A gap of 180 or more before the next item's x closes the current run. A run
                // holding a single point gets the stub instead of a curve.
                if (mDataList!![index + 1]!!.x!! - model.x!! >= 180f)
                //结束一条线，然后拼接这个画折线和渐变图标的路径
                {
                    if (mValuePointList.size > 1) {
                        totalAndDrawPath(canvas, mValuePointList)
                        mValuePointList.clear()
                    } else {
                        drawOnePoint(canvas, value, xValue)
                        mValuePointList.clear()
                    }
                }
            } else if (mValuePointList.size > 1) {
                totalAndDrawPath(canvas, mValuePointList)
                mValuePointList.clear()
            } else {
                drawOnePoint(canvas, value, xValue)
                mValuePointList.clear()
            }

        }

    }

    /**
     * 根据一个点绘制渐变色
     */
    private fun drawOnePoint(canvas: Canvas?, yValue: Float, left: Float) {
        mLinePath.reset()
        // The stub is a horizontal stroke barWidth wide, centred on left at yValue.
        mLinePath.moveTo(left - barWidth / 2, yValue)
        mLinePath.lineTo(left + barWidth / 2, yValue)
        canvas?.drawPath(mLinePath, mLinePaint)
        //绘制渐变路径


        mShadePath.reset()
        // The shade is a rectangle of the same width, reaching from yValue down to the chart
        // bottom at chartHeight + mYaxisPaddingTop.
        mShadePath.moveTo(left - barWidth / 2, chartHeight + mYaxisPaddingTop)
        mShadePath.lineTo(left - barWidth / 2, yValue)
        mShadePath.lineTo(left + barWidth / 2, yValue)
        mShadePath.lineTo(left + barWidth / 2, chartHeight + mYaxisPaddingTop)

        // The gradient runs vertically from chartHeight * 2/3 to the chart bottom. CLAMP paints
        // the start colour above that band and the end colour below it.
        mShadePaint?.shader = LinearGradient(
            0f,
            chartHeight / 3 * 2,
            0f,
            chartHeight + mYaxisPaddingTop,
            intArrayOf(
                ContextCompat.getColor(context, chartStartColor),
                ContextCompat.getColor(context, chartEndColor)
            ),
            null,
            Shader.TileMode.CLAMP
        )
        mShadePaint?.let { canvas?.drawPath(mShadePath, it) }
    }

    /**
     * 获取到了需要绘制的点的集合，绘制渐变色的折线和折线
     */
    private fun totalAndDrawPath(canvas: Canvas?, mValuePointList: MutableList<PointF>) {
        // bottom is the pixel y of the first axis value mYaxis[0], using the non-speed mapping.
        // Curve end points lower than it are lifted to it.
        val bottom = chartHeight * (maxY - mYaxis[0]) / (maxY - minY) + mYaxisPaddingTop
        /**
         * 贝塞尔曲线的控制点
         */
        val controlPoints = calculateControlPoint(mValuePointList)
        val moveToPoint = mValuePointList.first()
        mShadePath.reset()
        mLinePath.reset()
        // The area outline starts at the chart bottom under the first point and rises to it, while
        // the line starts at the point itself. The first point is not clamped to bottom.
        mShadePath.moveTo(moveToPoint.x, mYaxisPaddingTop + chartHeight)
        mShadePath.lineTo(moveToPoint.x, moveToPoint.y)
        mLinePath.moveTo(moveToPoint.x, moveToPoint.y)

        val limitSize = mValuePointList.size - 1
        for (index in 0 until limitSize) {
            // Control points are read two per segment, so calculateControlPoint must return at
            // least 2 * (size - 1) entries for the run.
            val control1 = controlPoints[index * 2]
            val control2 = controlPoints[index * 2 + 1]
            val nextIndex = index + 1
            val valuePoint = mValuePointList[nextIndex]

            //当数值比最低值还小，则折线的终点就是该点
            if (valuePoint.y > bottom) {
                // This changes the PointF inside the list; the caller clears the list right after
                // drawing.
                valuePoint.y = bottom
            }
            mShadePath.cubicTo(control1.x, control1.y, control2.x, control2.y, valuePoint.x, valuePoint.y)
            mLinePath.cubicTo(control1.x, control1.y, control2.x, control2.y, valuePoint.x, valuePoint.y)
        }
        val lastPoint = mValuePointList.last()
        // 结束点 向下绘制 > 下一个点的绘制在该点基点上操作
        mShadePath.lineTo(lastPoint.x, mYaxisPaddingTop + chartHeight)
        mShadePaint?.alpha = 255
        mShadePaint?.style = Paint.Style.FILL
        mShadePaint?.shader = LinearGradient(
            0f,
            chartHeight / 3 * 2,
            0f,
            chartHeight + mYaxisPaddingTop,
            intArrayOf(
                ContextCompat.getColor(context, chartStartColor),
                ContextCompat.getColor(context, chartEndColor)
            ),
            null,
            Shader.TileMode.CLAMP
        )
        // The area is filled before the curve is stroked, so the line stays on top of the
        // gradient.
        mShadePaint?.let { canvas?.drawPath(mShadePath, it) }
        canvas?.drawPath(mLinePath, mLinePaint)
    }
}
