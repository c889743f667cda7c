/*
 * Draws a bar chart on top of BaseLineView and reports the value under a moving indicator.
 * drawMainView turns each point's y and y2 into pixel heights within minY..maxY and chartHeight,
 * then paints one rounded rect per point. drawIndicator finds the column under mIndicatorX and
 * picks a data index. timeValueSelect then sets time, showValue and currentDate, and redraws that
 * bar in the selected color. drawIndicator passes those fields to callBack.moveBackValue and then
 * draws the Y line and sliding shoe. initData must run before setBaseColor, which dereferences
 * mPaintBar with !!.
 */
package com.evdevan.chart.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.chart.model.BaseChartModel

import java.util.Calendar
import java.util.Date

import leo.work.support.Support.Common.DateSupport

/**
 * 柱状图：每根柱子从 y2 画到 y
 */

class NormalBarNewView(context: Context, attrs: AttributeSet) : BaseLineView(context, attrs) {

    /**
     * Created in initData and shared by the normal and selected bars, so its color carries over
     * between draws.
     */
    private var mPaintBar: Paint? = null

    /**
     * Holds the resource id set by setBaseColor; drawMainView overwrites it with the selectColorId
     * result for each bar.
     */
    private var barColor = 0
    private var barSelectColor = 0
    /**
     * Reset to 0 at the start of every drawMainView call.
     */
    var execCount = 0

    override fun initData() {
        super.initData()
        mPaintBar = Paint().apply {
            style = Paint.Style.FILL
        }
    }

    override fun drawMainView(canvas: Canvas?) {
        execCount = 0
        if (mDataList == null || mDataList!!.isEmpty()) return
        if (mDataList!!.size == 0) {
            return
        }
        //两点绘制矩形
        for (i in mDataList!!.indices) {
            val data = mDataList!![i]!!

            // Only points with y above 0 get a bar; y2 is only dereferenced inside this branch.
            if (data.y!! > 0) {
                // Heights are measured up from the chart bottom, because canvas y grows downward.
                // Example: minY 0, maxY 100, chartHeight 200, y 40 gives ry 80, so the top edge is
                // mYaxisPaddingTop + 120.
                var ry = (data.y!! - minY) / (maxY - minY) * chartHeight
                val ry2 = (data.y2!! - minY) / (maxY - minY) * chartHeight
                // ry is 0 when y equals minY; a 5 px minimum keeps such a bar visible.
                if (ry == 0f) {
                    ry = 5f
                }

                // In this mode the bar runs from ry down to the baseline, and y2 is ignored.
                val rect = if (isDrawBottom2Height) {
                    RectF(
                        mScaleX!![i] - barWidth / 2,
                        // 最小值应该边包括最大值
                        mYaxisPaddingTop + chartHeight - ry,
                        mScaleX!![i] + barWidth / 2,
                        chartHeight + mYaxisPaddingTop
                    )

                    // 最大值
                } else if (ry == ry2) {
                    RectF(
                        mScaleX!![i] - barWidth / 2,
                        // 最小值应该边包括最大值
                        mYaxisPaddingTop + chartHeight - ry    + 10,
                        mScaleX!![i] + barWidth / 2,
                        mYaxisPaddingTop + chartHeight - ry2
                    )

                } else {
                    // Range bar with y as the top and y2 as the bottom. With the numbers above and
                    // y2 20, it spans pixel heights 80 down to 40, so it is 40 px tall.
                    RectF(
                        mScaleX!![i] - barWidth / 2,
                        // 最小值应该边包括最大值
                        mYaxisPaddingTop + chartHeight - ry ,
                        mScaleX!![i] + barWidth / 2,
                        mYaxisPaddingTop + chartHeight - ry2
                    )

                }

                mPaintBar?.apply {
                    //color选择
                    barColor = selectColorId(data.y!!, 0)
                    if (barColor != 0) {
                        mPaintBar?.color = resources.getColor(barColor)
                    }

                    canvas?.drawRoundRect(rect, barRadius, barRadius, this)
                }
            }

        }
    }

    override fun setBaseColor(baseColorIn: Int) {
        this.barColor = baseColorIn
        mPaintBar!!.color = resources.getColor(baseColorIn)
    }

    /**
     * 画指示器
     */
    override fun drawIndicator(canvas: Canvas) {
        //未开启指示器时不绘制
        if (!isDrawIndicator) return
        // Recomputes mScaleX before it is matched against the indicator.
        calculateXValue()
        if (mScaleX == null || mScaleX!!.isEmpty()) {
            // With no columns, the callback gets "- -" and an empty time text.
            callBack?.moveBackValue("", "- -", 0, "", currentDate)
            drawYLine(canvas)
            drawBottomSlidingShoe(canvas) //热区画在最上层
            return
        }
        for (i in mScaleX!!.indices) {
            val scaleX = mScaleX!![i]
            // Each column claims hourXWidth/2 + barWidth/2 on each side, tested against the
            // indicator shifted right by half a bar. Example: scaleX 100, hourXWidth 20, barWidth
            // 10 gives 85..115; an indicator at 82 tests as 87 and matches.
            val startX: Float = scaleX - hourXWidth / 2 - barWidth / 2
            val endX: Float = scaleX + hourXWidth / 2 + barWidth / 2
            if (startX <= mIndicatorX!! + barWidth / 2 && mIndicatorX!! + barWidth / 2 <= endX) {
                //磁性
                if (isMoveCenter) {
                    // Snaps the indicator onto the matched column's center.
                    mIndicatorX = scaleX
                }

                // Day charts and non-precise charts use the column position. Otherwise the index
                // comes from currentDateIndex().
                val index = if (dataType == TYPE_DAY || !isPrecise) {
                    i
                } else {
                    currentDateIndex()
                }

                // An index past the end of the list yields no data, so the value shows "- -".
                val showDataCurrent = if (mDataList!!.isNotEmpty()) {
                    if (index < mDataList!!.size) {
                        mDataList?.get(index)
                    } else {
                        null
                    }
                } else {
                    null
                }
                if (showDataCurrent == null) showValue = "- -"
                timeValueSelect(canvas, index, showDataCurrent)
                // The first matching column wins. If none matches, the last miss leaves both texts
                // at "- -".
                break
            } else {
                // Columns checked before the match reset both texts to "- -". The match then
                // overwrites time, and sets showValue from the data, or to "- -" when none exists.
                showValue = "- -"
                time = "- -"
            }
        }
        callBack?.moveBackValue("", showValue, 0, time, currentDate)
        drawYLine(canvas)
        drawBottomSlidingShoe(canvas) //热区画在最上层
    }


    /**
     * 时间，值和点的选择状态
     */

    private fun timeValueSelect(canvas: Canvas?, i: Int, showDataCurrent: BaseChartModel?) {
        // Index 0 is treated like 1, so both start at 0. Example: i = 3 gives timeStart
        // min2Hour(7200) and timeEnd min2Hour(10800).
        var positionCorrect = if (i == 0) 1 else i
        var mTime = TimeUtils.min2Hour((positionCorrect - 1) * 60 * 60)
        timeStart = mTime
        mTime = TimeUtils.min2Hour(((i - 1) * 60 * 60) + 60 * 60)
        timeEnd = mTime
        time = "$timeStart-$timeEnd"
        if (healthType == 1) {
            time = "$timeStart"
        }
        // Week and month charts replace the hourly text with a date. Non-precise modes also move
        // currentDate, either lastDataIndex() days or i days after startDate; this date is later
        // sent to the callback.
        if (dataType == TYPE_WEEK || dataType == TYPE_MONTH) {
            if (isPrecise) {
                val dateText = DateSupport.toString(currentDate, DATE_FORMAT);
                time = dateText
            } else {
                if (intervalSwitching) {
                    val addDay = DateSupport.addDay(startDate.time, lastDataIndex())
                    currentDate = Date(addDay)
                    val dateText = DateSupport.toString(currentDate, DATE_FORMAT);
                    time = dateText
                } else {
                    val addDay = DateSupport.addDay(startDate.time, i.toLong())
                    currentDate = Date(addDay)
                    val date2String = TimeUtils.date2String(currentDate, DATE_FORMAT);
                    time = date2String
                }
            }
        } else if (dataType == TYPE_YEAR) {
            // Year charts use the same three cases, but offset by months and formatted with
            // MONTH_FORMAT.
            val calendar = Calendar.getInstance()
            if (isPrecise) {
                calendar.time = currentDate
            } else {
                if (intervalSwitching) {
                    val addMonth = TimeUtils.addMonth(startDate.time, lastDataIndex())
                    currentDate = Date(addMonth)
                    calendar.time = currentDate
                } else {
                    val addMonth = TimeUtils.addMonth(startDate.time, i)
                    currentDate = Date(addMonth)
                    calendar.time = currentDate
                }
            }

            val monthDateText = DateSupport.toString(calendar.time, MONTH_FORMAT)
            time = monthDateText
        }
        if (showDataCurrent != null) {
            // The value is truncated, so 7.9 shows as "7".
            showValue = showDataCurrent.y!!.toInt().toString()

            // 呼吸率 应该显示范围 如 5-25 还要特殊处理一下 对于 00-00 ==> -
            //呼吸 类型不需要考虑点
            if (healthType == 1 && dataType != TYPE_DAY) {
                // A side at or below 0 becomes empty. Example: y 25 and y2 0 give "-25".
                val value2Min: String = if (showDataCurrent.y2!! > 0f) {
                    showDataCurrent.y2!!.toInt().toString()
                } else {
                    ""
                }

                val value1Max: String = if (showDataCurrent.y!! > 0f) {
                    showDataCurrent.y!!.toInt().toString()
                } else {
                    ""
                }

                showValue = if (value2Min.isNullOrBlank() && value1Max.isNullOrBlank()) {
                    "- -"
                } else {
                    "$value2Min-$value1Max"
                }
            }


            // Redraws the selected bar with the same geometry as drawMainView, so it covers the
            // normal bar in the select color.
            if (showDataCurrent.y!!.toInt() > 0) {
                var ry = (showDataCurrent.y!! - minY) / (maxY - minY) * chartHeight
                val ry2 = (showDataCurrent.y2!! - minY) / (maxY - minY) * chartHeight
                if (ry == 0f) {
                    ry = 5f
                }
                val rect = if (isDrawBottom2Height) {
                    RectF(
                        mScaleX!![i] - barWidth / 2,
                        // 最小值应该边包括最大值
                        mYaxisPaddingTop + chartHeight - ry,
                        mScaleX!![i] + barWidth / 2,
                        chartHeight + mYaxisPaddingTop
                    )

                    // 最大值
                } else if (ry == ry2) {
                    RectF(
                        mScaleX!![i] - barWidth / 2,
                        // 最小值应该边包括最大值
                        mYaxisPaddingTop + chartHeight - ry    + 10,
                        mScaleX!![i] + barWidth / 2,
                        mYaxisPaddingTop + chartHeight - ry2
                    )

                } else {
                    RectF(
                        mScaleX!![i] - barWidth / 2,
                        // 最小值应该边包括最大值
                        mYaxisPaddingTop + chartHeight - ry,
                        mScaleX!![i] + barWidth / 2,
                        mYaxisPaddingTop + chartHeight - ry2
                    )

                }
                mPaintBar?.apply {
                    //色值
                    barSelectColor = selectColorId(showDataCurrent.y!!, 1)
                    if (barSelectColor != 0) {
                        mPaintBar?.color = ContextCompat.getColor(context, barSelectColor)
                    }
                    canvas?.drawRoundRect(rect, barRadius, barRadius, this)
                }

            } else {
                // A y such as 0.6 still gets a bar in drawMainView, but truncates to 0 here. It
                // shows "- -", which also replaces any range text built above.
                showValue = "- -"
            }

        }
    }


}
