/*
 * Draws one rounded bar per data point on the chart base class, and maps a sliding indicator to
 * the slot under it so a callback receives that slot's time label and value text. drawMainView
 * scales each model's y and y2 against minY..maxY into pixel heights and paints either a bar from
 * the baseline or a floating range bar. drawIndicator finds the slot whose widened x range holds
 * the indicator and passes its index to timeValueSelect. timeValueSelect fills time, showValue and
 * sometimes currentDate, and drawIndicator then reports them. The paint is created in initData, so
 * setBaseColor must not run before it.
 */
package com.evdevan.chart.widget.health

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.BaseLineView
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import java.util.Calendar
import java.util.Date
import leo.work.support.Support.Common.DateSupport

/**
 * 柱状图
 */
class NormalBarView : BaseLineView {
    /**
     * Color resource id, not a resolved color; drawMainView overwrites it per bar when
     * selectColorId returns non-zero.
     */
    private var barColor = 0
    /**
     * Stays null until initData runs.
     */
    private var mPaintBar: Paint? = null
    private var execCount = 0

    /**
     * A null context throws here because of the non-null assertion.
     */
    constructor(context: Context?, attrs: AttributeSet?) : super(context!!, attrs) {}


    override fun initData() {
        super.initData()
        mPaintBar = Paint()
        mPaintBar!!.style = Paint.Style.FILL

    }


    override fun drawMainView(canvas: Canvas?) {
        execCount = 0
        if (mDataList.isNullOrEmpty()) {
            return
        }
        for (i in mDataList!!.indices) {
            val model = mDataList!![i]!!
            //当值为 0 的时候不绘制
            if (model.y!! > 0) {
                // Heights are measured up from the chart bottom: with minY=0, maxY=200 and
                // chartHeight=400, y=80 gives 160 px and y2=120 gives 240 px.
                var bottomRectY = (model.y!! - minY) / (maxY - minY) * chartHeight
                var topRectY = (model.y2!! - minY) / (maxY - minY) * chartHeight
                //如果极小值是 0  bottomRectY = topRectY = 0  bar 图就不绘制了
                if (bottomRectY == 0f) {
                    // Keeps a bar at the minimum value from being zero pixels tall.
                    bottomRectY = 5f
                }
                // Bars run from the bottom up to y; otherwise they span between the y and y2
                // heights, such as a min-max range.
                val rectF: RectF? = if (isDrawBottom2Height) {
                    RectF(
                        mScaleX!![i] - barWidth / 2,
                        chartHeight + mYaxisPaddingTop - bottomRectY,
                        mScaleX!![i] + barWidth / 2,
                        chartHeight + mYaxisPaddingTop
                    )
                } else if (bottomRectY == topRectY) {
                    // When y and y2 map to the same height, the two edges are set 10 px apart so
                    // the range still has a visible size.
                    RectF(
                        mScaleX!![i] - barWidth / 2,
                        chartHeight + mYaxisPaddingTop - bottomRectY + 10,
                        mScaleX!![i] + barWidth / 2,
                        chartHeight + mYaxisPaddingTop - topRectY
                    )
                } else {
                    RectF(
                        mScaleX!![i] - barWidth / 2,
                        chartHeight + mYaxisPaddingTop - bottomRectY,
                        mScaleX!![i] + barWidth / 2,
                        chartHeight + mYaxisPaddingTop - topRectY
                    )
                }
                if (mPaintBar != null) {
                    // A returned 0 keeps the previous paint color, so the bar reuses whatever
                    // color was set last.
                    barColor = selectColorId(model.y!!, 0)
                    if (barColor != 0) {
                        mPaintBar!!.color = ContextCompat.getColor(context, barColor)
                    }
                    canvas?.drawRoundRect(rectF!!, barRadius, barRadius, mPaintBar!!)
                }
            }
        }
    }

    /**
     * 设置柱子颜色
     *
     * @param baseColorIn
     */
    override fun setBaseColor(baseColorIn: Int) {
        barColor = baseColorIn
        // Throws if called before initData has created the paint.
        mPaintBar!!.color = ContextCompat.getColor(context, baseColorIn)

    }

    override fun drawIndicator(canvas: Canvas) {
        if (!isDrawIndicator) {
            return
        }
        // mScaleX must be recalculated here before any slot is tested against the indicator.
        calculateXValue()
        if (mScaleX == null || mScaleX!!.isEmpty()) {
            // With no slots, the callback receives a "- -" value and the axis line and slider are
            // still drawn.
            if (this.callBack != null) {
                this.callBack!!.moveBackValue(
                    "",
                    "- -",
                    0,
                    "",
                    currentDate
                )
            }
            drawYLine(canvas)
            drawBottomSlidingShoe(canvas)
            return
        }
        for (i in mScaleX!!.indices) {
            // Each slot's hit range widens the bar by half an hour-step on each side: center 100,
            // hourXWidth 20 and barWidth 10 give the range 85..115.
            val leftX = mScaleX!![i] - hourXWidth / 2 - barWidth / 2
            val rightX = mScaleX!![i] + hourXWidth / 2 + barWidth / 2
            //当前x位置在[leftX,rightX]范围内
            if (leftX <= (mIndicatorX!! + barWidth / 2) && (mIndicatorX!! + barWidth / 2) <= rightX) {
                //这里表示是否滑动指示器时将该点移动到指定位置处  true 表示滑动指示器将数据点移动到最中心一点处
                if (isMoveCenter) {
                    // Snaps the indicator to the bar center.
                    mIndicatorX = mScaleX!![i]
                }
                // Passes null when the data list is shorter than the slot list, so the time is
                // still set but the value is left unchanged.
                timeValueSelect(
                    canvas,
                    i,
                    if (mDataList!!.isNotEmpty() && i < mDataList!!.size) mDataList?.get(i) else null
                )
                break
            } else {
                //不在范围内时显示为空
                showValue = "- -"
                // Slots checked before the matching one also write "- -", but the match overwrites
                // them; if nothing matches, "- -" remains.
                time = "- -"
            }
        }
        //执行回调显示结果
        if (this.callBack != null) {
            this.callBack!!.moveBackValue(
                "",
                showValue,
                0,
                time,
                currentDate
            )
        }
        drawYLine(canvas)
        drawBottomSlidingShoe(canvas)
    }

    private fun timeValueSelect(canvas: Canvas, i: Int, showDataCurrent: BaseChartModel?) {
        // Uses seconds at one hour per index: i=3 gives 7200 to 10800. Index 0 is clamped so its
        // start matches index 1.
        timeStart = TimeUtils.min2Hour(((if (i == 0) 1 else i) - 1) * 3600)
        timeEnd = TimeUtils.min2Hour((i - 1) * 3600 + 3600)
        time = "$timeStart-$timeEnd"
        if (healthType == 1) {
            // For health type 1, only the start time is shown.
            time = timeStart!!
        }
        when (dataType) {
            "week", "month" -> {
                if (isPrecise) {
                    time = DateSupport.toString(currentDate, DATE_FORMAT)
                } else {    //计算是第几個
                    // Uses the position of the last data point instead of the touched index.
                    if (intervalSwitching) {    //日  周切换的情况需要最后一条数据的位置
                        val date = DateSupport.addDay(startDate.time, lastDataIndex())
                        currentDate = Date(date)
                        time = DateSupport.toString(currentDate, DATE_FORMAT)
                    } else {    //日-->周-->月  或者 周-->月 切换
                        // Slot i is read as i days after startDate.
                        val date = DateSupport.addDay(startDate.time, i)
                        currentDate = Date(date)
                        time = TimeUtils.date2String(currentDate, DATE_FORMAT)
                    }
                }
            }
            "year" -> {
                val calendar = Calendar.getInstance()
                if (isPrecise) {
                    calendar.time = currentDate
                } else {
                    if (intervalSwitching) {    //月  年切换的情况需要最后一条数据的位置
                        // Slot i is read as i months after startDate, or the last data position
                        // when intervalSwitching is set.
                        val month = TimeUtils.addMonth(startDate.time, lastDataIndex())
                        currentDate = (Date(month))
                        calendar.time = currentDate
                    } else {    //月-->年
                        val month = TimeUtils.addMonth(startDate.time, i)
                        currentDate = (Date(month))
                        calendar.time = currentDate
                    }
                }
                time = DateSupport.toString(calendar.time, MONTH_FORMAT)
            }
            else -> {}
        }

        if (showDataCurrent != null) {
            showValue = showDataCurrent.y!!.toInt().toString()
            if (healthType == 1 && dataType != "day") {
                // Health type 1 outside "day" shows y2-y, for example y2=120 and y=80 give
                // "120-80". A side that is zero or below is left blank.
                val bloodPressureMax = if (showDataCurrent.y2!! > 0) showDataCurrent.y2!!.toInt().toString() else ""
                val bloodPressureMin = if (showDataCurrent.y!! > 0) showDataCurrent.y!!.toInt().toString() else ""
                showValue = if (bloodPressureMax.isBlank() && bloodPressureMin.isBlank()) {
                    "- -"
                } else {
                    "$bloodPressureMax-$bloodPressureMin"
                }
            }
            // Uses the truncated value: y=0.5 draws a bar in drawMainView, but its text here
            // becomes "- -".
            if (showDataCurrent.y!!.toInt() > 0) {
                var bottomRectY = (showDataCurrent.y!! - minY) / (maxY - minY) * chartHeight
                var topRectY = (showDataCurrent.y2!! - minY) / (maxY - minY) * chartHeight
                if (bottomRectY == 0f) {
                    bottomRectY = 5f
                }
                val rectF: RectF? = if (isDrawBottom2Height) {
                    RectF(
                        mScaleX!![i] - barWidth / 2,
                        chartHeight + mYaxisPaddingTop - bottomRectY,
                        mScaleX!![i] + barWidth / 2,
                        chartHeight + mYaxisPaddingTop
                    )
                } else if (bottomRectY == topRectY) {
                    RectF(
                        mScaleX!![i] - barWidth / 2,
                        chartHeight + mYaxisPaddingTop - bottomRectY + 10,
                        mScaleX!![i] + barWidth / 2,
                        chartHeight + mYaxisPaddingTop - topRectY
                    )
                } else {
                    RectF(
                        mScaleX!![i] - barWidth / 2,
                        chartHeight + mYaxisPaddingTop - bottomRectY,
                        mScaleX!![i] + barWidth / 2,
                        chartHeight + mYaxisPaddingTop - topRectY
                    )
                }
            } else {
                showValue = "- -"
            }
        }
    }
}
