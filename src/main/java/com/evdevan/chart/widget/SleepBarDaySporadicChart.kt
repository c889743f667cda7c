/*
 * Draws one day's sleep segments as back-to-back bars on a 24-hour horizontal axis, starting at
 * the clock time of a given start timestamp. setList stores the segments and the start hour and
 * minute, then invalidates. drawMainView lays the segments out left to right, each as wide as its
 * share of the day, and paintSleepBar records each drawn bar's x-range and time span in
 * allDataXLeftRight. drawIndicator hit-tests the indicator x against the ranges left by the latest
 * drawMainView, highlights the matching bar and reports its duration and time span through the
 * callback.
 */
package com.evdevan.chart.widget

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator
import androidx.core.content.ContextCompat
import com.lwd.android.kotlins.study.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel
import com.evdevan.chart.model.SleepDaySporadicModel
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import leo.work.support.Support.Common.DateSupport
import leo.work.support.Support.ToolSupport.A2BSupport

class SleepBarDaySporadicChart(context: Context, attributeSet: AttributeSet) : BaseLineView(context, attributeSet) {


    /**
     * Start of the first segment as a clock time, parsed in setList; drawMainView uses it for both
     * the first bar's x position and the first bar's start time.
     */
    private var startMin: Int = 0
    private var startHour: Int = 0

    private var animator: ValueAnimator? = null
    private var animatorProgress: Int = 0

    private var mPaintSober: Paint? = null
    private var mPaintRem: Paint? = null
    private var mPaintShallow: Paint? = null
    private var mPaintDeep: Paint? = null
    private var textHeight: Int = 0

    var showTime: Boolean = true

    lateinit var mPaintSelect: Paint

    /**
     * One entry per bar actually drawn, in drawing order, with its left and right x and its start
     * and end time. Segments whose dataType is not 1 to 4 get no entry.
     */
    private val allDataXLeftRight = mutableListOf<SleepDaySporadicModel>()

    init {
        initData()
    }

    /**
     * startTime is in seconds and is multiplied by 1000 for DateSupport, which formats only its
     * hour and minute. endTime is not read here.
     */
    fun setList(mList: MutableList<out DeviceSleepModel>, startTime: Long, endTime: Long) {
        mSleepDataList = mList

        DateSupport.toString(startTime * 1000, "HH").let {
            startHour = it.toInt()
        }

        DateSupport.toString(startTime * 1000, "mm").let {
            startMin = it.toInt()
        }

        invalidate()
    }

    override fun initData() {
        super.initData()

        mXaxisPaddingRight = XunScreenUtils.dp2px(context, 19).toFloat()

        // Each stage paint is created only when null, so calling initData again keeps the existing
        // paints. mPaintSelect below is replaced on every call.
        if (mPaintDeep == null) {
            mPaintDeep = Paint().apply {

                style = Paint.Style.FILL
                color = ContextCompat.getColor(context, R.color.color_40D9D9)
                strokeWidth = 2f
            }
        }

        if (mPaintShallow == null) {
            mPaintShallow = Paint().apply {

                style = Paint.Style.FILL
                color = ContextCompat.getColor(context, R.color.color_40D9D9)
                strokeWidth = 2f
            }
        }

        if (mPaintRem == null) {
            mPaintRem = Paint().apply {

                style = Paint.Style.FILL
                color = ContextCompat.getColor(context, R.color.color_40D9D9)
                strokeWidth = 2f
            }
        }

        if (mPaintSober == null) {
            mPaintSober = Paint().apply {

                style = Paint.Style.FILL
                color = ContextCompat.getColor(context, R.color.color_40D9D9)
                strokeWidth = 2f
            }
        }

        if (mPaintText == null) {
            // 画笔--画X，Y坐标值
            mPaintText = Paint().apply {
                textSize = A2BSupport.sp2px(context, 10f).toFloat()
                color = ContextCompat.getColor(context, R.color.textGray)
            }
        }


        mPaintSelect = Paint().apply {
            color = ContextCompat.getColor(context, R.color.color_D9F7F7)
            style = Paint.Style.FILL
        }

        textHeight = A2BSupport.sp2px(context, 20f)

        // Counts from 0 to 100 over 500 ms at a constant rate. The listener redraws only when the
        // integer progress changes, which skips repeated frames with the same value.
        animator = ValueAnimator.ofInt(100).apply {
            addUpdateListener {
                if (animatorProgress == it.animatedValue as Int)
                    return@addUpdateListener
                animatorProgress = it.animatedValue as Int
                invalidate()
            }
        }
        animator?.interpolator = LinearInterpolator()
        animator?.duration = 500
    }

    override fun drawMainView(canvas: Canvas?) {
        // Rebuilt on every draw so the indicator hit-tests against the bars currently on screen,
        // and left empty when there are none.
        allDataXLeftRight.clear()
        if (mSleepDataList == null || mSleepDataList!!.isEmpty()) {
            return
        }


        // Offsets the first bar by the start time's fraction of a 1440-minute day, so a 22:30
        // start gives 1350 / 1440 = 0.9375 of chartWidth past the left padding.
        var startX = left + mXaxisPaddingLeft + (startHour * 60 + startMin) / (60f * 24) * chartWidth

        // Times here are seconds since midnight, so 22:30 gives 22*3600 + 30*60 = 81000.
        var startTime = startHour * 60 * 60 + startMin * 60
        var endTime = startHour * 60 * 60 + startMin * 60

        mSleepDataList?.forEachIndexed { index, deviceSleepModel ->

            val bar = deviceSleepModel!!.duration / (60f * 24) * chartWidth

            if (index == 0) {
                startTime = startHour * 60 * 60 + startMin * 60
                // Durations are in minutes, so a 90-minute first segment from 81000 ends at 81000
                // + 5400 = 86400. Each later segment starts where the one before it ended.
                endTime = startTime + deviceSleepModel.duration * 60
            } else {
                startTime = endTime
                endTime += deviceSleepModel.duration * 60
            }

            //是否超出最大x坐标
            val width = if (startX + bar > mWidth) mWidth - startX else bar

            when (deviceSleepModel.dataType) {
                // deep
                1 -> {
                    paintSleepBar(canvas!!, startX, width, deviceSleepModel.duration, deviceSleepModel.dataType, startTime, endTime, mPaintDeep)
                }

                // shallow
                2 -> {
                    paintSleepBar(canvas!!, startX, width, deviceSleepModel.duration, deviceSleepModel.dataType, startTime, endTime, mPaintShallow)
                }

                // awake, drawn transparent
                3 -> {
                    // The awake paint is made transparent on every draw, so awake segments take up
                    // their width and still register in allDataXLeftRight but show nothing.
                    mPaintSober!!.color = resources.getColor(R.color.transp)
                    paintSleepBar(canvas!!, startX, width, deviceSleepModel.duration, deviceSleepModel.dataType, startTime, endTime, mPaintSober)
                }

                // REM
                4 -> {
                    paintSleepBar(canvas!!, startX, width, deviceSleepModel.duration, deviceSleepModel.dataType, startTime, endTime, mPaintRem)
                }
            }

            // Only the last segment sets the last bar's edges, using its clipped width.
            if (index == mSleepDataList!!.size - 1) {
                sleepLastRightX = startX + width
                sleepLastLeftX = startX
            }

            // startX advances even for unmatched dataType values, so those segments leave gaps and
            // do not shift the bars after them.
            startX += width
        }
    }


    private fun paintSleepBar(canvas: Canvas, startX: Float, width: Float, sleepMin: Int, dataType: Int, startTime: Int, endTime: Int, paint: Paint?) {
        // The bar is inset by half the top padding at both the top and the bottom of the chart
        // height.
        val startXRect = RectF(startX, mYaxisPaddingTop / 2f, startX + width, chartHeight - mYaxisPaddingTop / 2)

        canvas.drawRect(startXRect, paint!!)

        // sleepMin is stored as the model's duration, which drawIndicator later formats as the
        // shown value.
        allDataXLeftRight.add(SleepDaySporadicModel(startX, startX + width, sleepMin, dataType, startTime, endTime))
    }

    override fun drawIndicator(canvas: Canvas) {
        if (!isDrawIndicator) {
            return
        }

        calculateXValue()
        // With no bars the loop below does not run, so the values start as "- -".
        showValue = "- -"
        time = "- -"
        for ((index, model) in allDataXLeftRight.withIndex()) {
            // Hit-testing uses half-open ranges, so an x on a shared edge belongs to the bar on
            // the right.
            if (mIndicatorX!! >= allDataXLeftRight[index].xLeft && mIndicatorX!! < allDataXLeftRight[index].xRight) {
                // An awake bar under the indicator is not selected. The values are reset and the
                // search goes on, so the result stays "- -".
                if (model.dataType != 3) {

                    timeStart = TimeUtils.min2Hour(model.startTime)
                    timeEnd = TimeUtils.min2Hour(model.endTime)

                    time = "$timeStart-$timeEnd"

                    // The duration text depends on mDataList, not on the sleep list that the bars
                    // are drawn from.
                    showValue = if (mDataList!!.isNotEmpty()) TimeUtils.turnDayHourMinuteString(model.duration, languageEnvironment, languageUnitArray) else "- -"



                    // Draws a highlight strip straddling the chart's bottom edge, half the top
                    // padding above it and half below, spanning the selected bar. The first
                    // non-awake match ends the search.
                    canvas.drawRect(model.xLeft, chartHeight - mYaxisPaddingTop / 2, model.xRight, chartHeight + mYaxisPaddingTop / 2, mPaintSelect)
                    break
                } else {
                    showValue = "- -"
                    time = "- -"
                }
            } else {
                showValue = "- -"
                time = "- -"
            }
        }

        // Reports the values even when nothing matched, in which case it sends the "- -" values.
        callBack?.moveBackValue("", showValue, 0, time, currentDate)

        // The Y line and the bottom slider are drawn after the highlight, so they appear on top of
        // it.
        drawYLine(canvas)

        drawBottomSlidingShoe(canvas)

    }


}
