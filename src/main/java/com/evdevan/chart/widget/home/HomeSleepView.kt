/*
 * Draws a horizontal sleep summary bar. The bar is split into deep, light, REM and awake segments,
 * and each segment's width is proportional to its share of the total recorded minutes. setList
 * stores the records and the session start and end in epoch seconds, builds the hour labels and
 * requests a redraw. drawMainView then reads that state on each draw, using the canvas size,
 * margins and paints inherited from HomeBaseView. When there are no records or no labels, it draws
 * one full-width bar in the awake colour.
 */
package com.evdevan.chart.widget.home

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Rect
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel
import com.evdevan.model_chart.R
import leo.work.support.Support.Common.DateSupport

class HomeSleepView(context: Context, attrs: AttributeSet) : HomeBaseView(context, attrs) {

    /**
     * When false, drawMainView returns after adding up the durations, so no segments or labels are
     * drawn.
     */
    private var showTime = true

    //开始时间
    private var startTime: Long = 0

    //结束时间
    private var endTime: Long = 0

    //睡眠时长 分钟数
    private var duration = 0

    // 睡眠DataList
    private var mSleepDataList: List<DeviceSleepModel> = ArrayList()

    /**
     * Stays null until setList runs, and stays empty when either time is zero.
     */
    private var timeTextList: ArrayList<String>? = null

    // 起始 或结束 时间  小时
    private var startHour = 0

    /**
     * setList compares startMin with endMin to decide whether the end hour gets its own label.
     */
    private var startMin = 0

    private var endHour = 0

    private var endMin = 0

    /**
     * The same corner radius is used for the empty bar and for every segment.
     */
    private val barRadius = ConvertUtils.dp2px(5f).toFloat()

    /**
     * The times are epoch seconds; they are multiplied by 1000 before formatting because
     * DateSupport.toString takes milliseconds.
     */
    fun setList(mSleepDataList: List<DeviceSleepModel>, startTime: Long, endTime: Long) {
        this.mSleepDataList = mSleepDataList
        timeTextList = ArrayList()
        this.startTime = startTime
        this.endTime = endTime
        // If either time is zero, no labels are built, so the next draw shows the empty bar.
        if (startTime != 0L && endTime != 0L) {
            duration = ((endTime - startTime) / 60).toInt()
            startHour = DateSupport.toString(startTime * 1000, "HH").toInt()
            startMin = DateSupport.toString(startTime * 1000, "mm").toInt()
            endHour = DateSupport.toString(endTime * 1000, "HH").toInt()
            endMin = DateSupport.toString(endTime * 1000, "mm").toInt()
            if (startHour == endHour) { //不越过整点
                timeTextList!!.add(DateSupport.toString(startTime * 1000, "HH:mm"))
                timeTextList!!.add(DateSupport.toString(endTime * 1000, "HH:mm"))
            } else {
                timeTextList!!.add(DateSupport.toString(startTime * 1000, "HH:mm"))
                // Labels step in whole hours from the start time, so they keep the start's minute
                // offset. For example, 22:30 to 06:15 gives 22:30, 23, 00, 01, 02, 03, 04, 05.
                var timeNow = startTime + 60 * 60 //开始时间+1小时
                while (timeNow < endTime) {
                    timeTextList!!.add(DateSupport.toString(timeNow * 1000, "HH"))
                    timeNow += 60 * 60
                }
                // With an end minute not after the start minute, as in 06:15 after 22:30, the last
                // hourly step stops short of the end hour. That hour ("06") is then added before
                // the final "06:15".
                if (endMin <= startMin)
                    timeTextList!!.add(DateSupport.toString(endTime * 1000, "HH"))
                timeTextList!!.add(DateSupport.toString(endTime * 1000, "HH:mm"))
            }
        }
        // postInvalidate schedules the redraw, so setList can be called off the UI thread.
        postInvalidate()
    }

    override fun drawMainView(canvas: Canvas) {
        val rect = Rect()
        // The height of "00" is used as the label line height when laying out the bar and the
        // labels.
        mPaintText.getTextBounds("00", 0, 2, rect)
        val textHeight = rect.height()  //文本高度

        if (mSleepDataList.size == 0 || mSleepDataList.size == 0 || timeTextList!!.size == 0) {
            mLinePaint.color = ContextCompat.getColor(context, R.color.color_sleep_sober)
            // This sets the shared marginTop field, so the 12dp value stays in effect for later
            // draws.
            marginTop = ConvertUtils.dp2px(12f).toFloat()
            canvas.drawRoundRect(
                0f,
                marginTop,
                mWidth,
                mHeight - marginBottom,
                barRadius,
                barRadius,
                mLinePaint
            )
            return
        }
        var sumTime = 0f
        var deepTime = 0
        var lightTime = 0
        var remTime = 0
        var woke = 0

        // 统计总时长和各睡眠状态时长 (1 深睡, 2 浅睡, 4 REM, 3 清醒)
        for (sleepModel in mSleepDataList) {
            // sumTime is a Float, so the per-state shares below use floating-point division rather
            // than integer division.
            sumTime += sleepModel.duration
            when (sleepModel.dataType) {
                1 -> {
                    deepTime += sleepModel.duration
                }
                2 -> {
                    lightTime += sleepModel.duration
                }
                4 -> {
                    remTime += sleepModel.duration
                }
                3 -> {
                    woke += sleepModel.duration
                }
            }
        }
        if (!showTime) return

        var sleepPeriodCount = 0 //有睡眠状态数据的数量
        if (deepTime > 0) {
            sleepPeriodCount++
        }
        if (lightTime > 0) {
            sleepPeriodCount++
        }
        if (remTime > 0) {
            sleepPeriodCount++
        }
        if (woke > 0) {
            sleepPeriodCount++
        }

        // This 2dp gap is added to the left edge of every segment after the first, which shortens
        // each of those segments by 2dp.
        val dash = ConvertUtils.dp2px(2f) //缝隙
        // This local shadows the view width; the 2dp gaps are cut from the segments below. The
        // labels below use this.mWidth for the full width.
        val mWidth = this.mWidth

        // Each share is rounded to three decimals, then scaled to the full width.
        // For example, 90 of 450 minutes gives 0.2 of the width.
        val deepLength = Math.round((deepTime / sumTime) * 1000) / 1000f * mWidth
        val lightLength = Math.round((lightTime / sumTime) * 1000) / 1000f * mWidth
        val remLength = Math.round((remTime / sumTime) * 1000) / 1000f * mWidth
        val sober = Math.round((woke / sumTime) * 1000) / 1000f * mWidth
        // This is the bar's bottom edge, not its height; it leaves two label heights of space
        // above marginBottom.
        val barHeight = mHeight - marginBottom - textHeight * 2
        //深睡
        if (deepTime > 0) {
            setPaintColor(1, mLinePaint)
            canvas.drawRoundRect(0f, marginTop, deepLength, barHeight, barRadius, barRadius, mLinePaint)
        }
        //浅睡
        if (lightTime > 0) {
            setPaintColor(2, mLinePaint)
            // Segments are placed left to right as deep, light, REM, awake, and each starts where
            // the previous share ends. For example, a width of 1000 with 90/270/45/45 minutes
            // gives deep 0–200, light 202–800, REM 802–900 and awake 902–1000.
            canvas.drawRoundRect(
                deepLength + dash,
                marginTop,
                deepLength + lightLength,
                barHeight,
                barRadius,
                barRadius,
                mLinePaint
            )
        }
        //REM
        if (remTime > 0) {
            setPaintColor(4, mLinePaint)
            canvas.drawRoundRect(
                deepLength + lightLength + dash,
                marginTop,
                deepLength + lightLength + remLength,
                barHeight,
                barRadius,
                barRadius,
                mLinePaint
            )
        }
        //清醒
        if (woke > 0) {
            setPaintColor(3, mLinePaint)
            canvas.drawRoundRect(
                deepLength + lightLength + remLength + dash, marginTop, deepLength + lightLength + remLength + sober, barHeight, barRadius, barRadius, mLinePaint
            )
        }


        // Only the first and last labels are drawn: the first is left-aligned and the last is
        // right-aligned.
        for (index in timeTextList!!.indices) {
            if (index == 0) {
                mPaintText.textAlign = Paint.Align.LEFT
            } else if (index == timeTextList!!.size - 1) {
                mPaintText.textAlign = Paint.Align.RIGHT
            } else {
                mPaintText.textAlign = Paint.Align.CENTER
            }
            val bottomLineY = mHeight - textHeight
            // The average of the two side margins is used as the inset for both end labels, and
            // the baseline sits one and a half label heights above the bottom.
            val startEndX = (marginLeft + (marginRight)) / 2
            if (index == 0) {
                canvas.drawText(timeTextList!![0], startEndX, bottomLineY - textHeight / 2, mPaintText)
            } else if (index == timeTextList!!.size - 1) {
                canvas.drawText(timeTextList!![index], this.mWidth - startEndX, bottomLineY - textHeight / 2, mPaintText)
            }
        }
    }


    /**
     * This maps a sleep state code to its colour: 1 deep, 2 light, 3 awake, 4 REM. Any other code
     * gets the focus colour.
     */
    private fun setPaintColor(sleepModel: Int, paint: Paint) {
        val colorId = when (sleepModel) {
            1 -> {
                R.color.color_sleep_deep
            }
            2 -> {
                R.color.color_sleep_light
            }
            3 -> {
                R.color.color_sleep_sober
            }
            4 -> {
                R.color.color_sleep_rem
            }
            else -> R.color.color_focus
        }
        paint.color = ContextCompat.getColor(context, colorId)
    }

}
