/*
 * Draws a bar chart on top of BaseLineView and reports the value under a movable indicator.
 * drawMainView paints one rounded bar per data point at the x positions in mScaleX, scaling its
 * height between minY and maxY into chartHeight; healthType 3 stacks y and y2 into one bar.
 * drawIndicator finds the first bar whose hit range contains mIndicatorX. It then has
 * timeValueSelect build the time label and value text and redraw that bar in a highlight color,
 * and passes showValue and time to callBack. Both paths share mPaintBar, whose color drawMainView
 * resets for every bar.
 */
package com.evdevan.chart.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View
import androidx.core.content.ContextCompat
import com.lwd.android.kotlins.study.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.evdevan.chart.model.BaseChartModel
import leo.work.support.Support.Common.DateSupport
import java.util.Calendar
import java.util.Date

class NormalBarNewChart @JvmOverloads constructor(

    context: Context, attrs: AttributeSet

) : BaseLineView(context, attrs) {

    private var mPaintBar: Paint? = null

    /**
     * Holds a color resource ID, not a resolved color; it is turned into a color with
     * ContextCompat.getColor each time a bar is drawn.
     */
    private var barColor: Int = R.color.color_CCE8F3

    override fun initData() {
        super.initData()

        setLayerType(View.LAYER_TYPE_SOFTWARE, null)

        mPaintBar = Paint().apply {
            style = Paint.Style.FILL
            isAntiAlias = true
        }
    }

    override fun drawMainView(canvas: Canvas?) {
        if (mDataList == null || mDataList?.size == 0) {
            return
        }
        for (i in 0 until mDataList!!.size) {

            var model = mDataList!![i]

            // Points whose y and y2 are both zero get no bar, leaving a gap at that x position.
            if (model.y != 0f || model.y2 != 0f) {

                val left = mScaleX!![i] - barWidth / 2
                val right = mScaleX!![i] + barWidth / 2
                // The color is set again for every bar because timeValueSelect switches the same
                // paint to a highlight color; without this reset, bars drawn after a selection
                // would keep that color.
                mPaintBar?.color = ContextCompat.getColor(context, barColor)
                if (healthType == 3) {
                    // stacked bar: negative parts count as zero
                    var y = model.y
                    if (y!! <= 0) {
                        y = 0f
                    }
                    var y2 = model.y2
                    if (y2!! <= 0) {
                        y2 = 0f
                    }

                    // Stacked height is the sum of both clamped parts, e.g. maxY=100, minY=0,
                    // chartHeight=200, mYaxisPaddingTop=10, y=30, y2=20 gives
                    // top=(100-50)/100*200+10=110 and bottom=210.
                    val top: Float = (maxY - y - y2) / (maxY - minY) * chartHeight + mYaxisPaddingTop
                    val bottom: Float = chartHeight + mYaxisPaddingTop
                    var mRef = RectF(left, top, right, bottom)

                    XunLogUtil.e("mRef=" + mRef + "  model.y=" + model.y + "  model.y2=" + model.y2)

                    mPaintBar?.let {
                        canvas?.drawRoundRect(mRef, barRadius, barRadius, it)
                    }

                } else {
                    // Other health types scale y alone and ignore y2.
                    val top: Float = (maxY - model.y!!) / (maxY - minY) * chartHeight + mYaxisPaddingTop
                    val bottom: Float = chartHeight + mYaxisPaddingTop
                    var mRef = RectF(left, top, right, bottom)

                    mPaintBar?.let {
                        canvas?.drawRoundRect(mRef, barRadius, barRadius, it)
                    }
                }
            }
        }
    }

    override fun setBaseColor(baseColor: Int) {
        barColor = baseColor
        // Applies the color at once; mPaintBar is dereferenced with !!, so this throws if called
        // before initData has created the paint.
        mPaintBar!!.color = ContextCompat.getColor(context, baseColor)
    }

    override fun drawIndicator(canvas: Canvas) {
        // Returning here also skips drawYLine and drawBottomSlidingShoe.
        if (!isDrawIndicator) return
        calculateXValue()

        if (mIndicatorX != null) {
            if (mScaleX != null && mScaleX!!.isNotEmpty()) {
                for (i in 0 until mScaleX!!.size) {
                    val x = mScaleX!![i]
                    var j = 0
                    // In precise mode every scale position reads the same data point, the one at
                    // currentDateIndex, so the value shown does not depend on which bar was hit.
                    if (isPrecise) {
                        j = currentDateIndex()
                    } else {
                        j = i
                    }
                    var showDataCurrent: BaseChartModel? = null
                    if (mDataList!!.isNotEmpty()) {
                        if (j < mDataList!!.size) {
                            showDataCurrent = mDataList?.get(j)
                        }
                    }

                    // Simplified, this accepts mIndicatorX from x-hourXWidth/2-barWidth to
                    // x+hourXWidth/2; with x=100, hourXWidth=20 and barWidth=10 that is 80 to 110.
                    // The loop breaks on the first match.
                    if (x - hourXWidth / 2 - barWidth / 2 <= mIndicatorX!! + barWidth / 2 &&
                        x + hourXWidth / 2 + barWidth / 2 >= mIndicatorX!! + barWidth / 2) {
                        if (isMoveCenter) {
                            // Snaps the indicator to the centre of the matched bar.
                            mIndicatorX = x
                        }
                        timeValueSelect(canvas, if (dataType != TYPE_DAY && isPrecise) {
                            currentDateIndex()
                        } else {
                            i
                        }, showDataCurrent)
                        break
                    } else {
                        // Placeholders for a miss; a later match overwrites them, so they reach
                        // the callback only when no bar is hit.
                        showValue = "- -"
                        time = "- -"
                    }

                }
                callBack?.moveBackValue(
                    "",
                    showValue,
                    0,
                    time,
                    currentDate
                )
            } else {
                callBack?.moveBackValue("", "- -", 0, "", currentDate)
            }
        }

        drawYLine(canvas)
        drawBottomSlidingShoe(canvas)
    }

    private fun timeValueSelect(canvas: Canvas?, i: Int, showDataCurrent: BaseChartModel?) {
        // Index i is treated as an hour count: i=3 builds the start from 2*3600 and the end from
        // 3*3600. For i=0 the start uses 1 instead, so it does not go negative, and both ends use
        // 0.
        timeStart = TimeUtils.min2Hour(((if (i == 0) 1 else i) - 1) * 60 * 60)
        timeEnd = TimeUtils.min2Hour(i * 60 * 60)
        time = timeStart + "-" + timeEnd
        if (healthType == 1) {
            time = timeStart
        }

        // Week and month views replace the hour label with a date; outside precise mode
        // currentDate is set to startDate plus either lastDataIndex or i days, so the callback
        // receives the selected day.
        if (dataType == TYPE_WEEK || dataType == TYPE_MONTH) {
            if (isPrecise) {
                time = DateSupport.toString(currentDate, DATE_FORMAT)
            } else {
                if (intervalSwitching) {
                    currentDate = Date(DateSupport.addDay(startDate.time, lastDataIndex()))
                    time = DateSupport.toString(currentDate, DATE_FORMAT)
                } else {
                    currentDate = Date(DateSupport.addDay(startDate.time, i))
                    time = TimeUtils.date2String(currentDate, DATE_FORMAT)
                }
            }
        } else if (dataType == TYPE_YEAR) {
            // The year view works the same way in months and labels with MONTH_FORMAT.
            val calendar = Calendar.getInstance()
            if (isPrecise) {
                calendar.time = currentDate
            } else {
                if (intervalSwitching) {
                    currentDate = Date(TimeUtils.addMonth(startDate.time, lastDataIndex()))

                    calendar.time = currentDate
                } else {
                    currentDate = Date(TimeUtils.addMonth(startDate.time, i))

                    calendar.time = currentDate
                }
            }

            time = DateSupport.toString(calendar.time, MONTH_FORMAT)
        }


        var ySelectValue: Float = 0f

        if (showDataCurrent != null) {
            showValue = showDataCurrent.y!!.toInt().toString()
            if (healthType == 1 && dataType != TYPE_DAY) {
                // For healthType 1 outside the day view the value is shown as the range y-y2, each
                // truncated to an integer.
                showValue = showDataCurrent.y!!.toInt().toString() + "-" + showDataCurrent.y2!!.toInt()
            }
        }

        if (showDataCurrent != null) {
            ySelectValue = if (healthType == 3) {
                showDataCurrent.y!! + showDataCurrent.y2!!
            } else {
                showDataCurrent.y!!
            }

            if (ySelectValue > 0f) {
                val left = mScaleX!![i] - barWidth / 2
                val right = mScaleX!![i] + barWidth / 2
                // The highlight bar runs from top down to lineY, not to chartHeight +
                // mYaxisPaddingTop as in drawMainView.
                val top: Float = (maxY - ySelectValue) * chartHeight / (maxY - minY) + mYaxisPaddingTop

                // selectColor returns 0 for unmapped types, and then the paint keeps the bar color
                // set in drawMainView.
                if (selectColor() > 0) mPaintBar?.color = ContextCompat.getColor(context, selectColor())
                if (healthType == 3) {
                    showValue = showDataCurrent.let {
                        // For healthType 3 the value text is replaced by what
                        // TimeUtils.turnDayHourMinuteString builds from the integer sum of y and
                        // y2 with the current language settings.
                        TimeUtils.turnDayHourMinuteString((it.y!! + it.y2!!).toInt(), languageEnvironment, languageUnitArray)
                    }
                    canvas?.drawRoundRect(left, top, right, lineY, barRadius, barRadius, mPaintBar!!)
                } else {
                    val colorPicker = selectColor()
                    if (colorPicker > 0)  mPaintBar!!.color = ContextCompat.getColor(context, selectColor())
                    canvas?.drawRoundRect(left, top, right, lineY, barRadius, barRadius, mPaintBar!!)
                }
            } else {
                // A zero or negative selected value draws no highlight and shows the placeholder.
                showValue = "- -"
            }
        }

    }

    /**
     * Maps healthType 5, 3 and 7 to highlight color resources; every other type yields 0, which
     * callers treat as no highlight color.
     */
    private fun selectColor(): Int {
        var color: Int = 0
        when (healthType) {
            5 -> {
                color = R.color.color_008ec5
            }
            3 -> {
                color = R.color.color_40D9D9
            }
            7 -> {
                color = R.color.color_f47067
            }
        }

        return color
    }
}
