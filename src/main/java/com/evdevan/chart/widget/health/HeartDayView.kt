/*
 * Draws one day of heart-rate readings on top of BaseLineView. Each entry's x is placed on a
 * 0–1440 scale across the usable width, and its y between minY and maxY down the chart height.
 * drawMainView walks the data and groups readings into runs in mValuePointList, closing a run at a
 * gap over 60 or at the end. Each run is drawn as a Bezier curve by totalAndDrawPath, or as a lone
 * dot by drawOnePoint. drawIndicator picks the entry under the indicator, lets valueSelect mark it
 * and set showValue, and reports the value and time through callBack. initData must run before any
 * drawing, since it builds the paints and paths the other methods dereference.
 */
package com.evdevan.chart.widget.health

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.BaseLineView
import com.evdevan.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils

/**
 * 心率日视图
 */
class HeartDayView(context: Context?, attrs: AttributeSet?) : BaseLineView(context, attrs) {

    private var mPaintCircleWhite: Paint? = null // 普通状态下图表数据处是外圆的画笔
    private var mPaintCircleSelect: Paint? = null // 普通状态下图表数据处的画笔
    private var mPaintCircleTop: Paint? = null
    private var onePointPaint: Paint? = null // 心率值只有一个点的圆的画笔
    private var mPaintLineIn: Paint? = null // 普通状态下图表线条内部颜色画笔
    private lateinit var mLinePaint: Paint // 贝塞尔曲线的画笔
    private lateinit var mLinePath: Path // 绘制曲线的路径，贝塞尔方式
    private lateinit var mShadePath: Path // 绘制阴影的路径

    val radius = 10f
    /**
     * Screen points of the run being collected. The list is shared across loop iterations and
     * cleared after every flush, so each curve or dot only gets its own run.
     */
    private val mValuePointList: MutableList<PointF> = ArrayList()
    /**
     * Builds every paint and both paths. The draw methods use `!!` and lateinit on these fields,
     * so they fail if this has not run first.
     */
    override fun initData() {
        super.initData()
        // 关闭硬件加速
        setLayerType(LAYER_TYPE_SOFTWARE, null)

        mPaintCircleTop = Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.color_focus)
            strokeWidth = ConvertUtils.dp2px(1f).toFloat()
        }
        mPaintCircleWhite = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = ConvertUtils.dp2px(1f).toFloat()
            color = ContextCompat.getColor(context, R.color.color_health_select_circle_stroke)
        }
        onePointPaint = Paint().apply {
            style = Paint.Style.STROKE
            strokeWidth = ConvertUtils.dp2px(1f).toFloat()
            color = ContextCompat.getColor(context, R.color.color_focus)
        }
        mPaintCircleSelect = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.color_focus)
        }
        mPaintLineIn = Paint().apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.color_focus)
            strokeWidth = ConvertUtils.dp2px(1f).toFloat()
            isAntiAlias = true
        }
        mLinePaint = Paint().apply {
            style = Paint.Style.STROKE
            color = ContextCompat.getColor(context, R.color.color_focus)
            strokeWidth = ConvertUtils.dp2px(2.5f).toFloat()
            isAntiAlias = true
        }
        mLinePath = Path()
        mShadePath = Path()
    }

    override fun drawMainView(canvas: Canvas?) {
        if (mDataList.isNullOrEmpty()) return
        // With exactly one entry the run logic is skipped, and the entry is drawn as a dot even if
        // its y is not positive.
        if (mDataList!!.size > 0 && mDataList!!.size == 1) {
            val model = mDataList!![0]!!
            // Despite the names, left holds the vertical pixel and right the horizontal one.
            // Example: maxY 200, minY 0, y 150 and chartHeight 400 give 0.25*400 = 100 px below
            // mYaxisPaddingTop.
            val left = (maxY - model.y!!) / (maxY - minY) * chartHeight + mYaxisPaddingTop
            val right = twoPointTextWdith / 2 + mXaxisPaddingLeft + model.x!! / 1440f * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight - twoPointTextWdith)
            drawOnePoint(canvas, left, right)
            return
        }
        for ((i, model) in mDataList!!.withIndex()) {
            // A null or non-positive y counts as no reading. It adds no point, and the run simply
            // continues past it.
            if (!(model?.y!! > 0f)) continue
            val left = (maxY - model!!.y!!) / (maxY - minY) * chartHeight + mYaxisPaddingTop
            val right = twoPointTextWdith / 2 + mXaxisPaddingLeft + model.x!! / 1440f * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight - twoPointTextWdith)
            val point = PointF(right, left)
            mValuePointList.add(point)

            // Looks ahead to the next positive reading, skipping empty entries, so gaps are
            // measured between real readings only.
            val next = (i + 1 until mDataList!!.size).firstOrNull { mDataList!![it]?.y!! > 0f }
            if (next != null) {
                val model2 = mDataList!![next]!!
                // Readings more than 60 apart on the x scale end the current run. For x = 100,
                // 130, 250, the pair 100–130 becomes a curve and 250 is left as a dot.
                if (model2.x!! - model.x!! > 60) {
                    if (mValuePointList.size > 1) { // 绘制贝塞尔曲线
                        totalAndDrawPath(canvas, mValuePointList)
                        mValuePointList.clear()
                    } else {
                        drawOnePoint(canvas, left, right)
                        mValuePointList.clear()
                    }
                }
            } else if (mValuePointList.size > 1) { // 绘制贝塞尔曲线
                // The last positive reading has no successor, so the remaining run is always
                // flushed here. This leaves the list empty for the next frame.
                totalAndDrawPath(canvas, mValuePointList)
                mValuePointList.clear()
            } else {
                drawOnePoint(canvas, left, right)
                mValuePointList.clear()
            }
        }
    }

    /**
     * 图表上只绘制一个点
     *
     * @param canvas
     * @param yValue  实际值换算的图表y值
     * @param xLength 实际值换算的图表x值
     */
    private fun drawOnePoint(canvas: Canvas?, yValue: Float, xLength: Float) {
        // The dot has a 1 dp radius and is drawn with the stroke paint, so it shows as a small
        // ring.
        canvas?.drawCircle(xLength, yValue, ConvertUtils.dp2px(1f).toFloat(), onePointPaint!!)
    }

    /**
     * 计算所有控制点 ， 并绘制贝塞尔曲线
     *
     * @param point 用户绘制的节点值，即所有数据集合public float X; public float Y;
     */
    private fun totalAndDrawPath(canvas: Canvas?, point: List<PointF>) {
        // Control points are read in pairs for each segment, so each pair i, i+1 ends at point[i/2
        // + 1]. This requires at most 2*(size-1) control points.
        val mControlPoint = calculateControlPoint(point)
        val firstPoint = point.first()
        mShadePath.reset()
        mLinePath.reset()
        // The shade outline starts on the chart baseline below the first point and rises to it, so
        // the curve can be closed back to the baseline later.
        mShadePath.moveTo(firstPoint.x, chartHeight + mYaxisPaddingTop)
        mShadePath.lineTo(firstPoint.x, firstPoint.y)
        mLinePath.moveTo(firstPoint.x, firstPoint.y)
        var i = 0
        while (i < point.size * 2) {
            // 计算控制点的坐标
            if (i < mControlPoint.size) {
                val firstControlPoint = mControlPoint[i]
                val secondControlPoint = mControlPoint[i + 1]
                // 最终的节点坐标
                val endPoint = point[i / 2 + 1]
                mShadePath.cubicTo(
                    firstControlPoint.x,
                    firstControlPoint.y,
                    secondControlPoint.x,
                    secondControlPoint.y,
                    endPoint.x,
                    endPoint.y
                )
                mLinePath.cubicTo(
                    firstControlPoint.x,
                    firstControlPoint.y,
                    secondControlPoint.x,
                    secondControlPoint.y,
                    endPoint.x,
                    endPoint.y
                )
            }
            i += 2
        }
        val lastPoint = point.last()
        mShadePath.lineTo(lastPoint.x, chartHeight + mYaxisPaddingTop)

        // 绘制线条
        mLinePath?.let { canvas?.drawPath(it, mLinePaint) }

        // Both paths are reset after drawing, so the next run starts from an empty path.
        mShadePath.reset()
        mLinePath.reset()
    }

    /**
     * 指示器移动到指定的位置  在抬手点或者滚动对应都为选中的点
     *
     * @param canvas
     */
    override fun drawIndicator(canvas: Canvas) {
        // calculateXValue runs before the position checks because the fallback time below depends
        // on x1 and x2.
        if (!isDrawIndicator) return
        calculateXValue()

        var currentX = 0f
        var showDataCurrent: BaseChartModel? = null

        val x2Add = twoPointTextWdith / 2 + mXaxisPaddingLeft

        // "- -" marks that no entry has matched yet. The check after the loop relies on this
        // marker.
        time = "- -"

        for (index in mDataList!!.indices) {
            val pointX = x2Add + mDataList!![index]!!.x!! / 1440f * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight - twoPointTextWdith)
            val indicatorGap = 5f

            // An entry matches within 5 px on either side. The loop does not stop, so the last
            // matching entry wins.
            if ((pointX - indicatorGap) <= mIndicatorX!! && mIndicatorX!! <= (pointX + indicatorGap)) {
                showDataCurrent = if (mDataList!!.isNotEmpty()) mDataList?.get(index) else null
                // 在范围内确定具体是哪一个在范围内
                if (showDataCurrent != null) {
                    time = TimeUtils.min2Hour(showDataCurrent.x!!.toInt() * 60)
                    currentX = pointX
                }
            }
        }

        valueSelect(showDataCurrent, canvas, currentX)

        // 这个是确保 第一个和第 1440 个点时间值可以显示对应数据的
        if (time == "- -") {
            showValue = "- -"
            // With no match, the time comes from the indicator's position. Example: x1 0, x2 1440
            // and the indicator at 720 give perX 1, so 720*60 = 43200 is passed to min2Hour.
            time = when (mIndicatorX) {
                x1 -> {
                    TimeUtils.min2Hour(0)
                }
                x2 -> {
                    TimeUtils.min2Hour(86400)
                }
                else -> {
                    val perX = (x2 - x1) / 1440
                    TimeUtils.min2Hour(((mIndicatorX!! - x1) / perX * 60).toInt())
                }
            }
        }
        // The first argument is always empty and the third always 0. showValue is either the
        // selected reading or "- -".
        callBack?.moveBackValue("", showValue, 0, time, currentDate)

        drawYLine(canvas)
        // 绘制底部游标
        drawBottomSlidingShoe(canvas)
    }

    private fun valueSelect(showDataCurrent: BaseChartModel?, canvas: Canvas?, currentX: Float) {
        if (showDataCurrent != null) {
            // showValue is set before the y check, then replaced by "- -" when the reading is not
            // positive, so no ring is drawn for it.
            showValue = showDataCurrent.y!!.toInt().toString()

            // This local radius shadows the class field.
            val radius = ConvertUtils.dp2px(3f).toFloat()
            if (showDataCurrent.y!!.toInt() > 0) {
                // Uses the same y mapping as drawMainView, so the ring sits on the curve. The
                // filled inner circle is drawn 2 px smaller than the stroked outer one.
                val currentY = (maxY - showDataCurrent.y!!) * chartHeight / (maxY - minY) + mYaxisPaddingTop
                canvas?.drawCircle(currentX, currentY, radius, mPaintCircleWhite!!)
                canvas?.drawCircle(currentX, currentY, radius - 2, mPaintCircleSelect!!)
            } else {
                showValue = "- -"
            }
        }
    }
}
