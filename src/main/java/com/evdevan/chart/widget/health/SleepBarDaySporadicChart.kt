/*
 * Draws one night's sleep as a row of rounded bars on a 26-hour x axis and reports the bar under a
 * sliding indicator. setList stores the records and the start hour and minute. drawMainView lays
 * the bars end to end from that start, sizes each bar by its duration and records each bar's
 * x-range in allDataXLeftRight. drawIndicator hit-tests the indicator x against the ranges left by
 * the latest drawMainView, highlights the matched bar and passes its time range and formatted
 * duration to callBack.
 */
package com.evdevan.chart.widget.health

import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.animation.LinearInterpolator

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel
import com.evdevan.chart.model.SleepDaySporadicModel
import com.evdevan.chart.widget.BaseLineView
import com.evdevan.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils

import leo.work.support.Support.Common.DateSupport
import leo.work.support.Support.ToolSupport.A2BSupport

/**
 * Built from XML with an attribute set. The init block at the bottom calls initData after the
 * property initializers above it have run.
 */
class SleepBarDaySporadicChart(context: Context, attrs: AttributeSet) : BaseLineView(context, attrs) {
    private var textHeight = 0

    /** 睡眠数据时间点转换的坐标  */
    private val allDataXLeftRight: ArrayList<SleepDaySporadicModel> = ArrayList<SleepDaySporadicModel>()
    /**
     * Fill paint for the highlight drawn over the bar under the indicator. It is replaced on every
     * initData call.
     */
    lateinit var mPaintSelect: Paint
    /**
     * Paints for the four sleep types. initData creates each one only when it is null and gives
     * all four the same bar colour. drawMainView later switches mPaintSober to transparent.
     */
    private var mPaintDeep: Paint? = null
    private var mPaintSober: Paint? = null
    private var mPaintShallow: Paint? = null
    private var mPaintRem: Paint? = null
    var showTime = true
    /**
     * Animates linearly toward 100 over 500 ms. Each new integer value is stored in
     * animatorProgress and triggers a redraw.
     */
    private var animator: ValueAnimator? = null
    private var animatorProgress = 0

    /** 开始睡眠的小时  */
    private var startHour = 0

    /** 开始睡眠的分钟  */
    private var startMin = 0

    /**
     * Sets the right padding, the paints and the animator. The null checks keep existing paints if
     * initData runs again, but the select paint and the animator are rebuilt on each call.
     */
    override fun initData() {
        super.initData()
        mXaxisPaddingRight = ConvertUtils.dp2px(19f).toFloat()
        if (mPaintDeep == null) {
            mPaintDeep = Paint()
            mPaintDeep!!.setStyle(Paint.Style.FILL)
            mPaintDeep!!.setColor(ContextCompat.getColor(getContext(), R.color.color_health_bar))
            mPaintDeep!!.setStrokeWidth(2f)
        }
        if (mPaintShallow == null) {
            mPaintShallow = Paint()
            mPaintShallow!!.setStyle(Paint.Style.FILL)
            mPaintShallow!!.setColor(ContextCompat.getColor(getContext(), R.color.color_health_bar))
            mPaintShallow!!.setStrokeWidth(2f)
        }
        if (mPaintRem == null) {
            mPaintRem = Paint()
            mPaintRem!!.setStyle(Paint.Style.FILL)
            mPaintRem!!.setColor(ContextCompat.getColor(getContext(), R.color.color_health_bar))
            mPaintRem!!.setStrokeWidth(2f)
        }
        if (mPaintSober == null) {
            mPaintSober = Paint()
            mPaintSober!!.setStyle(Paint.Style.FILL)
            mPaintSober!!.setColor(ContextCompat.getColor(getContext(), R.color.color_health_bar))
            mPaintSober!!.setStrokeWidth(2f)
        }
        if (mPaintText == null) {
            mPaintText = Paint()
            mPaintText!!.setTextSize(A2BSupport.sp2px(getContext(), 10f).toFloat())
            mPaintText!!.setColor(
                ContextCompat.getColor(
                    getContext(),
                    R.color.color_txt_black_30
                )
            )
        }
        mPaintSelect = Paint()
        mPaintSelect.setColor(
            ContextCompat.getColor(
                getContext(),
                R.color.color_health_bar_select
            )
        )
        mPaintSelect.style = Paint.Style.FILL

        textHeight = A2BSupport.sp2px(getContext(), 20f)
        animator = ValueAnimator.ofInt(100)
        if (animator != null) {
            animator!!.addUpdateListener { animation ->
                if (animatorProgress == animation.getAnimatedValue() as Int) {
                    return@addUpdateListener
                }
                animatorProgress = animation.getAnimatedValue() as Int
                invalidate()
            }
        }
        if (animator != null) {
            animator!!.interpolator =
                LinearInterpolator()
        }
        if (animator != null) {
            animator!!.duration = 500
        }
    }

    /**
     * Stores the records and keeps only the local hour and minute of startTime, which is in
     * seconds and so is multiplied by 1000 for DateSupport. For example, a start of 23:05 gives
     * startHour 23 and startMin 5.
     */
    fun setList(mSleepDataList: List<DeviceSleepModel?>?, startTime: Long, endTime: Long) {
        this.mSleepDataList = mSleepDataList as List<DeviceSleepModel>?
        var timeString = DateSupport.toString(startTime * 1000, "HH")
        startHour = timeString.toInt()
        timeString = DateSupport.toString(startTime * 1000, "mm")
        startMin = timeString.toInt()
        invalidate()
    }

    /**
     * Rebuilds the bar ranges from scratch on each draw. With a null or empty list nothing is
     * drawn and the range list stays empty.
     */
    override fun drawMainView(canvas: Canvas?) {
        allDataXLeftRight.clear()
        if (mSleepDataList != null && mSleepDataList!!.isNotEmpty()) {
            // The x axis spans 26 hours, 1560 minutes. A start of 22:30 gives 1350/1560 ≈ 0.865 of
            // the chart width, measured from the left padding.
            // 26小时
            var startX =
                chartWidth * ((startHour * 60 + startMin) / 1560f) + mXaxisPaddingLeft // 从睡眠开始的时间开始绘制
            // Shifts the start right by one x-axis scale step, the gap between the first two scale
            // positions.
            startX += mScaleX!![1] - mScaleX!![0]
            // Each bar begins where the previous one ended, so a bar's position comes from the
            // durations before it, not from its own timestamps.
            for ((i, model) in (mSleepDataList ?: mutableListOf<DeviceSleepModel>()).withIndex()) {
                var sleepDuration = model!!.getDuration()
                val startTime = model.startTimestamp
                val endTime = model.endTimestamp
                // The duration is scaled against the 1560-minute axis. With chartWidth 780 px, a
                // 90-minute segment gets 780 × 90 / 1560 = 45 px.
                var width = chartWidth * (sleepDuration / 1560f)
                // Trims the width so the bar stops at the view's right edge instead of running
                // past it.
                if (startX + width > mWidth) {
                    width = mWidth - startX
                }
                if (model.getDataType() == 1) { // 深睡
                    //按照深睡状态绘制
                    paintSleepBar(
                        canvas!!,
                        startX,
                        width,
                        model.getDuration(),
                        model.getDataType(),
                        startTime,
                        endTime,
                        mPaintDeep
                    )
                } else if (model.getDataType() == 2) { // 浅睡
                    //按照浅睡状态绘制
                    paintSleepBar(
                        canvas!!,
                        startX,
                        width,
                        model.getDuration(),
                        model.getDataType(),
                        startTime,
                        endTime,
                        mPaintShallow
                    )
                } else if (model.getDataType() == 3) { // 清醒
                    //按照清醒状态绘制
                    mPaintSober!!.setColor(
                        ContextCompat.getColor(
                            getContext(),
                            R.color.color_transparent
                        )
                    )
                    // The sober paint was just made transparent, so awake time leaves an empty gap
                    // but still gets a hit-test entry.
                    paintSleepBar(
                        canvas!!,
                        startX,
                        width,
                        model.getDuration(),
                        model.getDataType(),
                        startTime,
                        endTime,
                        mPaintSober
                    )
                } else if (model.getDataType() == 4) { // REM
                    paintSleepBar(
                        canvas!!,
                        startX,
                        width,
                        model.getDuration(),
                        model.getDataType(),
                        startTime,
                        endTime,
                        mPaintRem
                    )
                }
                // Any other dataType draws nothing and adds no entry, yet still advances startX
                // below. The last record's bar edges are kept in sleepLastLeftX and
                // sleepLastRightX.
                if (i == mSleepDataList!!.size - 1) {
                    sleepLastRightX = (startX + width)
                    sleepLastLeftX = startX
                }
                startX += width
            }
        }
    }

    /**
     * 根据不同的状态和不同的绘图画笔，绘图
     *
     * @param canvas       画布
     * @param left         左上角横坐标
     * @param width        宽度
     * @param value        持续时间
     * @param colorByValue 画笔
     */
    private fun paintSleepBar(
        canvas: Canvas,
        left: Float,
        width: Float,
        value: Int,
        dataType: Int,
        startTime: Long,
        endTime: Long,
        colorByValue: Paint?
    ) {
        // Every bar uses the same vertical band, from half the top padding down through
        // chartHeight, so only the x values differ between bars.
        val rectF = RectF(
            left, mYaxisPaddingTop / 2f, (left + width),
            (chartHeight + (mYaxisPaddingTop / 2))
        )
        canvas.drawRoundRect(rectF, barRadius, barRadius, colorByValue!!)
        // Start and end timestamps are stored as Int seconds. drawIndicator multiplies them by
        // 1000 when it formats them.
        allDataXLeftRight.add(
            SleepDaySporadicModel(left, left + width, value, dataType, startTime.toInt(), endTime.toInt())
        )
    }

    /**
     * Does nothing unless isDrawIndicator is set. It reads the ranges built by the last
     * drawMainView.
     */
    override fun drawIndicator(canvas: Canvas) {
        if (!isDrawIndicator) {
            return
        }
        calculateXValue()
        // With no segments the loop below does not run, so the values start as "- -".
        showValue = "- -"
        time = "- -"
        for (i in allDataXLeftRight.indices) {
            val l = allDataXLeftRight[i].xLeft
            val r = allDataXLeftRight[i].xRight
            // The test is half-open, so an x lying exactly on a shared edge belongs to the
            // right-hand bar.
            if (mIndicatorX!! >= l && mIndicatorX!! < r) {
                // A match on an awake bar keeps the dashes and does not break, so the loop keeps
                // checking the later entries.
                if (allDataXLeftRight[i].dataType == 3) {
                    showValue = "- -"
                    time = "- -"
                } else {
                    timeStart = (
                        DateSupport.toString(
                            allDataXLeftRight[i].startTime * 1000L,
                            "HH:mm"
                        )
                    )
                    timeEnd = (
                        DateSupport.toString(
                            allDataXLeftRight[i].endTime * 1000L,
                            "HH:mm"
                        )
                    )
                    // The range reads as start and end clock times, for example 23:10-00:40.
                    time = timeStart + "-" + timeEnd
                    // The duration text depends on mDataList, a separate list from mSleepDataList.
                    // If mDataList is empty, the value stays as dashes even though a bar was
                    // matched.
                    if (mDataList!!.isNotEmpty()) {
                        showValue = (
                            TimeUtils.turnDayHourMinuteString(
                                allDataXLeftRight[i].duration,
                                languageEnvironment,
                                languageUnitArray
                            )!!
                        )
                    } else {
                        showValue = "- -"
                    }
                    // Draws the highlight over the matched bar in the same rounded band, using the
                    // select paint.
                    val rectF = RectF(
                        allDataXLeftRight[i].xLeft, (mYaxisPaddingTop / 2f),
                        allDataXLeftRight[i].xRight,
                        (chartHeight + (mYaxisPaddingTop / 2))
                    )
                    canvas.drawRoundRect(rectF, barRadius, barRadius, mPaintSelect)
                    // Stops at the first non-awake match, so a later non-matching entry cannot
                    // reset the values.
                    break
                }
            } else {
                // This reset runs for each entry that does not contain the x. Dashes therefore
                // remain only when no type 1, 2 or 4 bar holds the indicator.
                showValue = "- -"
                time = "- -"
            }
        }
        if (callBack != null) {
            // The callback is sent on every indicator draw, including dashes when nothing matched.
            // Its first argument is always an empty string and its third is always 0.
            callBack!!.moveBackValue("", showValue, 0, time, currentDate)
        }

        drawYLine(canvas)
        drawBottomSlidingShoe(canvas)
    }

    init {
        // Runs initData once when the view is constructed.
        initData()
    }
}
