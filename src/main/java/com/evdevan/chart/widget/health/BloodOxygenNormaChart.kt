/*
 * Draws one vertical range bar per data point for blood-oxygen readings, spanning each model's y
 * and y2 values, and colors the parts of each bar by where they fall against the floodOxygenRef
 * thresholds. drawMainView paints every bar in its unselected colors. drawIndicator hit-tests the
 * indicator position against the x scale, and for the column it hits, timeValueSelect builds the
 * time and value labels, which are reported through callBack, and repaints that bar in its
 * selected colors. A single fill Paint is shared by all draws, and its color is reset from
 * selectColorId before each shape. Layout values such as mScaleX, barWidth, chartHeight and the y
 * range come from BaseLineView and must be set before drawing.
 */
package com.evdevan.chart.widget.health

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.BaseLineView
import com.evdevan.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils

import java.util.Calendar
import java.util.Date

import leo.work.support.Support.Common.DateSupport

class BloodOxygenNormaChart(
    context: Context,
    attrs: AttributeSet?
): BaseLineView(context, attrs) {
    /**
     * Shared by every bar; chooseLight changes its color before each shape, and when selectColorId
     * returns 0 the previous color carries over to the next shape.
     */
    private var mPaintSober: Paint? = null

    init {
        initData()
    }

    override fun initData() {
        super.initData()
        // Fill style makes rounded rects and arcs paint solid; the color resource is only a
        // starting value that chooseLight replaces.
        mPaintSober = Paint()
        mPaintSober?.apply {
            style = Paint.Style.FILL
            color = ContextCompat.getColor(context, R.color.color_sleep_sober)
        }
    }

    override fun drawMainView(canvas: Canvas?) {
        if (mDataList == null || mDataList!!.isEmpty()) return
        if(mScaleX != null && mScaleX!!.isEmpty()) return
        var i = 0
        // Each index is drawn with selectType 0 (unselected); chooseLight skips indices past the
        // end of mScaleX, so data beyond the scale is not drawn.
        while (i < mDataList!!.size) {
            chooseLight(canvas, i, 0)
            i++
        }
    }


    override fun drawIndicator(canvas: Canvas) {
        if (!isDrawIndicator) return
        calculateXValue()
        if (mScaleX == null || mScaleX!!.isEmpty()) {
            // With no x positions there is nothing to select, so the callback gets "- -" as the
            // value and an empty time, and only the indicator line and sliding handle are drawn.
            callBack?.moveBackValue("", "- -", 0, "", currentDate)
            //画左右分明的竖线
            drawYLine(canvas)
            drawBottomSlidingShoe(canvas)
            return
        }
        mScaleX?.let {scaleX ->
            var showDataCurrent: BaseChartModel? = null
            for (index in scaleX.indices) {
                // Each column's hit zone is centered on its x and is hourXWidth + barWidth wide;
                // the indicator is tested at mIndicatorX + barWidth/2, and the break makes the
                // first matching index win.
                val leftX = scaleX[index] - hourXWidth / 2f - barWidth / 2
                val rightX = scaleX[index] + hourXWidth / 2f + barWidth / 2
                if (leftX <= mIndicatorX!! + barWidth / 2 && mIndicatorX!! + barWidth / 2 <= rightX) {
                    if (isMoveCenter) {
                        // Snaps the indicator onto the bar center.
                        mIndicatorX = scaleX[index]
                    }
                    // showDataCurrent stays null when the scale has more positions than data; the
                    // labels are still built, but the value and highlight are skipped.
                    if (mDataList!!.isNotEmpty() && index < mDataList!!.size) {
                        showDataCurrent = mDataList?.get(index)
                    }
                    timeValueSelect(canvas, index, showDataCurrent)
                    break
                }
                // Reset on each miss, so if no column matches, both labels are reported as "- -";
                // a hit breaks out before this runs and keeps timeValueSelect's values.
                showValue = "- -"
                time = "- -"
            }
        }
        callBack?.moveBackValue("", showValue, 0, time, currentDate)
        //画左右分明的竖线
        drawYLine(canvas)
        drawBottomSlidingShoe(canvas)
    }

    /**
     * 时间和数值选择
     */
    private fun timeValueSelect(canvas: Canvas?, index: Int, showDataCurrent: BaseChartModel?) {
        // The default label is a range from min2Hour(index*3600 - 3600) to min2Hour(index*3600),
        // with index 0 starting at 0; for example, index 2 passes 3600 and 7200. The "day" type
        // and any unlisted type keep this range.
        timeStart = TimeUtils.min2Hour(if (index == 0) 0 else index * 3600 - 3600)
        timeEnd = TimeUtils.min2Hour(index * 3600)
        time = timeStart.plus("-").plus(timeEnd)
        when (dataType) {
            "week", "month" -> {
                // isPrecise keeps currentDate as already set and only formats it.
                if (isPrecise) {
                    time = DateSupport.toString(currentDate, DATE_FORMAT)
                } else {
                    // intervalSwitching anchors the date to lastDataIndex() days after startDate
                    // instead of the hit column's index; either way currentDate is overwritten and
                    // later sent through the callback.
                    if (intervalSwitching) {
                        currentDate = Date(DateSupport.addDay(startDate.time, lastDataIndex()))
                        time =
                            DateSupport.toString(currentDate, DATE_FORMAT)
                    } else {
                        currentDate = Date(DateSupport.addDay(startDate.time, index))
                        time =
                            TimeUtils.date2String(
                                currentDate,
                                DATE_FORMAT
                            )
                    }
                }
            }
            "year" -> {
                // Same three cases as week and month, but startDate is stepped by months and the
                // result is formatted with MONTH_FORMAT.
                val calendar = Calendar.getInstance()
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
            else -> {}
        }
        if (showDataCurrent != null) {
            /*0 的时候也要显示*/
            showValue = showDataCurrent.y!!.toInt().toString()
            // For healthType 2 outside the day view, the label becomes a range with y2 first and y
            // second: y2=98 and y=95 give "98%-95%". A non-positive side becomes empty, so y2=0
            // and y=95 give "%-95%", and if both sides are non-positive the label is "- -".
            if (healthType == 2 && dataType != "day") {
                val maxYNum: String = if (showDataCurrent.y2!! > 0F)
                    showDataCurrent.y2!!.toInt().toString() else ""
                val minYNum: String = if (showDataCurrent.y!! > 0F) showDataCurrent.y!!.toInt().toString() else ""
                showValue = if (maxYNum.isBlank() && minYNum.isBlank()) {
                    "- -"
                } else {
                    "$maxYNum%-$minYNum%"
                }
            }

            //选择态处理
            chooseLight(canvas, index, 1)
        }
    }


    /**
     * 选择态切换
     */
    private fun chooseLight(canvas: Canvas?, index: Int, selectType: Int) {
       // Indices without an x position are skipped; for every drawn index, y and y2 must be
       // non-null or the !! throws.
       if (index >= mScaleX!!.size) {
            return
       }
        val left = mScaleX!![index] - barWidth / 2
        val right = mScaleX!![index] + barWidth / 2

        // For drawing, y is the top of the bar and y2 its bottom.
        val maxValue = mDataList!![index]!!.y!!
        var minValue = mDataList!![index]!!.y2!!

        // Heights above the chart bottom are scaled linearly: with minY 70, maxY 100, chartHeight
        // 300 and y 98, the height is (98-70)*300/30 = 280px. The screen y is chartHeight +
        // mYaxisPaddingTop minus that height.
        val cellStart: Float = (maxValue - minY) * chartHeight / (maxY - minY)
        val cellEnd: Float = (minValue - minY) * chartHeight / (maxY - minY)

        // A zero-length bar is drawn as a 4dp-tall pill (2dp each side) centred on the value so it
        // stays visible; a bar at height 0 falls through to the range branches instead.
        if (cellStart == cellEnd && cellStart != 0F) {
            //一样的颜色（最大值最小值相等）
            val rectF1 =
                RectF(
                    left,
                    chartHeight.plus(mYaxisPaddingTop).minus(cellEnd) - ConvertUtils.dp2px(2F),
                    right,
                    chartHeight.plus(mYaxisPaddingTop).minus(cellEnd) + ConvertUtils.dp2px(2F)
                )
            val colorId = selectColorId(maxValue, selectType)
            if (colorId != 0) {
                mPaintSober?.color =
                    ContextCompat.getColor(
                        context,
                        colorId
                    )
            }
            canvas?.drawRoundRect(rectF1, barRadius, barRadius, mPaintSober!!)
            return
        }
        // A bar whose top is at or below floodOxygenRef[0] is drawn in one piece, colored by
        // maxValue - 1, so the color lookup sees a value below that threshold even when maxValue
        // equals it.
        if (maxValue <= floodOxygenRef[0]) {
            //异常（含0）
            val rectF1 =
                RectF(
                    left,
                    chartHeight.plus(mYaxisPaddingTop).minus(cellStart),
                    right,
                    chartHeight.plus(mYaxisPaddingTop).minus(cellEnd)
                )
            val colorId = selectColorId(maxValue - 1, selectType)
            if (colorId != 0) {
                mPaintSober?.color =
                    ContextCompat.getColor(
                        context,
                        colorId
                    )
            }
            canvas?.drawRoundRect(rectF1, barRadius, barRadius, mPaintSober!!)
        } else if (maxValue >= floodOxygenRef[0] && maxValue <= floodOxygenRef[1]) {
            //偏低
            val colorId = selectColorId(maxValue, selectType)
            if (colorId != 0) {
                mPaintSober?.color =
                    ContextCompat.getColor(
                        context,
                        colorId
                    )
            }
            // The whole bar is first painted in the top value's color; the loop below repaints
            // only the part under floodOxygenRef[0].
            val rectF1 =
                RectF(
                    left,
                    chartHeight.plus(mYaxisPaddingTop).minus(cellStart),
                    right,
                    chartHeight.plus(mYaxisPaddingTop).minus(cellEnd)
                )
            canvas?.drawRoundRect(rectF1, barRadius, barRadius, mPaintSober!!)
            //--min 低于第一个参考值时，补画到该参考值的一段
            for ((i, it) in floodOxygenRef.withIndex()){
                // Only index 0 can match here. The part from that threshold down to minValue gets
                // the below-threshold color. It is drawn as a rectangle ending barWidth/2 above
                // the bottom plus a lower half-circle of diameter barWidth, which rounds the
                // bottom end.
                if(i == 0 && minValue < it && maxValue >= it - 1) {
                    val colorId = selectColorId(it - 1, selectType)
                    if (colorId != 0) {
                        mPaintSober?.color =
                            ContextCompat.getColor(
                                context,
                                colorId
                            )
                    }
                    val midCellStart = (it - minY) * chartHeight / (maxY - minY)
                    val midCellEnd = (minValue - minY) * chartHeight / (maxY - minY)
                    val midRectF1 = RectF(left, chartHeight.plus(mYaxisPaddingTop).minus(midCellStart),
                        right,
                        chartHeight.plus(mYaxisPaddingTop).minus(midCellEnd).minus(barWidth / 2)
                    )
                    canvas?.drawRect(midRectF1, mPaintSober!!)//画中间矩形

                    val midRectF2 = RectF(
                        left, chartHeight.plus(mYaxisPaddingTop).minus(midCellEnd).minus(barWidth),
                        barWidth + left, chartHeight.plus(mYaxisPaddingTop).minus(midCellEnd)
                    )
                    // A sweep from 0 to 180 degrees with useCenter true fills the lower half of
                    // the oval.
                    canvas?.drawArc(midRectF2, 0F, 180F, true, mPaintSober!!)//画圆弧
                    // Raising minValue to the threshold makes later checks in the loop start from
                    // there.
                    minValue = it
                }
            }

        } else if (maxValue >= floodOxygenRef[2]) {
            //正常
            val colorId = selectColorId(maxValue, selectType)
            if (colorId != 0) {
                mPaintSober?.color =
                    ContextCompat.getColor(
                        context,
                        colorId
                    )
            }
            val rectF1 = RectF(
                left, chartHeight.plus(mYaxisPaddingTop).minus(cellStart),
                right, chartHeight.plus(mYaxisPaddingTop).minus(cellEnd)
            )
            // The layering is the same as in the low branch: the full bar in the top color first,
            // then the lower bands repainted from the bottom up.
            canvas?.drawRoundRect(rectF1, barRadius, barRadius, mPaintSober!!)
            //--按 min 所在的参考区间补画各段
            for ((i, it) in floodOxygenRef.withIndex()){
                // Example with floodOxygenRef 90, 94, 95 and a bar from 88 to 98: i=0 repaints
                // 88–90 in the color for 89 with a rounded bottom and sets minValue to 90. Then
                // i=1 matches the next case and repaints 90–94 in the color for 94, leaving 94–98
                // in the top color.
                if(i == 0 && minValue < it && maxValue >= it -1) {
                    val colorId = selectColorId(it - 1, selectType)
                    if (colorId != 0) {
                        mPaintSober?.color =
                            ContextCompat.getColor(
                                context,
                                colorId
                            )
                    }
                    val midCellStart = (it - minY) * chartHeight / (maxY - minY)
                    val midCellEnd = (minValue - minY) * chartHeight / (maxY - minY)
                    val rectFMid1 = RectF(left, chartHeight.plus(mYaxisPaddingTop).minus(midCellStart), right, chartHeight.plus(mYaxisPaddingTop).minus(midCellEnd).minus(barWidth / 2))
                    canvas?.drawRect(rectFMid1, mPaintSober!!)
                    val rectFMid2 = RectF(left, chartHeight.plus(mYaxisPaddingTop).minus(midCellEnd).minus(barWidth), right, chartHeight.plus(mYaxisPaddingTop).minus(midCellEnd))
                    canvas?.drawArc(rectFMid2, 0F, 180F, true, mPaintSober!!)
                    minValue = it
                }else if((i == 1 && (minValue >= floodOxygenRef[0] && minValue <= it && maxValue >= it))){
                    //min 位于第一、第二参考值之间
                    val colorId = selectColorId(it, selectType)
                    if (colorId != 0) {
                        mPaintSober?.color =
                            ContextCompat.getColor(
                                context,
                                colorId
                            )
                    }
                    // This middle band has square ends; any rounded bottom was already drawn in
                    // the i=0 step.
                    val midCellStart = (it - minY) * chartHeight / (maxY - minY)
                    val midCellEnd = (minValue - minY) * chartHeight / (maxY - minY)
                    val rectFMid: RectF = RectF(
                        left,
                        chartHeight.plus(mYaxisPaddingTop).minus(midCellStart),
                        right,
                        chartHeight.plus(mYaxisPaddingTop).minus(midCellEnd)
                    )
                    canvas?.drawRect(rectFMid, mPaintSober!!)
                }else if((i == 1 && (minValue >= floodOxygenRef[0] && minValue <= it && maxValue < it))){
                    // Paints from the top value down to minValue in the top value's color, then
                    // draws the lower half of an oval reaching from barWidth above the top down to
                    // minValue. That arc is painted Color.BLUE whatever selectType is, and the
                    // blue stays on the paint for the next shape if selectColorId returns 0.
                    val curColorId = selectColorId(maxValue, selectType)
                    if (curColorId != 0) {
                        mPaintSober?.color =
                            ContextCompat.getColor(
                                context,
                                curColorId
                            )
                    }

                    val curCellEnd: Float = (minValue - minY) * chartHeight / (maxY - minY)
                    val rectF1 = RectF(left,
                        chartHeight.plus(mYaxisPaddingTop)
                            .minus(cellStart),
                        right,
                        chartHeight.plus(mYaxisPaddingTop)
                            .minus(curCellEnd))
                    canvas?.drawRect(rectF1, mPaintSober!!)

                    val midRectF2 = RectF(
                        left, chartHeight.plus(mYaxisPaddingTop).minus(cellStart).minus(barWidth),
                        right, chartHeight.plus(mYaxisPaddingTop).minus(curCellEnd)
                    )
                    mPaintSober?.color = Color.BLUE
                    canvas?.drawArc(midRectF2, 0F, 180F, true, mPaintSober!!)
                }
            }

        }
    }
}
