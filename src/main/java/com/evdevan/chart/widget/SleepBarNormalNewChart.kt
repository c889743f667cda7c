/*
 * Draws a sleep chart of stacked bars with rounded ends, one bar per x position, using the data
 * list, bar centers, scale bounds and paddings kept by BaseLineView. Each bar stacks deep,
 * shallow, REM and awake amounts from the bottom up. drawMainView paints every bar in faded
 * colors. drawIndicator hit-tests the indicator x against the bar centers in mScaleX; on a match,
 * timeValueSelect builds the time label and total value and repaints that bar in full colors, and
 * drawIndicator then reports them through callBack. drawBarData sets the four shared segment
 * paints through selectColor on each call, and drawTargetLine adds a dashed goal line with a
 * right-aligned label.
 */
package com.evdevan.chart.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.CornerPathEffect
import android.graphics.DashPathEffect
import android.graphics.Paint
import android.graphics.Path
import android.graphics.Rect
import android.graphics.RectF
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
 * Every bar height below divides by maxY - minY, so the chart needs those two bounds to differ
 * before anything is drawn.
 */
class SleepBarNormalNewChart @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?
) : BaseLineView(context, attrs) {
    /**
     * These segment paints are shared by all bars and recolored by selectColor before each bar, so
     * the colors set in initData only last until the first bar is drawn.
     */
    private var mPaintDeep: Paint? = null//深睡画笔
    private var mPaintShallow: Paint? = null//浅睡画笔
    private var mPaintRem: Paint? = null//眼动画笔
    private var mPaintSober: Paint? = null//清醒画笔

    /**
     * Drawn dashed, 20px on and 20px off; drawTargetLine replaces its color on every call.
     */
    private var mPaintTargetLine: Paint? = null //目标画笔
    lateinit var mPaintRound: Paint
    lateinit var mPathRountd: Path

    init {
        initData()
    }

    /**
     * Creates each paint of this class from scratch, so calling it again drops any colors set by
     * selectColor or drawTargetLine.
     */
    override fun initData() {
        super.initData()
        mPaintDeep = Paint()
        mPaintDeep!!.style = Paint.Style.FILL
        mPaintDeep!!.color = ContextCompat.getColor(context, R.color.color_6B3CBE)
        mPaintDeep!!.isAntiAlias = true
        mPaintShallow = Paint()
        mPaintShallow!!.style = Paint.Style.FILL
        mPaintShallow!!.color = ContextCompat.getColor(context, R.color.bar_sleep_shallow)
        mPaintRem = Paint()
        mPaintRem!!.style = Paint.Style.FILL
        mPaintRem!!.color = ContextCompat.getColor(context, R.color.bar_sleep_rem)
        mPaintRem!!.isAntiAlias = true
        mPaintSober = Paint()
        mPaintSober!!.style = Paint.Style.FILL
        mPaintSober!!.color = ContextCompat.getColor(context, R.color.bar_sleep_sober)
        mPaintSober!!.isAntiAlias = true
        mPaintTargetLine = Paint()
        mPaintTargetLine!!.style = Paint.Style.FILL
        mPaintTargetLine?.color = ContextCompat.getColor(context, R.color.color_00eb2a)
        mPaintTargetLine?.strokeWidth = XunScreenUtils.dp2px(
            context,
            1
        ).toFloat()
        mPaintTargetLine?.pathEffect = DashPathEffect(floatArrayOf(20f, 20f), 0f)
        // This assignment replaces the one just above it; both resolve 1dp to pixels.
        mPaintTargetLine?.strokeWidth = XunScreenUtils.dp2px(
            context,
            1f
        ).toFloat()
        mPaintRound = Paint()
        mPaintRound.style = Paint.Style.FILL
        mPaintRound.color = ContextCompat.getColor(context, R.color.bar_sleep_sober)
        mPaintRound.isAntiAlias = true
        mPaintRound.strokeWidth = XunScreenUtils.dp2px(
            context,
            1f
        ).toFloat()
        mPaintRound.pathEffect = CornerPathEffect(100f)
        mPathRountd = Path()
    }

    override fun drawMainView(canvas: Canvas?) {
        if (mDataList == null || mDataList!!.isEmpty()) {
            return
        }
        if (mScaleX != null && mScaleX!!.isEmpty()) {
            return
        }
        var i = 0
        while (i < mDataList!!.size) {
            val left = mScaleX!![i] - barWidth / 2
            val right = mScaleX!![i] + barWidth / 2
            // A bar whose left edge falls left of x = 0 is skipped entirely rather than clipped.
            if (left < 0) {
                i++
                continue
            }
            // A null entry ends drawing, so no bar after it is painted.
            val model = mDataList!![i] ?: return
            // y, y2, y3 and y4 go to drawBarData as the awake, shallow, deep and REM amounts, in
            // its parameter order.
            val floatValue = model.y!!
            val floatValue1 = model.y2!!
            val floatValue2 = model.y3!!
            val y4 = model.y4!!
            // False selects the faded colors; only the bar under the indicator is redrawn with
            // full colors.
            drawBarData(canvas, left, right, floatValue, floatValue1, floatValue2, y4, false)
            i++
        }
    }

    override fun drawIndicator(canvas: Canvas) {
        if (!isDrawIndicator) return
        calculateXValue()
        if (mScaleX == null || mScaleX!!.isEmpty()) {
            // With no bar positions, the callback still gets the "- -" placeholder, and the y line
            // and bottom slider are still drawn.
            callBack?.moveBackValue("", "- -", 0, "", currentDate)
            drawYLine(canvas)
            drawBottomSlidingShoe(canvas)
            return
        }
        val length = mScaleX!!.size
        for (i in 0..<length) {
            // Matches when the indicator lies within hourXWidth/2 + barWidth/2 of the bar center
            // after a barWidth/2 shift, i.e. in [x - hourXWidth/2 - barWidth, x + hourXWidth/2];
            // with x = 100, hourXWidth = 40 and barWidth = 20 that is 70..120.
            if (mIndicatorX!! + barWidth / 2 < mScaleX!![i] - hourXWidth / 2 - barWidth / 2 || mIndicatorX!! + barWidth / 2 > mScaleX!![i] + hourXWidth / 2 + barWidth / 2) {
                // These placeholders stay only if no bar matches; on a match timeValueSelect
                // overwrites them just before the break.
                showValue = "- -"
                time = "- -"
            } else {
                if (isMoveCenter) {
                    // Snaps the indicator onto the matched bar's center.
                    mIndicatorX = mScaleX!![i]
                }
                // Day charts, and charts that are not precise, use the hit bar's own index;
                // otherwise the index comes from currentDateIndex.
                val index = if (dataType == TYPE_DAY || !isPrecise) {
                    i
                } else {
                    currentDateIndex()
                }
                timeValueSelect(
                    canvas,
                    index,
                    if (mDataList!!.isNotEmpty()) mDataList?.get(index) else null
                )
                break
            }
        }
        // Reports whatever showValue and time hold after the loop: values from the matched bar, or
        // "- -" when nothing matched.
        callBack?.moveBackValue("", showValue, 0, time, currentDate)
        drawYLine(canvas)
        drawBottomSlidingShoe(canvas)
    }

    private fun timeValueSelect(canvas: Canvas, index: Int, showDataCurrent: BaseChartModel?) {
        // Both ends are built from hour offsets of 3600 units each: index 3 gives 7200 for the
        // start and 10800 for the end. Index 0 is clamped so its start matches index 1.
        timeStart = TimeUtils.min2Hour(((if (index == 0) 1 else index) - 1) * 60 * 60)
        timeEnd = TimeUtils.min2Hour((index - 1) * 60 * 60 + 3600)
        time = "$timeStart-$timeEnd"
        // For healthType 1 the label is only the start time.
        if (healthType == 1) {
            time = timeStart
        }
        // Week and month charts replace the hour range with a date: the current date when precise,
        // otherwise startDate plus a day offset, which is lastDataIndex when intervalSwitching is
        // on and the bar index when it is off.
        if (dataType == TYPE_WEEK || dataType == TYPE_MONTH) {
            if (isPrecise) {
                time = DateSupport.toString(currentDate, DATE_FORMAT)
            } else if (intervalSwitching) {
                // This branch and the two below also update currentDate, which drawIndicator
                // passes to the callback.
                currentDate = Date(
                    DateSupport.addDay(startDate.time, lastDataIndex())
                )
                time = DateSupport.toString(currentDate, DATE_FORMAT)
            } else {
                currentDate = Date(DateSupport.addDay(startDate.time, index))
                time = TimeUtils.date2String(currentDate, DATE_FORMAT)
            }
        } else if (dataType == TYPE_YEAR) {
            // Same choice as week/month, but the offset is counted in months and the label uses
            // MONTH_FORMAT.
            val calendar = Calendar.getInstance()
            if (isPrecise) {
                calendar.time = currentDate
            } else if (intervalSwitching) {
                currentDate = Date(
                    TimeUtils.addMonth(startDate.time, lastDataIndex())
                )
                calendar.time = currentDate
            } else {
                currentDate = Date(TimeUtils.addMonth(startDate.time, index))
                calendar.time = currentDate
            }
            time = DateSupport.toString(calendar.time, MONTH_FORMAT)
        }
        if (showDataCurrent != null) {
            // The shown value is the sum of all four stage amounts, truncated to Int before it is
            // formatted.
            showValue = TimeUtils.turnDayHourMinuteString(
                (showDataCurrent.y!! + showDataCurrent.y2!! + showDataCurrent.y3!! + showDataCurrent.y4!!).toInt(),
                languageEnvironment, languageUnitArray
            )
        }
        // The selected bar is drawn again over the same x range it already occupies, now with the
        // highlight colors.
        val left = mScaleX!![index] - barWidth / 2
        val right = mScaleX!![index] + barWidth / 2
        if (showDataCurrent != null) {
            drawBarData(
                canvas,
                left,
                right,
                showDataCurrent.y!!,
                showDataCurrent.y2!!,
                showDataCurrent.y3!!,
                showDataCurrent.y4!!,
                true
            )
        }
    }

    /**
     * @param soberY 清醒的Y坐标
     * @param shallowY 浅睡的Y坐标
     * @param deepY 深睡的Y坐标
     * @param remY 眼动的Y坐标
     */
    private fun drawBarData(
        canvas: Canvas?,
        left: Float,
        right: Float,
        soberY: Float,
        shallowY: Float,
        deepY: Float,
        remY: Float,
        isCheck: Boolean
    ) {
        // An all-zero bar draws nothing and leaves the paint colors unchanged.
        if (deepY == 0f && shallowY == 0f && soberY == 0f && remY == 0f) {
            return
        }
        // Must run first, because the paints are shared and still hold whichever color scheme the
        // previous bar used.
        selectColor(isCheck)
        //绘制深睡
        val deepTop =
            chartHeight - deepY * chartHeight / (maxY - minY) + mYaxisPaddingTop
        //需要绘制深睡
        if (deepY > 0) {
            // Heights scale as value * chartHeight / (maxY - minY) up from the baseline
            // mYaxisPaddingTop + chartHeight; with chartHeight 300, maxY 600, minY 0 and padding
            // 20, a deep value of 120 gives deepTop 260. The rectangle stops barWidth/2 above the
            // baseline so the arc below can round the bottom.
            canvas?.drawRect(
                left,
                deepTop,
                right,
                mYaxisPaddingTop + chartHeight - barWidth / 2,
                mPaintDeep!!
            )
            // Sweeping 0 to 180 degrees covers the lower half of this barWidth square, giving the
            // bar its round bottom cap.
            canvas?.drawArc(
                RectF(
                    left, mYaxisPaddingTop + chartHeight - barWidth, right,
                    mYaxisPaddingTop + chartHeight
                ), 0f, 180f, true, mPaintDeep!!
            )

        }
        //绘制浅睡
        val shallowHeight = shallowY * chartHeight / (maxY - minY)
        // Shallow sits directly on top of deep.
        var shallowTop = deepTop - shallowHeight
        // When the shallow segment is taller than the space above deepTop, its top would be
        // negative and is mirrored to a positive value.
        if (shallowHeight > deepTop) {
            shallowTop = Math.abs(shallowTop)
        }
        // Shallow is skipped when its top is within barWidth/2 of the canvas top.
        if (shallowTop >= barWidth / 2) {
            canvas?.drawRect(
                left, shallowTop, right,
                deepTop, mPaintShallow!!
            )
        }

        //绘制眼动
        val remHeight = remY * chartHeight / (maxY - minY)


        //绘制清醒
        val soberHeight = soberY * chartHeight / (maxY - minY)
        // REM sits on shallow, and awake sits on REM.
        val remTop = shallowTop - remHeight
        // With an awake amount, REM is a plain rectangle and the round top cap belongs to the
        // awake segment; otherwise REM gets the cap.
        if (soberHeight > 0) {
            //画可直接画的
            canvas?.drawRect(
                left, remTop, right,
                shallowTop, mPaintRem!!
            )
            //清醒高度>=柱宽
            if (soberHeight >= barWidth) {
                // The bar top is temp; the upper half circle fills temp..temp + barWidth/2 and the
                // rectangle fills the rest down to remTop.
                val temp = remTop - soberHeight
                canvas?.drawRect(
                    left, temp + barWidth / 2, right,
                    remTop, mPaintSober!!
                )

                canvas?.drawArc(
                    RectF(left, temp, right, temp + barWidth),
                    180f,
                    180f,
                    true,
                    mPaintSober!!
                )

            } else if (soberHeight in 0f..barWidth / 2f) {
                // Short awake amounts always draw a full half-circle of radius barWidth/2 above
                // remTop, so the cap keeps a minimum visible height.
                val capTop = remTop - barWidth / 2
                val capBottom = remTop + barWidth / 2
                canvas?.drawArc(
                    RectF(left, capTop, right, capBottom),
                    180f,
                    180f,
                    true,
                    mPaintSober!!
                )

            } else if (soberHeight > barWidth / 2 && soberHeight < barWidth) {
                // Between half and one bar width: with barWidth 20 and awake height 15, the cap
                // fills remTop-15..remTop-5 and the rectangle the remaining 5px.
                val temp = remTop - soberHeight
                canvas?.drawArc(
                    RectF(left, temp, right, temp + barWidth),
                    180f,
                    180f,
                    true,
                    mPaintSober!!
                )
                canvas?.drawRect(
                    left,
                    remTop - soberHeight + barWidth / 2,
                    right,
                    remTop,
                    mPaintSober!!
                )
            }
        } else { //清醒为0时
            // No awake amount: REM becomes the top segment and takes the round cap, using the same
            // three height ranges.
            if (remHeight >= barWidth) { //remHeight>=barWidth
                // REM taller than the space above shallowTop would run past the canvas top, so the
                // segment is repositioned with absolute values.
                if (remHeight > shallowTop) {
                    //先画浅睡
                    if (shallowTop < barWidth / 2) {
                        // Places the cap top at shallowTop + barWidth/2 and the REM body below it,
                        // then repaints shallow from under the REM body down to deepTop.
                        val temp = shallowTop + (barWidth / 2 + remHeight)
                        canvas?.drawRect(
                            left, temp, right,
                            deepTop, mPaintShallow!!
                        )
                        val tempRemY = temp - remHeight
                        //画失真的半矩形
                        val rect = Rect(
                            left.toInt(),
                            (Math.abs(tempRemY) + barWidth / 2).toInt(),
                            right.toInt(),
                            Math.abs(temp).toInt()
                        )
                        canvas?.drawRect(rect, mPaintRem!!)
                        canvas?.drawArc(
                            RectF(
                                left,
                                Math.abs(tempRemY),
                                right,
                                Math.abs(tempRemY) + barWidth
                            ),
                            180f,
                            180f,
                            true,
                            mPaintRem!!
                        )

                    } else {
                        //画失真的半矩形
                        val rect = Rect(
                            left.toInt(),
                            (Math.abs(remTop) + barWidth / 2).toInt(),
                            right.toInt(),
                            Math.abs(shallowTop).toInt()
                        )
                        // Integer Rect truncates the edges; the cap here is centered on shallowTop
                        // rather than on remTop.
                        canvas?.drawRect(rect, mPaintRem!!)
                        canvas?.drawArc(
                            RectF(
                                left,
                                Math.abs(shallowTop) - barWidth / 2,
                                right,
                                Math.abs(shallowTop) + barWidth / 2
                            ),
                            180f,
                            180f,
                            true,
                            mPaintRem!!
                        )
                    }
                } else {
                    // Normal case: the REM body fills from half a bar width below remTop down to
                    // shallowTop, and the arc forms the cap at remTop.
                    canvas?.drawRect(
                        left,
                        Math.abs(remTop) + barWidth / 2,
                        right,
                        Math.abs(shallowTop),
                        mPaintRem!!
                    )
                    canvas?.drawArc(
                        RectF(
                            left,
                            Math.abs(remTop),
                            right,
                            Math.abs(remTop) + barWidth
                        ),
                        180f,
                        180f,
                        true,
                        mPaintRem!!
                    )
                }
            } else if (remHeight > 0 && remHeight <= barWidth / 2) {
                // Small REM amounts get a fixed half-circle cap above shallowTop, whatever their
                // actual height.
                canvas?.drawArc(
                    RectF(
                        left,
                        Math.abs(shallowTop) - barWidth / 2,
                        right,
                        Math.abs(shallowTop) + barWidth / 2
                    ), 180f, 180f, true, mPaintRem!!
                )
            } else if (remHeight > barWidth / 2 && remHeight < barWidth) {
                // REM between half and one bar width: the cap starts at remTop and the rectangle
                // covers what is left down to shallowTop. A REM height of zero falls through every
                // branch and leaves shallow with a flat top.
                canvas?.drawArc(
                    RectF(left, remTop, right, remTop + barWidth),
                    180f,
                    180f,
                    true,
                    mPaintRem!!
                )
                canvas?.drawRect(
                    left,
                    remTop + barWidth / 2,
                    right,
                    shallowTop,
                    mPaintRem!!
                )
            }
        }
    }

    /**
     * Selected bars use the full stage colors, with a separate focus color for awake; every other
     * bar uses the faded color resources.
     */
    private fun selectColor(isCheck: Boolean) {
        if (isCheck) {
            mPaintDeep?.color = ContextCompat.getColor(context, R.color.color_6B3CBE)
            mPaintShallow?.color = ContextCompat.getColor(context, R.color.bar_sleep_shallow)
            mPaintRem?.color = ContextCompat.getColor(context, R.color.bar_sleep_rem)
            mPaintSober?.color = ContextCompat.getColor(context, R.color.color_focus)
        } else {
            mPaintDeep?.color = ContextCompat.getColor(context, R.color.color_666B3CBE)
            mPaintShallow?.color = ContextCompat.getColor(context, R.color.color_66BB96FE)
            mPaintRem?.color = ContextCompat.getColor(context, R.color.color_6625AFE3)
            mPaintSober?.color = ContextCompat.getColor(context, R.color.color_66E95C0E)
        }
    }

    /**
     * 绘制目标线
     *
     * @param canvas 画布
     */
    override fun drawTargetLine(canvas: Canvas?) {
        //快捷方法
        val targetPaint = mPaintDotted
        //非空判断
        if (targetPaint == null || targetLineValue <= 0) {
            // No goal line or label is drawn without the base dotted paint or a positive target
            // value.
            return
        }
        //目标线Y轴坐标
        val targetY =
            mYaxisPaddingTop + (maxY - targetLineValue) * chartHeight / (maxY - minY)
        // targetY maps the target against the full scale: with padding 20, chartHeight 300, maxY
        // 600, minY 0 and target 480, it gives 20 + 120 * 0.5 = 80. The line is inset from both
        // sides by the average of the two horizontal paddings.
        mPaintTargetLine?.color = ContextCompat.getColor(context, R.color.color_line)
        //绘制目标虚线
        canvas?.drawLine(
            (mXaxisPaddingLeft + mXaxisPaddingRight)/2,
            targetY,
            mWidth -
                    (mXaxisPaddingLeft + mXaxisPaddingRight) / 2,
            targetY,
            mPaintTargetLine!!
        )

        //绘制目标值文本
        targetPaint.textSize = ConvertUtils.sp2px(10f).toFloat()
        targetPaint.color = ContextCompat.getColor(context, R.color.textGray)
        // The measured text width right-aligns the label to the line's end, and the label sits 6dp
        // above the line.
        val rect = Rect()
        targetPaint.getTextBounds(
            targetText,
            0,
            targetText.length,
            rect
        )
        canvas?.drawText(
            targetText, mWidth -
                    (mXaxisPaddingLeft + mXaxisPaddingRight) / 2f - rect.width(),
            targetY - ConvertUtils.dp2px(6f).toFloat(), targetPaint
        )
    }
}
