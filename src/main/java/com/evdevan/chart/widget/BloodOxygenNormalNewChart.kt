/*
 * Draws a range bar chart for blood oxygen readings: one bar per mDataList entry, centered on the
 * matching mScaleX position, spanning from the entry's y2 to its y and colored by where the values
 * fall against the floodOxygenRef thresholds. drawMainView paints every bar in normal mode.
 * drawIndicator finds the bar whose hit window holds the indicator and hands that entry to
 * timeValueSelect. timeValueSelect builds the time and value labels, can rewrite currentDate, and
 * redraws that bar through chooseLight in selected mode. The labels and currentDate then go out
 * through callBack.moveBackValue, and all shapes share one fill paint whose color is reset before
 * each draw.
 */
package com.evdevan.chart.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Paint
import android.graphics.RectF
import android.util.AttributeSet
import androidx.core.content.ContextCompat
import com.lwd.android.kotlins.study.model_chart.R
import com.evdevan.module.common.system.XunScreenUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.chart.model.BaseChartModel
import leo.work.support.Support.Common.DateSupport
import java.util.Calendar
import java.util.Date

/**
 * Axis scaling, indicator position, date state and the selectColorId lookup are inherited from
 * BaseLineView; this class only supplies the bar drawing and the indicator text.
 */
class BloodOxygenNormalNewChart(
    context: Context, attrs: AttributeSet?
) : BaseLineView(context, attrs) {

    // 单色画笔
    private var mPaintSober: Paint? = null

    /**
     * Runs after the superclass constructor, so the paint exists before any draw call reaches
     * chooseLight.
     */
    init {
        initData()
    }

    override fun initData() {
        super.initData()
        // A single fill paint is reused for every bar and every overlay segment, so each caller
        // must set its color before drawing; when selectColorId returns 0 the color left by the
        // previous shape is kept.
        mPaintSober = Paint()
        mPaintSober!!.style = Paint.Style.FILL
        mPaintSober!!.color = ContextCompat.getColor(context, R.color.bar_sleep_sober)
    }

    override fun drawMainView(canvas: Canvas?) {
        if (mDataList == null || mDataList?.isEmpty() == true) return
        // A null mScaleX does not stop the loop here; chooseLight reads mScaleX at the same index
        // as mDataList, so both lists are expected to be index-aligned and equally long.
        if (mScaleX != null && mScaleX!!.isEmpty()) return
        for (i in 0 until mDataList!!.size) { // 在这里循环画BarChar
            chooseLight(canvas, i, 0)
        }
    }

    override fun drawIndicator(canvas: Canvas) {
        // calculateXValue must run before the hit test so that mScaleX holds current bar centers.
        if (!isDrawIndicator) return
        calculateXValue()
        // With no bar positions, the callback still fires with a "- -" value so the listener
        // clears its display, and the guide line and slider are still drawn.
        if (mScaleX == null || mScaleX!!.isEmpty()) {
            callBack?.moveBackValue("", "- -", 0, "", currentDate)
            drawYLine(canvas)
            drawBottomSlidingShoe(canvas)
            return
        }
        for ((index, i) in mScaleX!!.withIndex()) {
            // 判断手指是否处在 区间中
            val startX = i - hourXWidth / 2 - barWidth / 2
            // Each bar's hit window spans half an hour slot plus half a bar on both sides, e.g.
            // center 100, hourXWidth 20, barWidth 10 gives 85..115, tested against the indicator
            // shifted right by half a bar.
            val endX = i + hourXWidth / 2 + barWidth / 2
            if (startX <= (mIndicatorX!! + barWidth / 2) && (mIndicatorX!! + barWidth / 2) <= endX) {
                if (isMoveCenter) {
                    // Snapping the indicator to the bar center makes the guide line sit on the bar
                    // instead of under the finger.
                    mIndicatorX = i
                }
                // 非日视图并且是精准化数据时，取当前日期的下标
                var pos = index
                // In precise non-day views the shown entry is chosen by the current date rather
                // than by the touched slot.
                if (dataType != TYPE_DAY && isPrecise) {
                    pos = currentDateIndex()
                }
                // An out-of-range pos yields null, so labels are still computed but no bar is
                // highlighted.
                val showDataCurrent: BaseChartModel? = if (mDataList!!.isNotEmpty() && pos < mDataList!!.size) {
                    mDataList?.get(pos)
                } else {
                    null
                }
                // Stops at the first matching bar; overlapping windows therefore resolve to the
                // leftmost bar.
                timeValueSelect(canvas, pos, showDataCurrent) //时间、值的选定
                break
            } else {
                // Each miss resets both labels, so if no window matches, the callback below
                // reports "- -" for both.
                showValue = "- -"
                time = "- -"
            }
        }
        callBack?.moveBackValue("", showValue, 0, time, currentDate)
        drawYLine(canvas)
        drawBottomSlidingShoe(canvas)
    }

    private fun timeValueSelect(canvas: Canvas?, index: Int, showDataCurrent: BaseChartModel?) {
        var time: String
        // Index 0 is clamped to 1 so the start offset never goes negative; index 0 gives 0..0,
        // index 1 gives 0..3600, index 3 gives 7200..10800.
        val mIndex = if (index == 0) 1 else index
        val totalSecondForPrevious: Int = (mIndex - 1) * 60 * 60 // 需要减去的总的时间差- 获取到整数值
        timeStart = TimeUtils.min2Hour(totalSecondForPrevious)!!
        val totalSecondForCurrent: Int = (index - 1) * 60 * 60 + 60 * 60 // 需要减去的总的时间差- 获取到整数值
        timeEnd = TimeUtils.min2Hour(totalSecondForCurrent)!!
        this.time = "$timeStart-$timeEnd" // 显示的时间段的指示
        // TYPE_DAY keeps the hour range built above; the other types replace this.time with a date
        // or month label.
        when (dataType) {
            TYPE_WEEK, TYPE_MONTH -> {
                if (isPrecise) {
                    time = DateSupport.toString(currentDate, DATE_FORMAT)
                    this.time = time
                } else {
                    //如果是间隔切换,则按最后一个数据的下标计算日期
                    if (intervalSwitching) {
                        // During interval switching the date comes from the last data index
                        // instead of the touched index, and currentDate is overwritten so the
                        // callback reports that date.
                        currentDate = Date(DateSupport.addDay(startDate.time, lastDataIndex()))
                        time = DateSupport.toString(currentDate, DATE_FORMAT)
                        this.time = time
                    } else {
                        currentDate = Date(DateSupport.addDay(startDate.time, index))
                        time = TimeUtils.date2String(currentDate, DATE_FORMAT)
                        this.time = time
                    }
                }
            }

            // Same selection rules as week and month, but offsets count months from startDate and
            // the label uses MONTH_FORMAT.
            TYPE_YEAR -> {
                val cale = Calendar.getInstance()
                if (isPrecise) { //如果是精准化的
                    cale.time = currentDate
                } else {
                    if (intervalSwitching) {
                        currentDate = Date(TimeUtils.addMonth(startDate.time, lastDataIndex()))
                        cale.time = currentDate
                    } else {
                        currentDate = Date(TimeUtils.addMonth(startDate.time, index))
                        cale.time = currentDate
                    }
                }
                time = DateSupport.toString(cale.time, MONTH_FORMAT)
                this.time = time
            }
        }
        // The value label is y truncated to an integer; the bar is only re-highlighted when an
        // entry exists.
        if (showDataCurrent != null) {
            showValue = showDataCurrent.y!!.toInt().toString()
            //如果是血氧曲线 是周 月 或者年 的情况下（后面拼接一个单位%）
            if (healthType == 2) {
                var maxValue = ""
                var minValue = ""

                //最大值范围
                if (dataType != TYPE_DAY) {
                    // Only positive bounds are shown, so y2 98 with y 0 gives "98%-%", and both
                    // zero gives "- -".
                    if (showDataCurrent.y2!! > 0) {
                        maxValue = showDataCurrent.y2!!.toInt().toString()
                    }
                    if (showDataCurrent.y!! > 0) {
                        minValue = showDataCurrent.y!!.toInt().toString()
                    }
                    showValue = if (maxValue.isBlank() && minValue.isBlank()) "- -" else "${maxValue}%-${minValue}%"
                }
            }

            // Passing 1 makes selectColorId pick the selected palette, drawing over the normal bar
            // already painted by drawMainView.
            chooseLight(canvas, index, 1)
        }
    }

    /**
     * @param index         下标
     * @param selectType    type（1 选中时绘制，0 普通绘制）
     * */
    private fun chooseLight(canvas: Canvas?, index: Int, selectType: Int) {
        // Bar edges are half a bar width either side of the slot center.
        val barLeft = mScaleX!![index] - barWidth / 2
        val barRight = mScaleX!![index] + barWidth / 2
        val yValue = mDataList!![index]!!.y!!
        // Values map linearly to pixel heights above the chart bottom, e.g. minY 80, maxY 100,
        // chartHeight 200 turns y 95 into 150 px; screen top is then chartHeight +
        // mYaxisPaddingTop minus that height.
        val yPointStandard = (yValue - minY) * chartHeight / (maxY - minY)
        // y2 is the lower end of the bar; mHighestY is later raised to a threshold so the next
        // band starts where the previous overlay ended.
        var mHighestY = mDataList!![index]!!.y2!!
        val mLowestY = (mHighestY - minY) * chartHeight / (maxY - minY)
        // When both ends coincide, a 4 dp tall pill centered on that level is drawn so the reading
        // stays visible.
        if (yPointStandard == mLowestY && yPointStandard.compareTo(0) != 0) {//相等 并且不等于0
            val mRect = RectF(
                barLeft,
                chartHeight + mYaxisPaddingTop - mLowestY - XunScreenUtils.dp2px(context, 2),
                barRight,
                chartHeight + mYaxisPaddingTop - mLowestY + XunScreenUtils.dp2px(context, 2)
            )
            // Subtracting 1 from values at or below the first threshold makes selectColorId return
            // the low color, the same trick used below.
            val lightStandardColor = selectColorId(if (yValue <= (floodOxygenRef[0] as Number).toFloat()) yValue - 1 else yValue, selectType)
            if (lightStandardColor != 0) mPaintSober?.color = ContextCompat.getColor(context, lightStandardColor)
            canvas?.drawRoundRect(mRect, barRadius, barRadius, mPaintSober!!)
        } else {

            // At or below the first threshold the whole bar is one low-colored rounded rect from y
            // down to y2.
            if (yValue <= (floodOxygenRef[0] as Number).toFloat()) { //太低
                val mRect =
                    RectF(barLeft, chartHeight + mYaxisPaddingTop - yPointStandard, barRight, chartHeight + mYaxisPaddingTop - mLowestY)
                val lightStandardColor = selectColorId(yValue - 1, selectType)
                if (lightStandardColor != 0) mPaintSober?.color = ContextCompat.getColor(context, lightStandardColor)
                canvas?.drawRoundRect(mRect, barRadius, barRadius, mPaintSober!!)
            } else if (yValue >= (floodOxygenRef[0] as Number).toFloat() && yValue <= (floodOxygenRef[1] as Number).toFloat()) { // 正常
                // 初始化画笔
                var lightStandardColor = selectColorId(yValue, selectType)
                // The full bar is painted first in the normal color, then its part below the first
                // threshold is repainted.
                if (lightStandardColor != 0) mPaintSober?.color = ContextCompat.getColor(context, lightStandardColor)
                var mRect =
                    RectF(barLeft, chartHeight + mYaxisPaddingTop - yPointStandard, barRight, chartHeight + mYaxisPaddingTop - mLowestY)
                canvas?.drawRoundRect(mRect, barRadius, barRadius, mPaintSober!!)

                var position = 0
                // Only the first threshold is acted on here; later entries just advance position.
                for (standard in floodOxygenRef) {
                    if (position == 0) {
                        if (mHighestY < standard) {
                            if ((yValue) >= (standard - 1)) {
                                val mLowestY = (standard - 1)
                                lightStandardColor = selectColorId(mLowestY, selectType)
                                if (lightStandardColor != 0) mPaintSober?.color = ContextCompat.getColor(context, lightStandardColor)
                                // The overlay runs from the threshold down to half a bar above y2,
                                // and a half disk of diameter barWidth (sweep 0 to 180 covers the
                                // lower half on Android) rounds the bottom, leaving a square top
                                // that meets the bar above.
                                val yP = (standard - minY) * chartHeight / (maxY - minY)
                                val yPointStandardTemp = (mHighestY - minY) * chartHeight / (maxY - minY)
                                val mRectTemp1 = RectF(barLeft, chartHeight + mYaxisPaddingTop - yP, barRight, chartHeight + mYaxisPaddingTop - yPointStandardTemp - barWidth / 2)
                                canvas?.drawRect(mRectTemp1, mPaintSober!!)
                                val mRectTemp2 = RectF(barLeft, chartHeight + mYaxisPaddingTop - yPointStandardTemp - barWidth, barLeft + barWidth, chartHeight + mYaxisPaddingTop - yPointStandardTemp)
                                canvas?.drawArc(mRectTemp2, 0f, 180f, true, mPaintSober!!)
                                mHighestY = standard
                            }
                        }
                    }
                    position++
                }
            } else if (yValue >= (floodOxygenRef[2] as Number).toFloat()) { //太高
                // For example, with thresholds 90, 95, 100, y2 85 and y 100: the whole bar is
                // painted in the high color, 85..90 is repainted in the color for 89, then 90..95
                // in the color for 95.
                val lightStandardColor = selectColorId(yValue, selectType)
                if (lightStandardColor != 0) mPaintSober?.color = ContextCompat.getColor(context, lightStandardColor)
                val mRect =
                    RectF(barLeft, chartHeight + mYaxisPaddingTop - yPointStandard, barRight, chartHeight + mYaxisPaddingTop - mLowestY)
                canvas?.drawRoundRect(mRect, barRadius, barRadius, mPaintSober!!)
                var mHighestY2: Float
                var mLowestY2: Float
                var position = 0
                // Position 0 repaints the low band exactly as in the normal case and raises
                // mHighestY to the first threshold so position 1 starts there.
                for (standard in floodOxygenRef) {
                    if (position == 0) {
                        if (mHighestY < standard) {
                            if ((yValue) >= (standard - 1)) {
                                val mLowestY = standard - 1
                                val lightStandardColor = selectColorId(mLowestY, selectType)
                                if (lightStandardColor != 0) mPaintSober?.color = ContextCompat.getColor(context, lightStandardColor)
                                mHighestY2 = (standard - minY) * chartHeight / (maxY - minY)
                                mLowestY2 = (mHighestY - minY) * chartHeight / (maxY - minY)
                                val mRectTemp1 = RectF(barLeft, chartHeight + mYaxisPaddingTop - mHighestY2, barRight, chartHeight + mYaxisPaddingTop - mLowestY2 - barWidth / 2)
                                canvas?.drawRect(mRectTemp1, mPaintSober!!)
                                val mRectTemp2 = RectF(barLeft, chartHeight + mYaxisPaddingTop - mLowestY2 - barWidth, barRight, chartHeight + mYaxisPaddingTop - mLowestY2)
                                canvas?.drawArc(mRectTemp2, 0f, 180f, true, mPaintSober!!)
                                mHighestY = standard
                            }
                        }
                    } else if (position == 1) {
                        // Position 1 repaints the middle band from mHighestY up to the second
                        // threshold, leaving the part above it in the high color.
                        val minValue = (floodOxygenRef[0] as Number).toFloat()
                        if (mHighestY in minValue..standard) {
                            // When y reaches the second threshold the band is square-ended on both
                            // sides, since the high part continues above it.
                            if ((yValue) >= standard) {
                                val lightStandardColor = selectColorId(standard, selectType)
                                if (lightStandardColor != 0) mPaintSober?.color = ContextCompat.getColor(context, lightStandardColor)
                                mHighestY2 = (standard - minY) * chartHeight / (maxY - minY)
                                mLowestY2 = (mHighestY - minY) * chartHeight / (maxY - minY)
                                val mRectTemp1 = RectF(barLeft, chartHeight + mYaxisPaddingTop - mHighestY2, barRight, chartHeight + mYaxisPaddingTop - mLowestY2)
                                canvas?.drawRect(mRectTemp1, mPaintSober!!)
                            } else if ((yValue) < standard) {
                                // Otherwise the band ends at y itself and gets a half disk drawn
                                // with a fixed blue color instead of a palette color.
                                val lightStandardColor = selectColorId(yValue, selectType)
                                if (lightStandardColor != 0) mPaintSober?.color = ContextCompat.getColor(context, lightStandardColor)
                                mHighestY2 = (yValue - minY) * chartHeight / (maxY - minY)
                                mLowestY2 = (mHighestY - minY) * chartHeight / (maxY - minY)
                                val mRectTemp1 = RectF(barLeft, chartHeight + mYaxisPaddingTop - mHighestY2, barRight, chartHeight + mYaxisPaddingTop - mLowestY2)
                                canvas?.drawRect(mRectTemp1, mPaintSober!!)
                                val mRectTemp2 = RectF(barLeft, chartHeight + mYaxisPaddingTop - mHighestY2 - barWidth, barRight, chartHeight + mYaxisPaddingTop - mLowestY2)
                                mPaintSober?.color = Color.BLUE
                                canvas?.drawArc(mRectTemp2, 0f, 180f, true, mPaintSober!!)
                            }
                        }
                    }
                    position++
                }
            }
        }
    }
}
