/*
 * Draws a vertical bar chart on top of BaseLineView and reports the bar under a sliding indicator.
 * drawMainView turns each data entry into a rounded rectangle centred on its mScaleX position,
 * stacking y and y2 when healthType is 3. drawIndicator finds the entry whose slot holds
 * mIndicatorX and lets timeValueSelect fill the shared time, showValue and currentDate fields. It
 * then passes those fields to callBack.moveBackValue. Bar colour comes from barColor, a colour
 * resource id resolved on each draw.
 */
package com.evdevan.chart.widget.health

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import android.view.View

import androidx.core.content.ContextCompat

import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.BaseLineView
import com.evdevan.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils

import java.util.Calendar
import java.util.Date

import leo.work.support.Support.Common.DateSupport

class NormalBarChart(context: Context, attributeSet: AttributeSet) : BaseLineView(context, attributeSet) {
    private var mPaintBar: Paint? = null
    /**
     * A colour resource id, not a colour int; drawMainView resolves it through
     * ContextCompat.getColor for every bar, so a change shows on the next draw.
     */
    var barColor = R.color.color_health_bar
    override fun initData() {
        super.initData()
        setLayerType(View.LAYER_TYPE_SOFTWARE, null)
        // The paint is created only here, so setBaseColor, which dereferences mPaintBar with !!,
        // must not run before initData.
        mPaintBar = Paint()
        mPaintBar!!.style = Paint.Style.FILL
        mPaintBar!!.isAntiAlias = true
    }

    override fun drawMainView(canvas: Canvas?) {

        if (null == mDataList || mDataList!!.size == 0) {
            return
        }
        for (i in 0 until mDataList!!.size) {
            val model: BaseChartModel = mDataList!![i]
            // Only entries where both y and y2 are zero are skipped; a non-stacked entry with y of
            // 0 and a nonzero y2 still draws a bar of zero height.
            if ((model.y == 0F && model.y2 == 0F)) {
                continue
            }
            // Bars are centred on mScaleX[i], so mScaleX needs at least as many entries as
            // mDataList.
            var x0 = mScaleX!![i]-barWidth/2
            var x1 = mScaleX!![i]+barWidth/2
            mPaintBar?.color = ContextCompat.getColor(context, barColor)
            if (healthType == 3) {
                // Stacked bar: only positive parts of y and y2 add to the height
                val y1: Float = if (model.y!! > 0) model.y!! else 0F
                val y2: Float = if (model.y2!! > 0) model.y2!! else 0F
                val top =
                    (maxY - y1 - y2) / (maxY - minY) * chartHeight + mYaxisPaddingTop
                // Every bar starts from the minY baseline, the bottom edge of the plotting area.
                val bottom = chartHeight + mYaxisPaddingTop
                val rectF = RectF(x0, top, x1, bottom)
                if (null != mPaintBar && null != canvas) {
                    canvas.drawRoundRect(rectF, barRadius, barRadius, mPaintBar!!)
                }
            } else {
                val top =
                    (maxY - model.y!!) / (maxY - minY) * chartHeight + mYaxisPaddingTop
                val bottom = chartHeight + mYaxisPaddingTop
                val rectF = RectF(x0, top, x1, bottom)

                if (null != mPaintBar && null != canvas) {
                    canvas.drawRoundRect(rectF, barRadius, barRadius, mPaintBar!!)
                }
            }
        }
    }

    override fun setBaseColor(baseColor: Int) {
        barColor = baseColor
        // drawMainView sets the paint colour again from barColor for each bar, so barColor is what
        // decides the drawn colour.
        mPaintBar!!.color = ContextCompat.getColor(context, baseColor)
    }

    override fun drawIndicator(canvas: Canvas) {
        if (!isDrawIndicator) {
            return
        }
        calculateXValue()

        if (mIndicatorX != null) {
            if (mScaleX == null || mScaleX!!.isEmpty()) {
                callBack?.moveBackValue("", "- -", 0, "", currentDate)
            } else {

                for (i in 0 until mScaleX!!.size) {

                    val showDataCurrent: BaseChartModel?

                    showDataCurrent = if (mDataList!!.isNotEmpty() && i < mDataList!!.size) {
                        mDataList?.get(i)
                    } else {
                        null
                    }
                    val xScale = mScaleX!![i]
                    // Matches when mIndicatorX plus half a bar lies within hourXWidth/2 plus
                    // barWidth/2 on either side of the bar centre; the break makes the first
                    // matching index win.
                    if (xScale - hourXWidth / 2 - barWidth/2 <= (mIndicatorX!! + barWidth /2) && xScale + hourXWidth / 2 + barWidth/2 >= (mIndicatorX!!+ barWidth /2)) {
                        //选中该点
                        if (this.isMoveCenter) {
                            // Snaps the indicator onto the centre of the selected bar.
                            mIndicatorX = xScale
                        }
                        when (dataType) {
                            "day" -> {
                            }
                            else -> {
                            }
                        }
                        timeValueSelect(canvas, i, showDataCurrent)
                        break
                    }
                    // These are reset on each slot that does not match, so when no slot matches,
                    // the callback gets "- -" for both value and time.
                    showValue = "- -"
                    time = "- -"
                }
                callBack?.moveBackValue("", showValue, 0, time, currentDate)
            }
        }
        // The Y line and sliding shoe are drawn even when mIndicatorX is null.
        drawYLine(canvas)
        drawBottomSlidingShoe(canvas)
    }

    private fun timeValueSelect(canvas: Canvas, i:Int, showDataCurrent: BaseChartModel?) {
        // 1 - 24 段落
        timeStart = TimeUtils.min2Hour( 60 *60 *(if (i == 0) 1 else i) - 3600 )
        timeEnd = TimeUtils.min2Hour(60 * 60 * i)
        time = "$timeStart-$timeEnd"
        // For healthType 1 the time is a single point, not a range.
        if (healthType == 1) {
            time = timeStart
        }


        // currentDate is overwritten here, and drawIndicator later passes it to the callback; the
        // "day" type keeps the hour range set above.
        when (dataType) {
            "year" -> {
                val cal = Calendar.getInstance()
                if (isPrecise) {
                    cal.time = currentDate
                } else {
                    // In interval-switching mode the month offset comes from lastDataIndex, so the
                    // touched index i is not used.
                    if (intervalSwitching) {
                        currentDate =
                            Date(TimeUtils.addMonth(startDate.time, lastDataIndex()))
                        cal.time = currentDate
                    } else {
                        currentDate = Date(TimeUtils.addMonth(startDate.time, i))
                        cal.time = currentDate
                    }
                }
                time = DateSupport.toString(cal.time, MONTH_FORMAT)
            }


            "month", "week" -> {
                if (isPrecise) {
                    time = DateSupport.toString(currentDate, DATE_FORMAT)
                } else {
                    if (intervalSwitching) {
                        currentDate =
                            Date(DateSupport.addDay(startDate.time, lastDataIndex()))
                        time = DateSupport.toString(currentDate,
                            DATE_FORMAT)
                    } else {
                        currentDate = Date(DateSupport.addDay(startDate.time, i))
                        time = TimeUtils.date2String(currentDate,
                            DATE_FORMAT)
                    }
                }
            }
        }

        if (null != showDataCurrent) {
            showValue = showDataCurrent.y!!.toInt().toString()

            // For healthType 1 outside day view, the value is shown as a y-y2 range, for example
            // "60-95".
            if(healthType == 1 && dataType != "day") {
                showValue = (showDataCurrent.y!!.toInt()
                    .toString() + "-" + showDataCurrent.y2!!.toInt().toString())

            }
        }
        if (null != showDataCurrent) {
            // For healthType 3 the value shown is the y plus y2 total, formatted as a duration; a
            // total of zero or less, for any type, falls back to "- -".
            if ((if (healthType == 3) showDataCurrent.y!! + showDataCurrent.y2!! else showDataCurrent.y!!) > 0) {
                if (healthType == 3) {
                    showValue = (
                        TimeUtils.turnDayHourMinuteString(
                            (showDataCurrent.y!! + showDataCurrent.y2!!).toInt(),
                            languageEnvironment, languageUnitArray
                        )
                    )
                }
            } else {
                showValue = "- -"
            }
        }
    }

}
