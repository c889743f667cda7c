/*
 * Draws one night of sleep as a strip of coloured bars, one per DeviceSleepModel segment, each as
 * wide as its share of the total duration and placed on the row for its stage. setList stores the
 * segments and the sleep window (Unix seconds), builds the axis labels and requests a redraw.
 * drawMainView, an override of the base view, lays the bars out left to right; it records each
 * segment's left edge in mScaleX and a highlight rectangle in allPointRectFs, and hands each bar
 * to paintSleepBar, which squares corners toward neighbouring bars and draws a gradient line to
 * the previous bar. drawIndicator later turns the indicator x back into a segment through mScaleX,
 * reports that segment's stage, duration and time range through callBack, and highlights it. Stage
 * colours, the text paint and sizes used by all of this are set up in initData.
 */
package com.evdevan.chart.widget.health

import android.content.Context
import android.graphics.Canvas
import android.graphics.LinearGradient
import android.graphics.Paint
import android.graphics.Path
import android.graphics.PorterDuff
import android.graphics.PorterDuffXfermode
import android.graphics.RectF
import android.graphics.Shader
import android.util.AttributeSet

import androidx.core.content.ContextCompat

import com.blankj.utilcode.util.ConvertUtils
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceSleepModel
import com.evdevan.chart.widget.BaseLineView
import com.evdevan.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils

import kotlin.collections.ArrayList

import leo.work.support.Support.Common.DateSupport

/**
 * Segments are keyed by dataType: 1 deep, 2 light, 3 awake, 4 REM. Their baselines sit at 8, 6, 2
 * and 4 row heights from the top, so awake is drawn highest and deep lowest. Each bar covers the
 * row just above its baseline, plus an eighth of a row on either side.
 */
class SleepDayChartView constructor(context: Context?, attributeSet: AttributeSet?) :
    BaseLineView(context, attributeSet) {

    /**
     * Window bounds in Unix seconds; every formatting call multiplies them by 1000. A zero in
     * either bound means there is no window, and setList then builds no labels.
     */
    private var startTime: Long = 0
    private var endTime: Long = 0
    /**
     * Window length in whole minutes, truncated: a 9 h 10 min 30 s window gives 550.
     */
    private var duration: Int = 0
    /**
     * Hour and minute of each bound, parsed from DateSupport's "HH" and "mm" text. setList
     * compares endMin with startMin to decide whether the end hour gets its own label.
     */
    private var startHour: Int = 0
    private var startMin: Int = 0
    private var endHour: Int = 0
    private var endMin: Int = 0

    /**
     * Height reserved for one text line, 20 dp. It is used in the row-height formula and to place
     * the start and end labels.
     */
    private var textHeight = 0f
    /**
     * Corner radius of every rounded bar and of every rounded mask shape.
     */
    private var dp_5 = 0f
    /**
     * One raw pixel, not converted from dp. Bars after the first start this far left so they
     * overlap the previous bar's edge, and it is the stroke width of the connecting lines.
     */
    private var dp_1 = 0f

    /**
     * Axis labels built by setList. The list is empty after a setList with a zero bound, and
     * drawMainView then draws nothing.
     */
    private var timeTextList: ArrayList<String>? = null

    /**
     * Fill paint for the highlight rectangle of the segment under the indicator; drawIndicator
     * sets its colour each time it highlights.
     */
    private lateinit var mPaintSelect: Paint
    /**
     * Fill paint with a 1-pixel stroke for the vertical gradient line joining a bar to the one
     * before it; its shader is replaced on every line.
     */
    private var mPaintLineChild: Paint? = null
    /**
     * Stage paints are created once. paintSleepBar may leave them in the card background colour,
     * and setPaintColor restores the stage colour at the start of every bar.
     */
    private var mPaintDeep: Paint? = null
    private var mPaintShallow: Paint? = null
    private var mPaintRem: Paint? = null
    private var mPaintSober: Paint? = null
    /**
     * Height of one of the nine rows the chart area is split into; drawMainView recomputes it on
     * every draw.
     */
    private var itemHeight: Float = 0f
    private var mPath: Path? = null
    /**
     * When false, drawMainView stops after the bars and draws no start or end text.
     */
    private var showTime = true
    /**
     * One highlight rectangle per painted bar, in drawing order, so that drawIndicator can fetch a
     * segment's rectangle by its index. drawMainView clears it before laying out the bars.
     */
    private val allPointRectFs = ArrayList<RectF>()


    /**
     * As setList below; without a valid window (an empty day) the axis spans the placeholder window of the day
     * that starts at dayStartMillis.
     */
    fun setList(sleepType: Int, mSleepDataList: List<DeviceSleepModel>?, startTime: Long, endTime: Long, dayStartMillis: Long) {
        // A window counts as valid only if the start is positive and the end comes after it. Any
        // other pair is dropped in favour of the placeholder window.
        if (startTime > 0L && endTime > startTime) return setList(sleepType, mSleepDataList, startTime, endTime)
        // Example: dayStartMillis 86,400,000 gives the window 79,200 to 111,600 seconds, which is
        // then drawn like a real window.
        val (begin, end) = resolveEmptyDayPlaceholderTimesSec(dayStartMillis)
        setList(sleepType, mSleepDataList, begin, end)
    }

    companion object {
        /**
         * Placeholder sleep window (Unix seconds) for a day without sleep data: 22:00 of the evening before the
         * day that starts at dayStartMillis to 07:00 of that day; 0 to 0 without a day start.
         */
        @JvmStatic
        fun resolveEmptyDayPlaceholderTimesSec(dayStartMillis: Long): Pair<Long, Long> {
            // A non-positive day start gives 0 to 0, which the four-argument setList treats as no
            // window.
            if (dayStartMillis <= 0L) return 0L to 0L
            // Integer division drops any sub-second part. Subtracting 2 h from the day start gives
            // 22:00 of the previous evening, and adding 7 h gives 07:00. Example: 86,400 s gives
            // 79,200 and 111,600.
            val dayStartSec = dayStartMillis / 1000
            return (dayStartSec - 2 * 3600L) to (dayStartSec + 7 * 3600L)
        }
    }

    /**
     * Stores the segments and the window (Unix seconds), rebuilds the labels from scratch and
     * requests a redraw. The stored sleepType is read during drawing: when it is 1, awake bars are
     * filled with the transparent colour.
     */
    fun setList(
        sleepType: Int,
        mSleepDataList: List<DeviceSleepModel>?,
        startTime: Long,
        endTime: Long
    ) {
        this.sleepType = sleepType
        this.mSleepDataList = mSleepDataList
        // A fresh list is made before the zero check, so a zero window leaves it empty instead of
        // keeping the previous labels.
        timeTextList = ArrayList()
        this.startTime = startTime
        this.endTime = endTime

        // With either bound zero, the view only redraws. drawMainView finds no labels and returns
        // before drawing any bars.
        if (startTime == 0L || endTime == 0L){
            invalidate()
            return
        }

        // The window length is converted to minutes with integer division, so any seconds are
        // dropped.
        duration = ((endTime - startTime) / 60).toInt()
        startHour = DateSupport.toString(startTime * 1000, "HH").toInt()
        startMin = DateSupport.toString(startTime * 1000, "mm").toInt()
        endHour = DateSupport.toString(endTime * 1000, "HH").toInt()
        endMin = DateSupport.toString(endTime * 1000, "mm").toInt()

        // When both bounds fall in the same hour, the labels are just the two exact times, for
        // example 23:05 and 23:50.
        if (startHour == endHour) {
            timeTextList?.add(DateSupport.toString(startTime * 1000, "HH:mm"))
            timeTextList?.add(DateSupport.toString(endTime * 1000, "HH:mm"))
        } else {
            // Otherwise the list starts with the start time as HH:mm. It then gets one HH label
            // for each hour step after the start that is still before the end. Example: 22:30 to
            // 07:15 steps through 23:30 … 06:30, adding 23, 00 … 06, and stops at 07:30.
            timeTextList?.add(DateSupport.toString(startTime * 1000, "HH:mm"))
            var startTimeStamp = startTime + 3600
            while (startTimeStamp < endTime) {
                timeTextList?.add(DateSupport.toString(startTimeStamp * 1000, "HH"))
                startTimeStamp += 3600
            }
            // The stepping loop reaches the end hour only when the end minute is past the start
            // minute, so the end hour is added here in the other case. Continuing the example: 15
            // ≤ 30, so 07 is added, and 07:15 closes the list.
            if (endMin <= startMin) {
                timeTextList?.add(DateSupport.toString(endTime * 1000, "HH"))
            }
            timeTextList?.add(DateSupport.toString(endTime * 1000, "HH:mm"))
        }
        invalidate()
    }

    /**
     * Stage paints and the text paint are built only when null, so repeated calls keep them. The
     * select and line paints, the sizes and the path are rebuilt on every call.
     */
    override fun initData() {
        super.initData()
        isIndicatorDrawLine = true
        if (mPaintDeep == null) {
            mPaintDeep = Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
            }
            mPaintDeep?.color = ContextCompat.getColor(context, R.color.color_sleep_deep)
            mPaintDeep?.strokeWidth = 1f
            mPaintDeep?.isAntiAlias = true
        }
        if (mPaintShallow == null) {
            mPaintShallow = Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
            }
            mPaintShallow?.color = ContextCompat.getColor(context, R.color.color_sleep_light)
            mPaintShallow?.strokeWidth = 1f
            mPaintShallow?.isAntiAlias = true
        }
        if (mPaintRem == null) {
            mPaintRem = Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
            }
            mPaintRem?.color = ContextCompat.getColor(context, R.color.color_sleep_rem)
            mPaintRem?.strokeWidth = 1f
            mPaintRem?.isAntiAlias = true
        }
        if (mPaintSober == null) {
            mPaintSober = Paint().apply {
                style = Paint.Style.FILL_AND_STROKE
            }
            mPaintSober?.color = ContextCompat.getColor(context, R.color.color_sleep_sober)
            mPaintSober?.strokeWidth = 1f
            mPaintSober?.isAntiAlias = true
        }


        if (mPaintText == null) {
            mPaintText = Paint()
            // Labels are drawn as 10 dp text.
            mPaintText!!.textSize = ConvertUtils.dp2px(10f).toFloat()
            mPaintText!!.color = ContextCompat.getColor(context, R.color.color_txt_black_30)
        }

        textHeight = ConvertUtils.dp2px(20f).toFloat()
        dp_5 = ConvertUtils.dp2px(5f).toFloat()
        dp_1 = 1f

        mPaintSelect = Paint().apply {
            style = Paint.Style.FILL_AND_STROKE
        }


        mPaintLineChild = Paint().apply {
            style = Paint.Style.FILL
        }
        // The connecting lines use a 1-pixel stroke width.
        mPaintLineChild?.strokeWidth = dp_1
        mPath = Path()
    }

    override fun drawMainView(canvas: Canvas?) {
        // Nine rows fill the height left over after a band of 1.5 picture heights and two text
        // lines. Example: mHeight 400, picHeight 40 and textHeight 60 give (400 − 40 − 20 − 120) /
        // 9 ≈ 24.4 px per row.
        itemHeight = (mHeight - picHeight - picHeight/2 - 2 * textHeight) / 9

        // Nothing is drawn without segments or without labels.
        if (mSleepDataList.isNullOrEmpty() || mSleepDataList?.size == 0 || timeTextList!!.size == 0) {
            return
        }
        // One left edge per segment plus the right edge of the last one, so drawIndicator can test
        // segment i against mScaleX[i] up to mScaleX[i+1].
        mScaleX = FloatArray(mSleepDataList!!.size + 1)

        // Total of all segment durations; each bar's width is its share of this total.
        var mAllCount = 0f
        for (mModel in mSleepDataList!!) {
            mAllCount += (mModel.duration).toFloat()
        }
        // The first bar starts at the mean of the two paddings, not at the left padding.
        var mStartX: Float = (mXaxisPaddingLeft + mXaxisPaddingRight) / 2
        allPointRectFs.clear()
        var mStartY = 0f
        // Each width is the segment's duration divided by the total, times the plot width (mWidth
        // minus both paddings). Example: durations 60 and 30 with a 300 px plot give widths of 200
        // and 100 px.
        mSleepDataList?.forEachIndexed { index, mSleepModel ->
            var barWidth = (mSleepModel.duration / mAllCount) * (mWidth - mXaxisPaddingLeft - mXaxisPaddingRight)

            // A bar that would run past the view's right edge is cut so that it ends at mWidth.
            if (mStartX + barWidth > mWidth) {
                barWidth = mWidth - mStartX
            }
            mScaleX!![index] = mStartX
            // At the last segment, its right edge also fills the final slot of mScaleX.
            if (index == mScaleX!!.size - 2) {
                mScaleX!![mScaleX!!.size - 1] = mStartX + barWidth
            }
            // Picks the baseline row for each stage: deep 8, light 6, awake 2, REM 4. The last
            // argument, an eighth of a row, is how far a bar reaches past its row above and below.
            when (mSleepModel.dataType) {
                1 -> {//深睡
                    canvas?.let {
                        mPaintDeep?.apply {
                            paintSleepBar(
                                canvas, mStartX, barWidth, itemHeight * 8,
                                index,
                                mSleepModel.dataType,
                                R.color.color_sleep_deep,
                                this,
                                itemHeight / 4 / 2
                            )
                        }
                    }
                }
                2 -> {//浅睡
                    canvas?.let {
                        mPaintShallow?.apply {
                            paintSleepBar(
                                canvas, mStartX, barWidth, itemHeight * 6,
                                index,
                                mSleepModel.dataType,
                                R.color.color_sleep_light,
                                this,
                                itemHeight / 4 / 2
                            )
                        }
                    }
                }

                3 -> {//清醒
                    mPaintSober!!.apply {
                        // With sleepType 1, the awake fill is transparent. setPaintColor applies
                        // the same rule again inside paintSleepBar. The segment keeps its width
                        // and its highlight rectangle.
                        if (sleepType == 1) {
                            color = ContextCompat.getColor(context,R.color.color_transparent)
                        } else {
                            color = ContextCompat.getColor(context,R.color.color_sleep_sober)
                        }
                    }
                    canvas?.let {
                        paintSleepBar(
                            canvas, mStartX, barWidth, itemHeight * 2,
                            index,
                            mSleepModel.dataType,
                            R.color.color_sleep_sober,
                            mPaintSober!!,
                            itemHeight / 4 / 2
                        )
                    }
                }
                4 -> {//快速眼动
                    canvas?.let {
                        mPaintRem?.apply {
                            val mPeremineHeight = 4 * itemHeight
                            paintSleepBar(
                                canvas, mStartX, barWidth, mPeremineHeight,
                                index,
                                mSleepModel.dataType,
                                R.color.color_sleep_rem,
                                this,
                                itemHeight / 4 / 2
                            )
                        }
                    }
                }
            }
            // The last segment's left and right x are stored in base-class fields.
            if (index == mSleepDataList!!.size - 1) {
                sleepLastRightX = mStartX + barWidth
                sleepLastLeftX = mStartX
            }
            // The next bar starts where this one ends.
            mStartX += barWidth
        }
        if (!showTime) return
        // Alignment is set for every label, but text is drawn only for the first and the last. The
        // first is left-aligned at the left inset and reads start date, fall-asleep label, start
        // time. The last is right-aligned at the mirrored inset and reads wake label, end time,
        // end date.
        for (i in 0 until timeTextList!!.size) {
            if (i == 0) {
                mPaintText!!.textAlign = Paint.Align.LEFT
            } else if (i == timeTextList!!.size - 1) {
                mPaintText!!.textAlign = Paint.Align.RIGHT
            } else {
                mPaintText!!.textAlign = Paint.Align.CENTER
            }
            // The text baseline ends up 1.5 text heights plus half a picture height above the
            // bottom of the view.
            mStartY = mHeight - textHeight - picHeight/2
            // Same inset as the first bar; the last label is placed this far from the right edge.
            var moveX: Float = (mXaxisPaddingLeft + mXaxisPaddingRight) / 2
            if (i == 0) {
                canvas!!.drawText(
                    TimeUtils.mSecondToMyStr(startTime * 1000) + " " + fallAsleepShowStr + " " + timeTextList!![0],
                    moveX,
                    mStartY - textHeight / 2,
                    mPaintText!!
                )
            } else if (i == timeTextList!!.size - 1) {
                canvas!!.drawText(
                    wakeShowStr + " " + timeTextList!![i] + " " + TimeUtils.mSecondToMyStr(endTime * 1000),
                    mWidth - moveX,
                    mStartY - textHeight / 2,
                    mPaintText!!
                )
            }
        }
    }

    /**
     * Draws one bar for segment index, starting at start with the given length and baseline
     * currentY, and appends its highlight rectangle. It adds square joints toward neighbouring
     * bars and, from the second bar on, a gradient line to the previous one. sleepModel is the
     * segment's dataType, and currentPaintColorId is the stage colour used for the line.
     */
    private fun paintSleepBar(
        canvas: Canvas,
        start: Float,
        length: Float,
        currentY: Float,
        index: Int,
        sleepModel: Int,
        currentPaintColorId: Int,
        paint: Paint,
        itemHeight_4_2:Float,
    ) {
        // A bar with no width still appends an empty rectangle, so allPointRectFs stays aligned
        // with the segment index that drawIndicator looks up.
        if (length <= 0) {
            allPointRectFs.add(RectF(0f,0f,0f,0f))
            return
        }
        // Restores the stage colour, since an earlier call may have left this shared paint in the
        // card background colour.
        setPaintColor(sleepModel, paint)
        var mStartY = 0f
        var mColor = 0
        var mNextModel: DeviceSleepModel? = null
        // The next segment is null for the last one.
        if (index < mSleepDataList!!.size - 1) {
            mNextModel = mSleepDataList!![index + 1]
        }
        // The first bar starts exactly at start; later bars start dp_1 further left.
        if (index == 0) {
            canvas.drawRoundRect(
                RectF(
                    start ,
                    currentY - itemHeight - itemHeight_4_2,
                    start + length,
                    currentY + itemHeight_4_2
                ), dp_5, dp_5, paint
            )
            // Highlight rectangle: from half a row plus an eighth above the baseline down to the
            // bottom of the ninth row.
            allPointRectFs.add(RectF(start, currentY - itemHeight/2 - itemHeight_4_2,
                start + length, itemHeight*9))
            // When the next segment is deep, the fill squares this bar's lower-right corner. The
            // rect covers the rounded corner, and the DST_OUT rounded shape then removes
            // already-drawn pixels from an eighth of a row below the baseline down to one row
            // below it.
            if (mNextModel != null && mNextModel.dataType == 1) {
                canvas.drawRect(
                    RectF(
                        start + length / 2,
                        currentY,
                        start + length,
                        currentY + itemHeight / 4
                    ), paint
                )
                paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                canvas.drawRoundRect(
                    RectF(
                        start,
                        currentY + itemHeight_4_2,
                        start + length,
                        currentY + itemHeight
                    ), dp_5, dp_5, paint
                )
                // Clears the transfer mode so later bars drawn with this shared paint paint
                // normally.
                paint.setXfermode(null)
            }else if (mNextModel == null || mNextModel.dataType != 2){
                if (mSleepDataList!!.size != 1) {
                    canvas.drawRect(
                        RectF(
                            start + length / 2,
                            currentY - itemHeight,
                            start + length,
                            currentY - itemHeight - itemHeight / 4
                        ), paint
                    )
                    paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                    canvas.drawRoundRect(
                        RectF(
                            start,
                            currentY - itemHeight - itemHeight_4_2,
                            start + length,
                            currentY - itemHeight - itemHeight
                        ), dp_5, dp_5, paint
                    )
                    paint.setXfermode(null)

                }
            }
        } else {
            // Only indices of 1 or more reach this branch, so index − 1 is valid.
            val mLastModel = mSleepDataList!![index - 1]
            // Y position and colour of the previous segment, used for the connecting line
            when (mLastModel?.dataType) {
                1 -> {
                    mStartY = 8 * itemHeight
                    mColor = R.color.color_sleep_deep
                }
                2 -> {
                    mStartY = 6 * itemHeight
                    mColor = R.color.color_sleep_light
                }
                4 -> {
                    mStartY = 4 * itemHeight
                    mColor = R.color.color_sleep_rem
                }
                3 -> {
                    mStartY = 2 * itemHeight
                    mColor = R.color.color_sleep_sober
                }
            }

            when (sleepModel) {
                // Deep bar: drawn from dp_1 left of start, to overlap the previous bar.
                1 -> {
                    canvas.drawRoundRect(
                        RectF(
                            start - dp_1,
                            currentY - itemHeight - itemHeight_4_2,
                            start + length,
                            currentY + itemHeight_4_2
                        ), dp_5, dp_5, paint
                    )
                    allPointRectFs.add(
                        RectF(start - dp_1, currentY - itemHeight/2 - itemHeight_4_2,
                            start + length, itemHeight*9))
                    // With a next segment, a rounded rect in the card colour is drawn over the row
                    // above. It reaches an eighth of a row past the row line, so it covers the
                    // bar's top quarter row. Example: row 24, baseline 192, bar top 165, cover
                    // from 147 to 171.
                    if (mNextModel != null) {
                        paint.setColor(
                            ContextCompat.getColor(
                                context,
                                R.color.color_bg_card
                            )
                        )
                        canvas.drawRoundRect(
                            RectF(
                                start - dp_1,
                                currentY - itemHeight * 2 + itemHeight_4_2,
                                start + length,
                                currentY - itemHeight + itemHeight_4_2
                            ), dp_5, dp_5, paint
                        )
                    }
                    // For the last segment, when the previous one is not deep, the upper-left
                    // corner is squared toward the higher previous bar. DST_OUT then trims the
                    // part of the fill above the bar's top edge.
                    if (mNextModel == null && (mLastModel == null || mLastModel.dataType != 1)) {
                        canvas.drawRect(
                            RectF(
                                start - dp_1,
                                currentY - itemHeight - itemHeight / 4,
                                start + length / 2,
                                currentY - itemHeight
                            ), paint
                        )
                        paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                        canvas.drawRoundRect(
                            RectF(
                                start - dp_1,
                                currentY - itemHeight * 2,
                                start + length,
                                currentY - itemHeight - itemHeight_4_2
                            ), dp_5, dp_5, paint
                        )
                        paint.setXfermode(null)
                    }
                    // Vertical line at the seam from this bar's mid-row to the previous bar's
                    // mid-row, fading from this stage's colour to the previous one's.
                    drawLineIn(
                        start - dp_1 / 2,
                        currentY - itemHeight / 2,
                        start - dp_1 / 2,
                        mStartY - itemHeight / 2,
                        currentPaintColorId,
                        mColor,
                        canvas
                    )
                }
                2 -> {
                    paint.setPathEffect(null)
                    canvas?.drawRoundRect(
                        RectF(
                            start - dp_1,
                            currentY - itemHeight - itemHeight_4_2,
                            start + length,
                            currentY + itemHeight_4_2
                        ), dp_5, dp_5, paint
                    )
                    allPointRectFs.add(RectF(start - dp_1, currentY - itemHeight/2 - itemHeight_4_2,
                        start + length, itemHeight*9))

                    if (mNextModel != null) {
                        // Deep on both sides: the bar is redrawn an eighth of a row deeper. A
                        // card-coloured rect is then painted from the baseline to one row above
                        // the deep row. Example: baseline at 6 rows and mStartY at 8 rows give a
                        // cover from 6 to 7 rows.
                        if (mLastModel!!.dataType == 1 && mNextModel.dataType == 1) {
                            canvas?.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight - itemHeight_4_2,
                                    start + length,
                                    currentY + itemHeight_4_2*2
                                ), dp_5, dp_5, paint
                            )
                            paint.setColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_bg_card
                                )
                            )
                            canvas?.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY ,
                                    start + length,
                                    mStartY - itemHeight
                                ), dp_5, dp_5, paint
                            )
                        } else if (mLastModel.dataType == 1 && (mNextModel.dataType == 4 || mNextModel.dataType == 3)) {
                            // Previous deep, next awake or REM: square the upper-right corner
                            // toward the higher next bar, then the lower-left corner toward the
                            // lower previous bar. Each fill is trimmed by its DST_OUT shape.
                            canvas?.drawRect(
                                RectF(
                                    start + length / 2 - dp_1,
                                    currentY - itemHeight - itemHeight / 4,
                                    start + length,
                                    currentY - itemHeight
                                ), paint
                            )
                            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                            canvas?.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight * 2,
                                    start + length,
                                    currentY - itemHeight - itemHeight_4_2
                                ), dp_5, dp_5, paint
                            )
                            paint.setXfermode(null)
                            canvas?.drawRect(
                                RectF(
                                    start - dp_1,
                                    currentY ,
                                    start + length/2,
                                    currentY + itemHeight / 4
                                ), paint
                            )
                            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                            canvas?.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY + itemHeight_4_2,
                                    start + length,
                                    currentY + itemHeight
                                ), dp_5, dp_5, paint
                            )
                            paint.setXfermode(null)

                        } else if (mNextModel.dataType == 1 && (mLastModel.dataType == 4 || mLastModel.dataType == 3)) {
                            // Previous awake or REM, next deep: the mirror case, squaring the
                            // upper-left and lower-right corners.
                            canvas?.drawRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight - itemHeight / 4,
                                    start + length /2,
                                    currentY - itemHeight
                                ), paint
                            )
                            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                            canvas?.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight * 2,
                                    start + length,
                                    currentY - itemHeight - itemHeight_4_2
                                ), dp_5, dp_5, paint
                            )
                            paint.setXfermode(null)
                            canvas?.drawRect(
                                RectF(
                                    start + length/2-dp_1,
                                    currentY ,
                                    start + length,
                                    currentY + itemHeight / 4
                                ), paint
                            )
                            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                            canvas?.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY + itemHeight_4_2,
                                    start + length,
                                    currentY + itemHeight
                                ), dp_5, dp_5, paint
                            )
                            paint.setXfermode(null)

                        } else if ((mLastModel.dataType == 4 || mLastModel.dataType == 3) && (mNextModel.dataType == 4 || mNextModel.dataType == 3)) {
                            // Awake or REM on both sides: the fill spans the full width, in the
                            // quarter row above the row line. This DST_OUT shape reaches down to
                            // the row line itself, so within its rounded outline it also clears
                            // the bar's top eighth of a row.
                            canvas?.drawRect(
                                RectF(
                                    start,
                                    currentY - itemHeight,
                                    start + length,
                                    currentY - itemHeight - itemHeight / 4
                                ), paint
                            )
                            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                            canvas?.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight * 2,
                                    start + length,
                                    currentY - itemHeight
                                ), dp_5, dp_5, paint
                            )
                            paint.setXfermode(null)
                        } else if ((mLastModel.dataType == 4 || mLastModel.dataType == 3) && (mNextModel.dataType == 4 || mNextModel.dataType == 3)) {
                            paint.setColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_bg_card
                                )
                            )
                            canvas?.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight,
                                    start + length,
                                    mStartY
                                ), dp_5, dp_5, paint
                            )
                        }
                    }
                    // Last segment: square the lower-left corner after a deep bar, otherwise the
                    // upper-left corner.
                    if (mNextModel == null && mLastModel != null) {
                        if (mLastModel?.dataType == 1) {
                            canvas?.drawRect(
                                RectF(
                                    start - dp_1,
                                    currentY ,
                                    start + length / 2,
                                    currentY + itemHeight / 4
                                ), paint
                            )
                            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                            canvas?.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY + itemHeight_4_2,
                                    start + length,
                                    currentY + itemHeight
                                ), dp_5, dp_5, paint
                            )
                            paint.setXfermode(null)
                        } else {
                            canvas?.drawRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight - itemHeight / 4,
                                    start + length / 2,
                                    currentY - itemHeight
                                ), paint
                            )
                            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                            canvas?.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight * 2,
                                    start + length,
                                    currentY - itemHeight - itemHeight_4_2
                                ), dp_5, dp_5, paint
                            )
                            paint.setXfermode(null)
                        }
                    }


                    // Line to the previous bar's mid-row, as for deep bars.
                    if (mLastModel != null && mLastModel?.dataType == 1) {
                        drawLineIn(
                            start - dp_1 / 2,
                            currentY - itemHeight / 2,
                            start - dp_1 / 2,
                            mStartY - itemHeight / 2,
                            currentPaintColorId,
                            mColor,
                            canvas
                        )
                    } else {
                        drawLineIn(
                            start - dp_1 / 2,
                            currentY - itemHeight / 2,
                            start - dp_1 / 2,
                            mStartY - itemHeight / 2,
                            currentPaintColorId,
                            mColor,
                            canvas
                        )
                    }
                }
                // The awake bar is taller than the others: it reaches a quarter row below the
                // baseline and one and a quarter rows above it.
                3 -> {
                    canvas?.drawRoundRect(
                        RectF(
                            start - dp_1,
                            currentY - itemHeight - itemHeight/4,
                            start + length,
                            currentY + itemHeight/4
                        ), dp_5, dp_5, paint
                    )
                    allPointRectFs.add(RectF(start - dp_1, currentY - itemHeight/2 - itemHeight_4_2,
                        start + length, itemHeight*9))
                    // A card-coloured rect then covers the band from the baseline to one row above
                    // the previous bar's row, hiding the bar's part below the baseline. Example:
                    // row 24 after REM gives baseline 48 and a cover from 48 to 72.
                    paint.setColor(
                        ContextCompat.getColor(
                            context,
                            R.color.color_bg_card
                        )
                    )
                    canvas?.drawRoundRect(
                        RectF(
                            start - dp_1,
                            currentY ,
                            start + length,
                            mStartY - itemHeight
                        ), dp_5, dp_5, paint
                    )

                    // Line to the previous bar's mid-row.
                    drawLineIn(
                        start - dp_1 / 2,
                        currentY - itemHeight/2,
                        start - dp_1 / 2,
                        mStartY - itemHeight/2,
                        currentPaintColorId,
                        mColor,
                        canvas
                    )
                }
                4 -> {
                    // Next to an awake segment on either side, the REM bar's bottom edge sits an
                    // eighth of a row above the baseline instead of below it; its top is
                    // unchanged. The previous segment always exists here, because the index is at
                    // least 1.
                    if (mLastModel!!.dataType != 3 && (mNextModel == null || mNextModel.dataType != 3)) {
                        canvas.drawRoundRect(
                            RectF(
                                start - dp_1,
                                currentY - itemHeight - itemHeight_4_2,
                                start + length,
                                currentY + itemHeight_4_2
                            ), dp_5, dp_5, paint
                        )
                    } else {
                        canvas.drawRoundRect(
                            RectF(
                                start - dp_1,
                                currentY - itemHeight - itemHeight/ 4+itemHeight_4_2,
                                start + length,
                                currentY - itemHeight_4_2
                            ), dp_5, dp_5, paint
                        )
                    }
                    allPointRectFs.add(RectF(start - dp_1, currentY - itemHeight/2 - itemHeight_4_2,
                        start + length, itemHeight*9))
                    if (mNextModel != null) {
                        // Light or deep on both sides: the card colour covers the band from an
                        // eighth of a row above the baseline to an eighth above the row over the
                        // previous bar's row. Example: row 24 after light gives a cover from 93 to
                        // 117.
                        if ((mLastModel.dataType == 2 || mLastModel.dataType == 1) && (mNextModel.dataType == 2 || mNextModel.dataType == 1)) {
                            paint.setColor(
                                ContextCompat.getColor(
                                    context,
                                    R.color.color_bg_card
                                )
                            )
                            canvas.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight_4_2,
                                    start + length,
                                    mStartY - itemHeight - itemHeight_4_2
                                ), dp_5, dp_5, paint
                            )
                        } else if (mLastModel.dataType == 3 && mNextModel.dataType == 3) {
                            // Awake on both sides: a full-width fill over the quarter row above
                            // the row line, trimmed by DST_OUT above the bar's top.
                            canvas.drawRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight - itemHeight / 4,
                                    start + length,
                                    currentY - itemHeight
                                ), paint
                            )
                            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                            canvas.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight - itemHeight,
                                    start + length,
                                    currentY - itemHeight - itemHeight_4_2
                                ), dp_5, dp_5, paint
                            )
                            paint.setXfermode(null)
                        } else if (mLastModel.dataType == 3 && (mNextModel.dataType == 2 || mNextModel.dataType == 1)) {
                            // Previous awake, next light or deep: square the upper-left corner
                            // toward the awake bar, then the lower-right corner toward the lower
                            // next bar.
                            canvas.drawRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight - itemHeight / 4,
                                    start + length / 2,
                                    currentY - itemHeight
                                ), paint
                            )
                            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                            canvas.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight - itemHeight,
                                    start + length,
                                    currentY - itemHeight - itemHeight_4_2
                                ), dp_5, dp_5, paint
                            )
                            paint.setXfermode(null)
                            canvas.drawRect(
                                RectF(
                                    start + length / 2 - dp_1,
                                    currentY - itemHeight / 4,
                                    start + length,
                                    currentY + itemHeight_4_2
                                ), paint
                            )
                            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                            canvas.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight_4_2,
                                    start + length,
                                    currentY + itemHeight / 4
                                ), dp_5, dp_5, paint
                            )
                            paint.setXfermode(null)
                        } else {
                            // Any other pairing, such as previous light or deep with next awake:
                            // square the upper-right corner toward the next bar and the lower-left
                            // corner toward the previous one.
                            canvas.drawRect(
                                RectF(
                                    start + length / 2,
                                    currentY - itemHeight - itemHeight / 4 - itemHeight_4_2,
                                    start + length,
                                    currentY - itemHeight
                                ), paint
                            )
                            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                            canvas.drawRoundRect(
                                RectF(
                                    start,
                                    currentY - itemHeight - itemHeight * 2,
                                    start + length,
                                    currentY - itemHeight - itemHeight_4_2 - dp_1
                                ), dp_5, dp_5, paint
                            )
                            paint.setXfermode(null)
                            canvas.drawRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight / 4,
                                    start + length / 2,
                                    currentY + itemHeight / 4
                                ), paint
                            )
                            paint.setXfermode(PorterDuffXfermode(PorterDuff.Mode.DST_OUT))
                            canvas.drawRoundRect(
                                RectF(
                                    start - dp_1,
                                    currentY - itemHeight_4_2,
                                    start + length,
                                    currentY + itemHeight - itemHeight_4_2
                                ), dp_5, dp_5, paint
                            )
                            paint.setXfermode(null)
                        }
                    }
                    // Line to the previous bar's mid-row.
                    if (mLastModel.dataType == 3) {
                        drawLineIn(
                            start - dp_1 / 2,
                            currentY - itemHeight / 2,
                            start - dp_1 / 2,
                            mStartY - itemHeight / 2,
                            currentPaintColorId,
                            mColor,
                            canvas
                        )
                    } else {
                        drawLineIn(
                            start - dp_1 / 2,
                            currentY - itemHeight / 2,
                            start - dp_1 / 2,
                            mStartY - itemHeight / 2,
                            currentPaintColorId,
                            mColor,
                            canvas
                        )
                    }
                }
            }

        }


    }

    /**
     * Draws a straight line between the two points, shaded by a linear gradient from the
     * startColor resource to the endColor resource. MIRROR only affects pixels outside the two end
     * points. A new shader is built on every call.
     */
    private fun drawLineIn(
        startX: Float,
        startY: Float,
        endX: Float,
        endY: Float,
        startColor: Int,
        endColor: Int,
        canvas: Canvas
    ) {
        val gradient = LinearGradient(
            startX,
            startY,
            endX,
            endY,
            ContextCompat.getColor(context, startColor),
            ContextCompat.getColor(context, endColor),
            Shader.TileMode.MIRROR
        )
        mPaintLineChild?.setShader(gradient)
        mPaintLineChild?.let { canvas.drawLine(startX, startY, endX, endY, it) }
    }

    override fun drawIndicator(canvas: Canvas) {
        // Nothing is reported until an indicator x exists.
        if (mIndicatorX == null) {
            return
        }
        calculateXValue()

        var mDateType = ""
        var mColor = 0
        var mPath: RectF? = null
        // Needs mScaleX from an earlier drawMainView. Without it, only the Y line and the sliding
        // shoe are drawn.
        if (mScaleX != null && mScaleX!!.size != 0) {
            for (mStep in mScaleX!!.indices) {
                val mScaleX = mScaleX!![mStep]
                // The extra final slot of mScaleX has no segment, so getOrNull returns null there.
                val mSleepModel = mSleepDataList?.getOrNull(mStep)
                // The last slot has no right neighbour and uses 0, so the range test below cannot
                // match it.
                val mNextX = if (mStep < this.mScaleX!!.size - 1) this.mScaleX!![mStep + 1] else 0f
                if (mSleepModel != null) {
                    val mDurationSum = mSleepModel.duration
                    // The stage label is set for every segment visited. After the loop it holds
                    // the type of the last one visited, which on a match is the matched segment.
                    when (mSleepModel.dataType) {
                        1 -> {
                            mDateType = deepShowStr
                        }
                        2 -> {
                            mDateType = shallowShowStr
                        }
                        3 -> {
                            mDateType = soberShowStr
                        }
                        4 -> {
                            mDateType = remShowStr
                        }
                    }
                    // A match needs the indicator at or right of this left edge and left of the
                    // next one. Example: mScaleX 10, 210, 310 with indicator 250: step 0 fails the
                    // range test and goes on, and step 1 matches segment 1.
                    if (mIndicatorX!! >= mScaleX && mIndicatorX!! < mNextX) {
                        showValue = (
                            TimeUtils.turnDayHourMinuteString(
                                mSleepModel.duration,
                                languageEnvironment,
                                languageUnitArray
                            )
                        )
                        timeStart = TimeUtils.mSecondToHmStr(mSleepModel.startTimestamp * 1000)
                        timeEnd = TimeUtils.mSecondToHmStr(mSleepModel.endTimestamp * 1000)
                        time = timeStart + "-" + timeEnd
                        // The highlight rectangle and its colour are taken for the same index; the
                        // size check skips them when the rectangle list is shorter.
                        if (allPointRectFs.isNotEmpty() && mStep < allPointRectFs.size) {
                            mPath = allPointRectFs[mStep]
                            mColor = getCheckColor(mSleepModel)
                        }
                        break
                    } else if (mIndicatorX!! > mScaleX) {
                        if (mStep == this.mScaleX!!.size - 1) {
                            timeStart = TimeUtils.mSecondToHmStr(mSleepModel.startTimestamp * 1000)
                            timeEnd = TimeUtils.mSecondToHmStr(mSleepModel.endTimestamp * 1000)
                            time = timeStart + "-" + timeEnd
                            showValue = (
                                TimeUtils.turnDayHourMinuteString(
                                    mSleepModel.duration,
                                    languageEnvironment,
                                    languageUnitArray
                                )
                            )
                            if (allPointRectFs.isNotEmpty() && mStep < allPointRectFs.size) {
                                mPath = allPointRectFs[mStep]
                                mColor = getCheckColor(mSleepModel)
                            }
                            break
                        }
                    } else {
                        // The indicator is left of this segment's edge, so no value is shown.
                        showValue = "- -"
                    }
                } else {
                    // A slot without a segment resets both the value and the time text.
                    showValue = "- -"
                    time = "- -"
                }
            }

            // Reports the stage label, duration text, time range and currentDate to the listener,
            // whether or not a segment matched.
            callBack?.moveBackValue(mDateType, showValue, 0, time, currentDate)
            mPath?.let {
                // Fills the matched segment's rectangle with the highlight colour chosen by
                // getCheckColor.
                mPaintSelect.color = ContextCompat.getColor(context, mColor)
                canvas.drawRect(it, mPaintSelect)
            }
        }
        drawYLine(canvas)
        drawBottomSlidingShoe(canvas)
    }

    /**
     * Maps dataType to its highlight colour resource; any other type gives 0.
     */
    private fun getCheckColor(mModle: DeviceSleepModel): Int {
        return when (mModle.dataType) {
            1 -> {
                R.color.color_sleep_deep_choose
            }
            2 -> {
                R.color.color_sleep_light_choose
            }
            3 -> {
                R.color.color_sleep_sober_choose
            }
            4 -> {
                R.color.color_sleep_rem_choose
            }
            else -> {
                0
            }
        }
    }

    /**
     * Sets the stage colour on paint. Awake uses the transparent colour when sleepType is 1, and
     * any other type leaves the paint unchanged.
     */
    private fun setPaintColor(sleepModel: Int, paint: Paint) {
        when (sleepModel) {
            1 -> paint.color = ContextCompat.getColor(context, R.color.color_sleep_deep)
            2 -> paint.color = ContextCompat.getColor(context, R.color.color_sleep_light)
            3 -> paint.color = ContextCompat.getColor(context, if (sleepType == 1) R.color.color_transparent else R.color.color_sleep_sober)
            4 -> paint.color = ContextCompat.getColor(context, R.color.color_sleep_rem)
        }
    }

    /**
     * Default texts for the start label, the end label and the four stage names that drawIndicator
     * reports. They are public vars, so callers can replace them.
     */
    var fallAsleepShowStr = "入睡"
    var wakeShowStr = "醒来"
    var deepShowStr = "深睡"
    var shallowShowStr = "浅睡"
    var remShowStr = "快速眼动"
    var soberShowStr = "清醒"
}
