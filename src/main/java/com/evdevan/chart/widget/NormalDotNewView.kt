/*
 * Draws a health-data line chart on top of BaseLineView: points with a positive y get a colored
 * ring and a white centre, and segments join neighbouring valid points. drawMainView maps each y
 * to a screen row, writes the matching mScaleX value back into the model's x and fills
 * mValidDataList. For healthType 6, drawAllLine then uses that list to join valid points across
 * gaps. drawIndicator finds which x slot the moving indicator is in, and timeValueSelect builds
 * the time and value text, draws the highlighted dot, and hands both to the callback.
 */
package com.evdevan.chart.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.lwd.android.kotlins.study.model_chart.R
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.chart.model.BaseChartModel

import java.util.Calendar
import java.util.Date

import leo.work.support.Support.Common.DateSupport

/**
 * 通用健康数据折线图View
 */
class NormalDotNewView(context: Context?, attrs: AttributeSet?) : BaseLineView(context, attrs) {

    private var mPaintCircleTop: Paint? = null
    private var mPaintCircleWhite: Paint? = null
    private var mPaintCircleNormalWhite: Paint? = null
    private var mPaintCircleSelect: Paint? = null
    private var mPaintLineIn: Paint? = null
    private var mPaintTargetLine: Paint? = null
    /**
     * Placeholder values; initData replaces both radii with 5 dp and 4 dp in pixels.
     */
    var bigRadius = 5f
    var smallRadius = 4f
    /**
     * Rebuilt on every drawMainView pass with only the points whose y is above zero, each carrying
     * its screen x; drawAllLine depends on it.
     */
    var mValidDataList: ArrayList<BaseChartModel?>? = ArrayList()

    private lateinit var mTargetPaint: Paint

    /**
     * All paints are created here, so the nullable paints are set before any drawing and the
     * lateinit mTargetPaint is ready.
     */
    init {
        initData()
    }

    override fun initData() {
        super.initData()

        mPaintCircleTop = Paint()
        mPaintCircleTop?.style = Paint.Style.STROKE
        mPaintCircleTop?.color = ContextCompat.getColor(context, R.color.color_ff3333)
        mPaintCircleTop?.strokeWidth = XunScreenUtils.dp2px(context, 1).toFloat()
        mPaintCircleTop?.isAntiAlias = true

        // The outer ring uses bigRadius and the white fill under it uses smallRadius, so the 1 dp
        // gap is what shows as the colored ring.
        bigRadius = ConvertUtils.dp2px(5f).toFloat()
        smallRadius = ConvertUtils.dp2px(4f).toFloat()

        mPaintCircleWhite = Paint()
        mPaintCircleWhite?.style = Paint.Style.STROKE
        mPaintCircleWhite?.strokeWidth = XunScreenUtils.dp2px(context, 1f).toFloat() //定义描边宽度
        mPaintCircleWhite?.color = Color.WHITE
        mPaintCircleWhite?.isAntiAlias = true

        mPaintCircleNormalWhite = Paint()
        mPaintCircleNormalWhite?.style = Paint.Style.FILL_AND_STROKE
        mPaintCircleNormalWhite?.strokeWidth = XunScreenUtils.dp2px(context, 1f).toFloat()
        mPaintCircleNormalWhite?.color = Color.WHITE
        mPaintCircleNormalWhite?.isAntiAlias = true


        mPaintCircleSelect = Paint()
        // Fill paint for the small inner dot of the indicator-selected point; timeValueSelect may
        // recolor it per value.
        mPaintCircleSelect?.style = Paint.Style.FILL //定义圆形样式为：内部填充
        mPaintCircleSelect?.color = Color.RED
        mPaintCircleSelect?.isAntiAlias = true

        mPaintLineIn = Paint()
        mPaintLineIn?.style = Paint.Style.FILL
        mPaintLineIn?.color = ContextCompat.getColor(context, R.color.textGray)
        mPaintLineIn?.strokeWidth = ConvertUtils.dp2px(2f).toFloat()
        mPaintLineIn?.isAntiAlias = true


        mPaintTargetLine = Paint()
        mPaintTargetLine?.style=Paint.Style.FILL
        mPaintTargetLine?.color = ContextCompat.getColor(context, R.color.color_00eb2a)
        mPaintTargetLine?.strokeWidth = XunScreenUtils.dp2px(context, 1).toFloat()
        // Dashes of 20 px on and 20 px off, starting at phase 0.
        mPaintTargetLine?.pathEffect = DashPathEffect(floatArrayOf(20f, 20f), 0f)
        mPaintTargetLine?.strokeWidth = XunScreenUtils.dp2px(context, 1f).toFloat()
        mPaintTargetLine?.isAntiAlias = true


        // 目标值paint
        mTargetPaint = Paint(Paint.ANTI_ALIAS_FLAG)
        val effect = DashPathEffect(floatArrayOf(20f, 20f), 0f)
        mTargetPaint.pathEffect = effect
        mTargetPaint.color = ContextCompat.getColor(context, R.color.textGray)
        mTargetPaint.strokeWidth = 3f
        mTargetPaint.textSize = XunScreenUtils.dp2px(context, 10f).toFloat()
        mTargetPaint.isAntiAlias = true

    }

    /**
     * Does nothing when there is no data. Rows are derived as (maxY - y) * chartHeight / (maxY -
     * minY) + mYaxisPaddingTop; for example, maxY 100, minY 0, chartHeight 200, padding 10 and y
     * 75 give (25 * 200 / 100) + 10 = 60.
     */
    override fun drawMainView(canvas: Canvas?) {
        if (null == mDataList || mDataList!!.isEmpty()) {
            return
        }

        val count = mDataList!!.size
        // Used only for its size, which caps how many segments the loop may start.
        val validCollection = mDataList!!.filter { it!!.y!! > 0 }
        val validLineCount = validCollection.size
        mValidDataList?.clear()

        var lineIndex = 0
        for (i in 0 until count) {
            val model = mDataList!![i]
            val current = mDataList!![i]
            // Points with y of zero or less get no dot and no segment, so they leave a gap in the
            // line.
            if (model?.y!! > 0) {
                val startY = (maxY - model.y!!) * chartHeight / (maxY - minY) + mYaxisPaddingTop

                // Writes the screen x into the shared model, which drawAllLine reads later.
                current!!.x = mScaleX!![i]
                mValidDataList?.add(current)

                var endY = 0f
                var haveNext = false
                val nextIndex = i + 1
                // A segment starts only if the directly following point is also positive, so a
                // zero between two values breaks the line.
                if (nextIndex < count) {
                    val collection = mDataList!![nextIndex]
                    if (collection!!.y!! > 0) {
                        endY = (maxY - collection.y!!) * chartHeight / (maxY - minY) + mYaxisPaddingTop
                        haveNext = true
                    }
                }
                //判断是否连续的数据
                if (lineIndex < validLineCount - 1) {

                    // Type 6 draws no segments here; drawAllLine connects its points across gaps
                    // instead.
                    if (healthType != 6 && haveNext) {
                        //折线线段 lineChart
                        canvas?.drawLine(
                            mScaleX!![i], startY,
                            mScaleX!![nextIndex], endY, mPaintLineIn!!
                        )
                    }

                    lineIndex++
                }

                //描白点 circle
                mPaintCircleNormalWhite?.let {
                    canvas?.drawCircle(mScaleX!![i], startY, smallRadius, it)
                }

                //红点 点的颜色值根据yValue，取不同的颜色 dotColor
                mPaintCircleTop?.let {
                    // Mutates the shared ring paint per point; when the id is 0, the color from
                    // the previous point or from setBaseColor stays.
                    val id = barColorInt(model.y!!)
                    if (id != 0) {
                        it.color = ContextCompat.getColor(context, id)
                    }
                    canvas?.drawCircle(mScaleX!![i], startY, bigRadius, it)
                }
            }
        }


        /**
         * 活动登记
         */
        if (healthType == 6){
            // Runs after the loop because it needs the x values the loop assigned, and it draws
            // its lines and white centres over the dots already drawn.
            if (!mValidDataList.isNullOrEmpty()){
                drawAllLine(canvas)
            }
        }

    }

    /**
     * Joins each pair of consecutive entries in mValidDataList, so points separated by zero values
     * are still connected. The white centre is redrawn afterwards so the line ends don't show
     * inside the rings.
     */
    private fun drawAllLine(canvas: Canvas?) {
        val count = mValidDataList!!.size
        for (i in 0 until count) {
            val model = mValidDataList!![i]
            val startY = (maxY - model!!.y!!) * chartHeight / (maxY - minY) + mYaxisPaddingTop
            var endY = 0f
            var current: BaseChartModel? = null
            var haveNext = false
            val nextIndex = i + 1
            if (nextIndex<count){
                current = mValidDataList!![nextIndex]
                // Always true here because the list holds only positive points.
                if (current!!.y!!> 0){
                    endY = (maxY - current.y!!) * chartHeight / (maxY - minY) + mYaxisPaddingTop
                    haveNext = true
                }
            }
            //判断是否连续的数据
            if (haveNext){
                //折线线段 lineChart
                canvas?.drawLine(
                    model.x!!, startY,
                    current!!.x!!, endY, mPaintLineIn!!
                )
            }

            //描白点 circle
            mPaintCircleNormalWhite?.let {
                canvas?.drawCircle(model.x!!, startY, smallRadius, it)
            }
        }
    }

    /**
     * A colorTop of 0 keeps the current ring color; the next drawMainView may still replace it
     * through barColorInt.
     */
    fun setBaseColor(baseColor: Int, colorTop: Int) {
        super.setBaseColor(baseColor)
        if (colorTop != 0) {
            mPaintCircleTop?.color = ContextCompat.getColor(context, colorTop)
        }
    }

    /**
     * Draws nothing while the indicator is off. Otherwise it reports the selected time and value
     * through callBack and always draws the Y line and the bottom slider.
     */
    override fun drawIndicator(canvas: Canvas) {
        if (!isDrawIndicator) {
            return
        }

        //实时计算所在点， 目的是不断移动时实时获得当前的下标index
        calculateXValue()
        var select = -1

        if (null != mScaleX && mScaleX!!.isNotEmpty()) {
            for (i in 0 until mScaleX!!.size) {

                // Each slot extends hourXWidth / 2 + barWidth / 2 to either side of its scale x.
                // With x 100, hourXWidth 20 and barWidth 10 the slot is 85 to 115, so an indicator
                // at 80 (tested as 85) falls inside.
                val leftX =
                    mScaleX!![i] - hourXWidth / 2 - barWidth / 2
                val RightX =
                    mScaleX!![i] + hourXWidth / 2 + barWidth / 2

                if (leftX <= mIndicatorX!! + barWidth / 2 && mIndicatorX!! + barWidth / 2 <= RightX) {
                    select = i

                    // Snaps the indicator to the slot centre so it settles exactly on the point.
                    if (isMoveCenter) {
                        mIndicatorX = mScaleX!![i]
                    }

                    // 精确模式下使用当前日期所在的下标
                    if (dataType != TYPE_DAY && isPrecise) {
                        select = currentDateIndex()
                    }

                    timeValueSelect(canvas, select, if (mDataList!!.isNotEmpty() && select < mDataList!!.size) mDataList?.get(select) else null)

                    break
                } else {

                    showValue = "- -"
                    time = "- -"
                }
            }

            callBack?.moveBackValue("", showValue, 0, time, currentDate)

            drawYLine(canvas)
            drawBottomSlidingShoe(canvas)
            return
        }

        // With no scale positions there is nothing to select, so a placeholder value and an empty
        // time are reported.
        callBack?.moveBackValue("", "- -", 0, "", currentDate)

        drawYLine(canvas)
        drawBottomSlidingShoe(canvas)
    }

    /**
     * Builds time and showValue for the selected index and draws the highlighted dot. The hour
     * range defaults to the day view; week, month and year views replace it with a date.
     */
    private fun timeValueSelect(canvas: Canvas?, index: Int, showDataCurrent: BaseChartModel?) {

        var selectResult = index
        // Keeps the start from going negative. For index 0, both the start and end arguments
        // become 0. For index 3, they are 7200 and 10800.
        if (selectResult == 0) selectResult = 1

        timeStart = TimeUtils.min2Hour((selectResult - 1) * 60 * 60)
        timeEnd = TimeUtils.min2Hour((index - 1) * 60 * 60 + 60 * 60)
        time = "$timeStart-$timeEnd"
        // Type 1 shows only the start of the range.
        if (healthType == 1) {
            time = "$timeStart"
        }


        when (dataType) {
            TYPE_WEEK, TYPE_MONTH -> {

                // 精确模式直接使用当前日期
                if (isPrecise) {
                    time = DateSupport.toString(currentDate, DATE_FORMAT)

                } else {

                    // With intervalSwitching, the date follows lastDataIndex() instead of the
                    // hovered slot, counting days from startDate.
                    if (intervalSwitching) {
                        currentDate = Date(DateSupport.addDay(startDate.time, lastDataIndex()))
                        time = DateSupport.toString(currentDate, DATE_FORMAT)
                    } else {
                        currentDate = Date(DateSupport.addDay(startDate.time, index))
                        time = TimeUtils.date2String(currentDate, DATE_FORMAT)
                    }

                }
            }

            // Year view counts months from startDate instead of days; precise mode keeps
            // currentDate as it is.
            TYPE_YEAR -> {

                val calendar = Calendar.getInstance()

                // 精确模式直接使用当前日期所在的月份
                if (isPrecise) {
                    calendar.time = currentDate
                } else {
                    if (intervalSwitching) {
                        currentDate = Date(TimeUtils.addMonth(startDate.time, lastDataIndex()))
                        calendar.time = currentDate
                    } else {
                        currentDate = Date(TimeUtils.addMonth(startDate.time, index))
                        calendar.time = currentDate
                    }

                }
                time = DateSupport.toString(calendar.time, MONTH_FORMAT)
            }
        }

        if (showDataCurrent != null) {

            // Type 1 shows a low-high pair from y and y2 outside the day view; type 6 keeps the
            // fractional value, and the others truncate to an integer.
            if (this.healthType == 1 && dataType != TYPE_DAY) {
                showValue = "${showDataCurrent.y!!.toInt()}-${showDataCurrent.y2!!.toInt()}"
            } else if (healthType == 6) {
                showValue = "${showDataCurrent.y!!}"
            } else {
                showValue = "${showDataCurrent.y!!.toInt()}"
            }


            //画点：白色空心+rgb

            if (showDataCurrent.y!!.toInt() > 0 || (healthType == 6 && showDataCurrent.y!! > 0)) {

                val lastY: Float = (maxY - showDataCurrent.y!!) * chartHeight / (maxY - minY) + mYaxisPaddingTop
                if (showDataCurrent.y!! > 0) {
                    mPaintCircleWhite?.let {
                        // The selection dot is drawn at mScaleX[index], so in precise mode it
                        // follows currentDateIndex() rather than the hovered slot.
                        canvas?.drawCircle(mScaleX!![index], lastY, bigRadius, it)
                    }
                    mPaintCircleSelect?.let {
                        val id = barColorInt(showDataCurrent.y!!)
                        if (id != 0) {
                            it.color = ContextCompat.getColor(context, id)
                        }
                        canvas?.drawCircle(mScaleX!![index], lastY, smallRadius, it)

                    }
                }
            } else {
                showValue = "- -"

            }
        }
    }

    /**
     * Type 6 returns its fixed color straight away, types 8 and 10 defer to selectColorId with the
     * value, and every other type uses color_ff3333.
     */
    private fun barColorInt(yValue: Float): Int {

        val id = if (healthType == 6) {
            return R.color.color_health_ring_active_time
        } else if (healthType == 8 || healthType == 10) {
            selectColorId(yValue, 1)
        } else {
            R.color.color_ff3333
        }

        return id

    }

}
