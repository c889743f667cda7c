/*
 * Plots a series of data points as a smoothed line inside a chart view: initData builds the paints
 * and a reusable path, then drawMainView turns each point's x and y into pixel coordinates and
 * buffers them in mValuePointList. drawDataList flushes that buffer, drawing a cubic Bézier path
 * for two or more points or a short horizontal dash for one, and then clears it. A segment ends at
 * the last point, at an x gap of 180 or more, or, in zero-boundary mode, where neighbouring values
 * change sign. Scaling uses inherited fields such as maxY, minY, chartHeight and the paddings, and
 * initData must run before drawing because mLinePaint and mLinePath are lateinit.
 */
package com.evdevan.chart.widget.detail

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PointF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.chart.widget.BaseLineView
import com.evdevan.model_chart.R
import kotlin.math.abs
import kotlin.math.ceil

/**
 * 多情景化折线节点
 */
class PolylineView(context: Context, attrs: AttributeSet?) : BaseLineView(context, attrs) {


    /**
     * 运动时间
     */
    var motionDuration: Float = 0f

    /**
     * 画笔
     */
    private lateinit var mLinePath: Path
    /**
     * Strokes both the curves and the single-point dashes; drawMainView resets its color from
     * chartLineColor on every draw.
     */
    private lateinit var mLinePaint: Paint
    private var mPaintCircleTop: Paint? = null//上圆点画笔
    private var mPaintCircleWhite: Paint? = null//白色圆点画笔
    private var mPaintCircleSelect: Paint? = null  //圆点选中画笔
    private var mPaintLineIn: Paint? = null
    val radius: Float = 10f

    /**
     * Holds a color resource id, not a color value; it is resolved through ContextCompat when
     * painting, so a new id takes effect on the next draw.
     */
    var chartLineColor = R.color.color_focus

    /**
     * 临时点数据，缓存后绘制
     */
    private val mValuePointList: MutableList<PointF> = ArrayList()

    override fun initData() {
        // Base initialisation runs first, then the paints are built.
        super.initData()
        //关闭硬件加速
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        mPaintCircleTop = Paint().apply {
            style = Paint.Style.STROKE
        }
        mPaintCircleTop?.color = ContextCompat.getColor(context, R.color.color_ff3333)
        mPaintCircleTop?.strokeWidth = ConvertUtils.dp2px(1f).toFloat()
        mPaintCircleWhite = Paint().apply {
            style = Paint.Style.STROKE
        }
        mPaintCircleWhite?.strokeWidth = ConvertUtils.dp2px(1f).toFloat()
        mPaintCircleWhite?.color = Color.WHITE
        mPaintCircleSelect = Paint().apply {
            style = Paint.Style.FILL
        }
        mPaintCircleSelect?.color = Color.RED
        mPaintLineIn = Paint().apply {
            style = Paint.Style.FILL
        }
        mPaintLineIn?.color = ContextCompat.getColor(
            context,
            R.color.color_focus
        )
        mPaintLineIn?.strokeWidth = ConvertUtils.dp2px(1f).toFloat()
        mPaintLineIn?.isAntiAlias = true
        //线条
        if(chartLineColor == 0){
            chartLineColor = R.color.color_focus
        }

        mLinePaint = Paint()
        mLinePaint.style = Paint.Style.STROKE
            mLinePaint.color =
                ContextCompat.getColor(context, chartLineColor)
        mLinePaint.strokeWidth = ConvertUtils.dp2px(3f).toFloat()
        mLinePaint.isAntiAlias = true
        // The one path is reset before each segment or dash, so segments never join.
        mLinePath = Path()
    }

    override fun drawMainView(canvas: Canvas?) {
        if (!mDataList.isNullOrEmpty()) {

            //如果是零界,计算绘制坐标时候以零界线上方为基准
            var zeroBoundaryTop = 0F
            // Pixel row of the zero line, e.g. maxY 100, minY -50, chartHeight 300, top padding 20
            // gives 100/150*300+20 = 220.
            if (isZeroBoundary) {
                zeroBoundaryTop =
                    maxY / (maxY + abs(minY)) * chartHeight + mYaxisPaddingTop
            }

            //采用颜色值,而不是colorId
            mLinePaint.color =
                ContextCompat.getColor(context, chartLineColor)
            // A lone point is placed, drawn as a dash and the method returns without entering the
            // loop.
            if (mDataList!!.size > 0 && mDataList!!.size == 1) {
                var spHeight = 0F
                val x = mDataList!![0]!!.x!!
                //基于零界线
                if (isZeroBoundary) {
                    if (mDataList!![0]!!.y!! > 0) {
                        spHeight = (mDataList!![0]!!.y!!) / maxY * chartHeight
                    } else {
                        spHeight =
                            (0F - mDataList!![0]!!.y!!) / (0F - minY) * chartHeight + zeroBoundaryTop
                    }
                } else {
                    // maxY maps to the top padding and minY to padding plus chartHeight, e.g. maxY
                    // 100, minY 0, height 300, padding 20, y 25 gives 75/100*300+20 = 245.
                    spHeight = abs(
                        (maxY - (mDataList!![0]!!.y!!)) /
                                (maxY - minY) * chartHeight + mYaxisPaddingTop
                    )
                }

                // x is scaled by motionDuration as given, e.g. x 30 of 60 with width 400 and
                // paddings 40 and 20 gives 40+0.5*340 = 210.
                val spWidth =
                    mXaxisPaddingLeft + x / motionDuration * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight)
                val mPointF = PointF(spWidth, spHeight)
                mValuePointList.add(mPointF)
                drawDataList(canvas, zeroBoundaryTop)
                return
            }
            for ((index, point) in mDataList!!.withIndex()) {
                //获取数据yValue,换成y坐标
                var spHeight = 0F
                var yValue: Float = point?.y!!

                if (!isShowSpeedUnitY) {
                    // Values above maxY are drawn at 97% of maxY instead of leaving the chart.
                    if (yValue > maxY) {
                        //原来溢出的部分换算在图表之内
                        yValue = maxY - maxY * 0.03f
                    }
                    spHeight = (maxY - yValue) / (maxY - minY) * chartHeight
                    // Ascending order measures from the bottom, flipping the row inside
                    // chartHeight.
                    if (yTextOrderBy == "order_asc") {
                        spHeight = chartHeight - spHeight + mYaxisPaddingTop
                    } else if (!isZeroBoundary) {
                        spHeight = spHeight + mYaxisPaddingTop
                    } else {
                        //基于零界线
                        if (yValue > 0) {
                            // Works out to zeroBoundaryTop - y/maxY*chartHeight/2, e.g. 220 -
                            // 50/100*150 = 145, so positives fill half the height above the zero
                            // line.
                            spHeight =
                                mYaxisPaddingTop + zeroBoundaryTop - (yValue / maxY * (chartHeight / 2) + mYaxisPaddingTop)
                        } else if (yValue < 0) {
                            if (yValue < minY) {
                                // Below minY is pulled inside, e.g. minY -50 and y -60 gives
                                // -50+1.8 = -48.2.
                                yValue = minY + abs(yValue) * 0.03f
                            }
                            // Negative values are scaled against maxY on both sides of the zero
                            // line, not against minY.
                            spHeight =
                                (abs(yValue) + maxY) / (maxY * 2) * chartHeight + mYaxisPaddingTop
                        } else {
                            // A zero value maps onto the zero line.
                            spHeight = zeroBoundaryTop
                        }
                    }
                } else {
                    // Speed-style axis runs downward: after clamping, the row is padding +
                    // (maxY-y)/(minY-maxY)*height + height, so minY sits at the top padding and
                    // maxY at the bottom, e.g. maxY 10, minY 2, height 300, padding 20, y 4 gives
                    // 20-225+300 = 95.
                    if (isPer100Meters) {
                        yValue *= 100
                    }
                    //配速与步频的Y坐标是向下的
                    if (yValue > maxY) {
                        //原来溢出的部分换算在图表之内
                        yValue = maxY - maxY * 0.03f
                    }
                    //步频y坐标向下 (maxY-yValue)/(minY-maxY)*chartHeight
                    spHeight =
                        (mYaxisPaddingTop + (maxY - yValue) / (minY - maxY) * chartHeight) + chartHeight
                }
                //对于零界线,直接使用y坐标;
                // 非零界时计算结果可能为负数,这里转为正值
                spHeight = if (!isZeroBoundary) abs(spHeight) else spHeight


                // Here motionDuration is rounded up, e.g. 59.5 becomes 60, before scaling x.
                val x = point.x!!
                //生成XY点,加入集合,等待绘制
                //X坐标轴计算
                val spWidth =
                    mXaxisPaddingLeft + x / ceil(motionDuration) * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight)
                val mPointF = PointF(spWidth, spHeight)
                mValuePointList.add(mPointF)
                //当前X坐标 与下一X坐标
                //除了最后一个元素,记录位移
                if (index + 1 < mDataList!!.size) {
                    // The buffered run is flushed early when the next point is 180 or more units
                    // further along x.
                    val nextX: Float = (mDataList!![index + 1]!!.x!!)
                    //当前X坐标
                    val currentX: Float = (x)
                    //X间隔达到180时断开曲线
                    if (nextX - currentX >= 180) {
                        //曲线不连贯
                        drawDataList(canvas, zeroBoundaryTop)
                    } else if (isZeroBoundary) {
                        //正负换轴时候 曲线不连贯
                        if (yValue > 0 && mDataList!![index + 1]!!.y!! < 0) {
                            // A positive-to-negative step ends the segment so the curve does not
                            // cross the zero line.
                            drawDataList(canvas, zeroBoundaryTop)
                        } else if (yValue < 0 && mDataList!![index + 1]!!.y!! > 0) {
                            drawDataList(canvas, zeroBoundaryTop)
                        }
                    }
                } else {
                    //最后一个元素,直接绘制
                    drawDataList(canvas, zeroBoundaryTop)
                }
            }
        }


    }

    /**
     * Flushes whatever is buffered; an empty buffer draws nothing.
     */
    private fun drawDataList(canvas: Canvas?, zeroBoundaryTop: Float) {
        if (mValuePointList.size == 0) {
            return
        }

        // Two or more points become a curve; the buffer is cleared in both branches so the next
        // segment starts fresh.
        if (mValuePointList.size > 1) {
            //绘制前注意控制点需要随着界面刷新更新
            totalAndDrawPath(canvas, mValuePointList, zeroBoundaryTop)
            //清空点数据
            mValuePointList.clear()
        } else {
            //draw one point
            drawOnePoint(canvas, mValuePointList = mValuePointList)
            mValuePointList.clear()
        }

    }


    /**
     * 绘制一个带位移的点
     */
    private fun drawOnePoint(canvas: Canvas?, mValuePointList: List<PointF>) {
        // Draws a horizontal dash barWidth wide, centred on the point.
        val pointF: PointF = mValuePointList.first()
        mLinePath.reset()
        mLinePath.moveTo(
            pointF.x - barWidth / 2,
            pointF.y
        )
        mLinePath.lineTo(
            pointF.x + barWidth / 2,
            pointF.y
        )
        canvas?.drawPath(mLinePath, mLinePaint)
    }

    /**
     * 显示路线
     * @param mValuePointList
     */
    private fun totalAndDrawPath(
        canvas: Canvas?,
        mValuePointList: List<PointF>,
        zeroBoundaryTop: Float
    ) {

        //0面原点
        val originY = chartHeight * (maxY - mYaxis[0]) / (maxY - minY) + mYaxisPaddingTop
        //声明计算好贝塞尔控制点
        val mPath = calculateControlPoint(mValuePointList)
        //移动到第一个点
        val firstPoint: PointF = mValuePointList.first()
        // Starts a new subpath at the first buffered point.
        mLinePath.reset()
        mLinePath.moveTo(firstPoint.x, firstPoint.y)
        //遍历集合中的点，每段取两个控制点
        for (i in 0 until mValuePointList.size - 1) {
            //第一个控制点和第二个控制点
            val controlPointF = mPath[2 * i]
            // Control points are read in pairs, two per segment, so segment i uses entries 2i and
            // 2i+1.
            val controlPointS = mPath[2 * i + 1]
            val endPointF: PointF = mValuePointList[i + 1]

            //非零界且非升序时，y不超过原点位置
            if (!isZeroBoundary) {
                if (yTextOrderBy != "order_asc") {
                    // When not zero-boundary and not ascending, end points lower than the row of
                    // mYaxis[0] are raised to it, editing the buffered PointF in place; the first
                    // point is left unclamped.
                    if (endPointF.y > originY) {
                        endPointF.y = originY
                    }
                }
            }


            //三次贝塞尔曲线连接到下一个点
            mLinePath.cubicTo(
                controlPointF.x,
                controlPointF.y,
                controlPointS.x,
                controlPointS.y,
                endPointF.x,
                endPointF.y
            )
        }
        //绘制Path
        canvas?.drawPath(mLinePath, mLinePaint)
    }

}
