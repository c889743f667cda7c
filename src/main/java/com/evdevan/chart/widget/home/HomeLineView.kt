/*
 * Draws the line charts for the home cards from chartDataList in one of two modes chosen by
 * charType. Mode 1 turns points into pixel positions, buffers them in mValuePointList and flushes
 * each run as a smoothed curve or a single dot through drawDataList. Optionally it marks the
 * points equal to maxY and minY with rings and value labels. Mode 6 keeps only positive values,
 * places them by list index, and draws them through drawAllLine as straight segments with two-tone
 * dots. Margins, maxY/minY, paints and mPath are shared with HomeBaseView, and some of them are
 * overwritten here during drawing.
 */
package com.evdevan.chart.widget.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.PointF
import android.graphics.Rect
import android.graphics.Typeface
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.model_chart.R

import org.apache.commons.lang3.StringUtils

open class HomeLineView @JvmOverloads constructor(
    context: Context,
    atts: AttributeSet?,
) : HomeBaseView(context, atts) {


    /**
     * When true, space of maxValueHeight is reserved above and below the plot in mode 1, and the
     * extreme points get rings and number labels.
     */
    var showMaxValue = false
    /**
     * Zero means not measured yet; it is measured once from "00" and is later replaced by the
     * height of the drawn maximum label.
     */
    protected var maxValueHeight = 0
    /**
     * Buffer of the current unbroken run of points; drawDataList draws it and empties it.
     */
    protected val mValuePointList: MutableList<PointF> = mutableListOf()
    /**
     * mValidDataList and mValidXList are filled in step, so the same index gives an entry and its
     * pixel x.
     */
    protected var mValidDataList: ArrayList<BaseChartModel>? = ArrayList<BaseChartModel>() //所有大于0的数据集合
    private val mValidXList: MutableList<Float> = mutableListOf()


    /**
     * Dots are drawn as a bigRadius disc with a smallRadius disc on top of it.
     */
    protected val smallRadius = ConvertUtils.dp2px(2f).toFloat()
    protected val bigRadius = ConvertUtils.dp2px(5f).toFloat()


    override fun drawMainView(canvas: Canvas) {
        super.drawMainView(canvas)
        // An empty chart draws only what the base class draws, and it also protects maxOf and
        // minOf below, which throw on an empty list.
        if (chartDataList.size == 0) return
        mValuePointList.clear()
        mValidDataList?.clear()
        // Clears colour and style left over from the previous draw before the circle paint is set
        // up again.
        mCirclePaint.reset()
        if (showMaxValue && maxValueHeight == 0) {
            val nearBounds = Rect()
            mPaintText.getTextBounds("00", 0, 2, nearBounds)
            maxValueHeight = nearBounds.height()
        }
        /*****以下为心率折线图 ***/
        if (charType == 1) {
            // These margins are written to the shared fields, so they remain set after the draw as
            // well.
            marginTop = ConvertUtils.dp2px(20f).toFloat()
            marginLeft = ConvertUtils.dp2px(10f).toFloat()
            marginRight = ConvertUtils.dp2px(10f).toFloat()
            var maxPoint = PointF()//最大值点坐标
            var minPoint = PointF()//最小值点坐标
            var maxValue = ""//最大值
            var minValue = ""//最小值
            val maxXValue = chartDataList.maxOf { it.x!! }
            val minXValue = chartDataList.minOf { it.x!! }

            // Maps the x range onto the plot width, e.g. x from 0 to 7200 over 500px gives 0.0694
            // px per unit; if every x is equal the scale is 1, and all points land at marginLeft.
            val xScale = if (maxXValue == minXValue) {
                1f
            } else {
                (mWidth - marginLeft - marginRight) / (maxXValue - minXValue)
            }

            // Values at or beyond maxY or minY are clamped to the top or bottom edge; the
            // interpolation branch runs only when minY < y < maxY, so its divisor is positive.
            // E.g. mHeight 230, margins 20 and 10, no labels, maxY 100, minY 50, y 75 gives
            // 25/50*200+20 = 120.
            chartDataList.forEachIndexed { index, it ->
                /***
                 * 遍历所有点,算出设置的最大 最小值的点的坐标，并把所有点都放到集合中方便绘制
                 * y轴增长方向是向下的 y值越大 坐标越低
                 */
                var initY = if (it.y!! >= maxY) {
                    marginTop + if (showMaxValue) maxValueHeight else 0
                } else if (it.y!! <= minY) {
                    mHeight - marginBottom - if (showMaxValue) maxValueHeight else 0
                } else {
                    val tempHeight =
                        mHeight - marginTop - marginBottom - if (showMaxValue) maxValueHeight * 2 else 0
                    (maxY - it.y!!) / (maxY - minY) * tempHeight + marginTop + if (showMaxValue) maxValueHeight else 0
                }
                val initX = (it.x!! - minXValue) * xScale + marginLeft

                val valuePoint = PointF(initX, initY)
                mValuePointList.add(valuePoint)

                // The current point is already buffered, so a flush here ends the run at this
                // point; a gap over 3600 in x or a change of sign starts a new run. A y of exactly
                // 0 never splits a run.
                if (index + 1 < chartDataList.size) {
                    //两个点的间隔超过60分钟时断开,分段画线
                    val nextData = chartDataList[index + 1]
                    if (nextData.x!! - it.x!! > 60 * 60f) {
                        drawDataList(canvas)
                    } else {
                        //如果本点大于0 并且 下一个点小于0,需要分成两段
                        if (it.y!! > 0 && nextData.y!! < 0) {
                            drawDataList(canvas)
                        } else if (it.y!! < 0 && nextData.y!! > 0) {
                            //如果本点小于0 并且 下一个点大于0,需要分成两段
                            drawDataList(canvas)
                        }
                    }
                } else {
                    // The last point always flushes, so no buffered points are left after the
                    // loop.
                    drawDataList(canvas)
                }

                //记录最大最小值以及坐标
                mPaintText.typeface = Typeface.create(Typeface.DEFAULT, Typeface.BOLD)
                // Each later point equal to the extreme replaces the earlier one, so the last
                // match is marked; when maxY equals minY only the maximum is recorded.
                if (it.y == maxY) {
                    maxPoint.x = initX
                    maxPoint.y = initY
                    maxValue = "${it.y?.toInt()}"
                } else if (it.y == minY) {
                    minPoint.x = initX
                    minPoint.y = initY
                    minValue = "${it.y?.toInt()}"
                }
            }

            /**记录峰值**/
            if (showMaxValue) {
                mCirclePaint.style = Paint.Style.FILL
                // Every plotted x is at least marginLeft, so a non-zero x means a matching point
                // was found.
                if (maxPoint.x != 0f) {
                    mCirclePaint.color = ContextCompat.getColor(context, R.color.color_focus)
                    canvas.drawCircle(maxPoint.x, maxPoint.y, bigRadius, mCirclePaint)
                    mCirclePaint.color = Color.WHITE
                    canvas.drawCircle(maxPoint.x, maxPoint.y, smallRadius, mCirclePaint)
                }
                if (minPoint.x != 0f) {
                    mCirclePaint.color = ContextCompat.getColor(context, R.color.color_focus)
                    canvas.drawCircle(minPoint.x, minPoint.y, bigRadius, mCirclePaint)
                    mCirclePaint.color = Color.WHITE
                    canvas.drawCircle(minPoint.x, minPoint.y, smallRadius, mCirclePaint)
                }
                val bounds = Rect()
                if (StringUtils.isNotEmpty(maxValue)) {
                    mPaintText.getTextBounds(maxValue, 0, maxValue.length, bounds)
                    // The minimum label below reuses this height for its offset, and it keeps the
                    // older value if no maximum was drawn.
                    maxValueHeight = bounds.height()
                    canvas.drawText(
                        maxValue,
                        maxPoint.x - bounds.width() / 2,
                        maxPoint.y - maxValueHeight / 2 - marginTop / 4,
                        mPaintText
                    )
                }
                // The minimum label is placed below its point, the maximum label above its point,
                // and both are centred on the point's x.
                if (StringUtils.isNotEmpty(minValue)) {
                    mPaintText.getTextBounds(minValue, 0, minValue.length, bounds)
                    canvas.drawText(
                        minValue,
                        minPoint.x - bounds.width() / 2,
                        minPoint.y + maxValueHeight + maxValueHeight / 2 + marginBottom / 4,
                        mPaintText
                    )
                }
            }
            /******** 以下为体重折线图 *************/
        } else if (charType == 6) {
            if (chartDataList.isNotEmpty()) {
                // Entries with x of -1 are left out, but negative and zero y values still count
                // toward the new minY, which is written to the shared field.
                val validList = chartDataList.filter { it.x!! != -1f }
                if (validList.isNotEmpty()) {
                    minY = validList.minOf { it.y!! }
                }
            }
            marginTop = ConvertUtils.dp2px(15f).toFloat()
            val datas = chartDataList
            //把所有有效数据放到有效数据集合中方便画点和画线
            val size = datas.size
            var index = 0
            val queue = mValidDataList
            queue?.clear()
            mValidXList.clear()
            while (index < size) {
                val nextItem = datas[index]
                val valueItem = datas[index]
                // Only positive values are kept; each gets a pixel x, stored alongside, taken
                // from the original index, e.g. plot width 600 and index 3 give 300 +
                // marginLeft. Indices past 6 land beyond the right margin.
                if (0f < valueItem.y!!) {
                    //按照横坐标个数平分长度来画点
                    val pixelX =
                        (mWidth - marginLeft - marginRight) / 6 * index + marginLeft//本点距离左侧空出的长度
                    queue?.add(nextItem)
                    mValidXList.add(pixelX)
                }
                index++
            }
            //开始画点线
            if (queue != null && queue.isNotEmpty()) {
                // drawAllLine reads mValidDataList and mValidXList, which must have been filled in
                // step just above.
                drawAllLine(canvas)
            }
        }
    }


    /**
     * 体重折线图才使用这个方法
     * 把所有有效数据点绘制出来,并把相邻的点按顺序连线
     */
    private fun drawAllLine(canvas: Canvas?) {
        mCirclePaint.style = Paint.Style.FILL
        // Avoids dividing by zero when all values are equal; the change stays in minY, so every
        // point then maps against 0 to maxY.
        if (maxY == minY) minY = 0f
        //逐个画线和画点
        val queue = mValidDataList
        val size: Int = queue!!.size
        var index = 0
        while (index < size) {
            val valueItem = queue[index]
            val itemX = mValidXList[index]
            // E.g. plot height 200, marginTop 15, maxY 80, minY 60 and y 70 give 200*10/20 + 15 =
            // 115.
            val initY = (mHeight - marginTop - marginBottom) * (maxY - valueItem.y!!) / (maxY - minY) + marginTop
            index++
            if (index < size && queue[index].y!! > 0) {
                val nextValueItem = queue[index]
                val nextY = (mHeight - marginTop - marginBottom) * (maxY - nextValueItem.y!!) / (maxY - minY) + marginTop
                canvas?.drawLine(itemX, initY, mValidXList[index], nextY, mLinePaint)
            }
            //画点
            mCirclePaint.color = ContextCompat.getColor(context, R.color.color_home_weight_circle_big)
            canvas?.drawCircle(itemX, initY, bigRadius, mCirclePaint)
            mCirclePaint.color = ContextCompat.getColor(context, R.color.color_home_weight_circle_small)
            canvas?.drawCircle(itemX, initY, smallRadius, mCirclePaint)
        }
    }


    /**
     * 绘制所有相邻的点之间的线
     */
    protected fun drawDataList(canvas: Canvas?) {
        // Two or more buffered points become one smooth path and a single point becomes a dot;
        // either way the buffer is emptied, ready for the next run.
        if (mValuePointList.size == 0) return
        if (mValuePointList.size > 1) {
            totalAndDrawPath(canvas, mValuePointList)
            mValuePointList.clear()
        } else {
            drawOnePoint(canvas, mValuePointList[0])
            mValuePointList.clear()
        }
    }


    /**
     * 普通点线条的画法,平滑曲线
     * 增加控制点
     */
    private fun totalAndDrawPath(canvas: Canvas?, mValuePointList: MutableList<PointF>) {
        // Segment i uses control points 2i and 2i+1, so for n points calculateControlPoint must
        // return at least 2n-2 of them; n points give n-1 cubic segments drawn with
        // mLineStrokePaint.
        val controlPoints = calculateControlPoint(mValuePointList)
        mPath.reset()
        mPath.moveTo(mValuePointList.first().x, mValuePointList.first().y)
        val last: Int = mValuePointList.size - 1
        var start = 0
        var end = 1
        while (start < last) {
            val controlPoint1: PointF = controlPoints[start * 2]
            val controlPoint2: PointF = controlPoints[start * 2 + 1]
            val nextPoint = mValuePointList[end]
            mPath.cubicTo(
                controlPoint1.x, controlPoint1.y,
                controlPoint2.x, controlPoint2.y,
                nextPoint.x, nextPoint.y
            )
            start++
            end++
        }
        canvas?.drawPath(mPath, mLineStrokePaint)
    }


    /**
     * 画只有一个点的情况
     */
    open fun drawOnePoint(canvas: Canvas?, mPointF: PointF) {
        // Uses whatever style mCirclePaint has at the time of the call; subclasses can override
        // this to draw isolated points differently.
        mCirclePaint.color = ContextCompat.getColor(context, R.color.color_focus)
        canvas?.drawCircle(mPointF.x, mPointF.y, smallRadius, mCirclePaint)
    }
}
