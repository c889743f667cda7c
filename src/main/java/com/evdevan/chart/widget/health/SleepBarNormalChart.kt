/*
 * Draws a chart of stacked sleep bars, one per entry of mDataList, placed at the x positions in
 * mScaleX. Each bar stacks deep (y3) at the bottom with a rounded foot, then light (y2), then rem
 * (y4), then sober (y) with a rounded cap. drawMainView paints every bar. drawIndicator finds the
 * bar under the indicator, and timeValueSelect builds its time label and duration text, then
 * paints that bar again. The result goes to the base callBack and to an optional listener, and
 * shownBarIndex keeps that listener from being told about the same bar twice. drawAxis can replace
 * the week's day numbers with custom labels, and drawTargetLine draws a dashed goal line with its
 * caption.
 */
package com.evdevan.chart.widget.health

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
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.BaseLineView
import com.evdevan.model_chart.R
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import java.util.Calendar
import java.util.Date
import kotlin.math.abs
import leo.work.support.Support.Common.DateSupport

/**
 * 睡眠柱形图
 */
class SleepBarNormalChart : BaseLineView {

    /**
     * Fill paints, one per sleep stage; selectColor sets their colours again before each bar is
     * drawn.
     */
    private var mPaintDeep: Paint? = null
    private var mPaintShallow: Paint? = null
    private var mPaintRem: Paint? = null
    private var mPaintSober: Paint? = null

    /**
     * Dashed paint for the goal line; drawTargetLine overwrites its colour with color_line on
     * every draw.
     */
    private var mPaintTargetLine: Paint? = null

    /**
     * Filled paint with a CornerPathEffect of radius 100, which rounds the corners of any path it
     * fills.
     */
    lateinit var mPaintRound : Paint
    lateinit var mPathRountd : Path


    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        initData()
    }

    /** Told when the indicator selects a bar (period duration tooltip), moves on it, or leaves the bars. */
    interface OnPeriodDurationIndicatorListener {
        /**
         * chartX is the selected bar's mScaleX entry and durationText is the showValue built by
         * timeValueSelect.
         */
        fun onShown(chartX: Float, indicatorDate: Date, durationText: String)
        fun onAnchorMoved(chartX: Float)
        fun onHidden()
    }

    /**
     * shownBarIndex is -1 while no bar has been reported to the listener; otherwise it is the
     * index last passed to onShown.
     */
    private var periodDurationIndicatorListener: OnPeriodDurationIndicatorListener? = null
    private var shownBarIndex = -1

    /** Labels drawn under the bars of a week in place of the day numbers; null keeps the numbers. */
    private var weekBottomLabels: Array<String>? = null

    /**
     * Resetting the index makes the next hit call onShown on the new listener rather than
     * onAnchorMoved.
     */
    fun setOnPeriodDurationIndicatorListener(listener: OnPeriodDurationIndicatorListener?) {
        periodDurationIndicatorListener = listener
        shownBarIndex = -1
    }

    /**
     * invalidate so the new labels, or the day numbers when null, appear on the next draw.
     */
    fun setWeekBottomLabels(labels: Array<String>?) {
        weekBottomLabels = labels
        invalidate()
    }

    /** Y of the highest horizontal grid line (the top y-axis value). */
    fun topHorizontalGridLineY(): Float {
        // Guards against dividing by zero when the value range is empty and against an axis with
        // no values.
        if (mYaxis.isEmpty() || maxY == minY) return mYaxisPaddingTop.toFloat()
        // Maps a value to y with paddingTop + chartHeight·(maxY − v)/(maxY − minY); e.g. maxY 600,
        // minY 0, top axis value 480, chartHeight 300 and padding 20 give 20 + 300·120/600 = 80.
        return mYaxisPaddingTop + chartHeight * (maxY - mYaxis.max()) / (maxY - minY)
    }

    override fun drawAxis(canvas: Canvas) {
        val labels = weekBottomLabels
        // Any other case (no labels, a non-week view, or scale text turned off) falls back to the
        // base axis.
        if (labels == null || dataType != TYPE_WEEK || !isDrawXScaleText) return super.drawAxis(canvas)
        // Scale text is switched off so the base draws the axis without day numbers, then switched
        // back on.
        isDrawXScaleText = false
        super.drawAxis(canvas)
        isDrawXScaleText = true
        mPaintText!!.textAlign = Paint.Align.CENTER
        // Rewrites mScaleX as x1 + i·hourXWidth; drawMainView and drawIndicator read these
        // positions.
        for (i in mScaleX!!.indices) {
            mScaleX!![i] = x1 + i * hourXWidth
            // When there are fewer labels than bars, the last bars stay unlabeled; extra labels
            // are ignored.
            if (i < labels.size) canvas.drawText(labels[i], mScaleX!![i], textY, mPaintText!!)
        }
        // Alignment goes back to LEFT because mPaintText is also used for other text.
        mPaintText!!.textAlign = Paint.Align.LEFT
    }

    override fun initData() {
        super.initData()
        mPaintDeep = Paint()
        mPaintDeep?.style = Paint.Style.FILL
        mPaintDeep?.color = ContextCompat.getColor(context, R.color.color_sleep_deep)
        mPaintDeep?.isAntiAlias = true
        mPaintShallow = Paint()
        mPaintShallow?.style = Paint.Style.FILL
        mPaintShallow?.color = ContextCompat.getColor(context, R.color.color_sleep_light)

        mPaintRem = Paint()
        mPaintRem?.style = Paint.Style.FILL
        mPaintRem?.color = ContextCompat.getColor(context, R.color.color_sleep_rem)
        mPaintRem?.isAntiAlias = true
        mPaintSober = Paint()
        mPaintSober?.style = Paint.Style.FILL
        mPaintSober?.color = ContextCompat.getColor(context, R.color.color_sleep_sober)
        mPaintSober?.isAntiAlias = true


        mPaintTargetLine = Paint()
        mPaintTargetLine?.style = Paint.Style.FILL
        mPaintTargetLine?.color = ContextCompat.getColor(context, R.color.color_health_target_line)
        mPaintTargetLine?.strokeWidth = ConvertUtils.dp2px(1f).toFloat()
        // Dashes of 20 px separated by 20 px gaps.
        mPaintTargetLine?.pathEffect = DashPathEffect(floatArrayOf(20f, 20f), 0f)
        mPaintTargetLine?.strokeWidth = ConvertUtils.dp2px(1f).toFloat()
        mPaintRound = Paint()
        mPaintRound.style = Paint.Style.FILL
        mPaintRound.color = ContextCompat.getColor(context, R.color.color_sleep_sober)
        mPaintRound.isAntiAlias = true
        mPaintRound.strokeWidth = ConvertUtils.dp2px(1f).toFloat()
        //拐角
        val cornerPathEffect = CornerPathEffect(100f)
        mPaintRound.pathEffect = cornerPathEffect
        mPathRountd = Path()

    }



    override fun drawMainView(canvas: Canvas?) {
        // Nothing is drawn without data or without x positions.
        if (mDataList.isNullOrEmpty() || mScaleX?.size == 0) {
            return
        }
        for (i in 0 until mDataList?.size!!) {
            // Entries beyond the available x positions are skipped.
            if (i >= mScaleX!!.size) {
                continue
            }
            // Each bar is barWidth wide and centred on its x position.
            val left = mScaleX!![i] - barWidth / 2
            val right = mScaleX!![i] + barWidth / 2
            // 小于左边界则不需要绘制
            if (left < 0) {
                continue
            }
            // A null entry stops drawing of this bar and of all later bars.
            val item = mDataList!![i] ?: return

            // The mapping is y sober, y2 light, y3 deep and y4 rem, in the order drawBarData
            // expects.
            var sober = item.y!!
            var shallow = item.y2!!
            var deep = item.y3!!
            var rem = item.y4!!
            // true keeps the stage colours; no gray bar is requested here.
            drawBarData(canvas, left, right, sober, shallow, deep, rem, true)
        }
    }

    override fun drawIndicator(canvas: Canvas) {
        if (!isDrawIndicator) {
            return
        }
        //-------------柱状图情况---------------------
        calculateXValue()
        if (mScaleX != null && mScaleX!!.size != 0) {
            index@ for (i in mScaleX!!.indices) {
                val scaleX = mScaleX!![i]
                // A bar's hit zone is its centre ± (hourXWidth/2 + barWidth/2), and the indicator
                // is shifted right by barWidth/2. With centre 100, hourXWidth 40 and barWidth 20
                // the zone is 70..130, so an indicator at 60 (shifted to 70) hits. Neighbouring
                // zones overlap, and break keeps the first match.
                val minX = scaleX - hourXWidth / 2 - barWidth / 2
                val maxX = scaleX + hourXWidth / 2 + barWidth / 2
                val indicatorX = mIndicatorX!! + barWidth / 2
                if (minX <= indicatorX && indicatorX <= maxX) {  //在柱状图范围内进行数据显示
                    //------------柱状图数据----------------
                    if (isMoveCenter) {
                        // Snaps the indicator to the bar's centre.
                        mIndicatorX = mScaleX!![i]
                    }
                    // With an empty list only the time label is built and no bar is redrawn.
                    val showDataCurrent = if (mDataList!!.isNotEmpty()) mDataList?.get(i) else null
                    timeValueSelect(canvas, i, showDataCurrent)
                    periodDurationIndicatorListener?.let {
                        // A bar already reported only moves the anchor, which avoids firing
                        // onShown again on every frame.
                        if (shownBarIndex != i) it.onShown(mScaleX!![i], currentDate, showValue) else it.onAnchorMoved(mScaleX!![i])
                        shownBarIndex = i
                    }
                    break@index //找到数据就退出不用继续遍历了
                } else {
                    // Each miss sets the placeholders; a later hit overwrites them, so they
                    // survive only when no bar matches.
                    showValue = "- -"
                    time = "- -"
                }
            }
            // onHidden fires once, when the indicator leaves all bars after a bar was shown.
            if (showValue == "- -" && shownBarIndex >= 0) {
                shownBarIndex = -1
                periodDurationIndicatorListener?.onHidden()
            }
            // The parent callback receives the value and time on every indicator draw.
            callBack?.moveBackValue("", showValue, 0, time, currentDate)
        } else {
            // Without x positions the callback gets placeholders.
            callBack?.moveBackValue("", "- -", 0, "", currentDate)
        }

        //y轴的绘制
        drawYLine(canvas)
        //底部的滑标
        drawBottomSlidingShoe(canvas)
    }

    /**
     * 时间段数据展示
     */
    private fun timeValueSelect(canvas: Canvas?, index: Int, showDataCurrent: BaseChartModel?) {
        // Index 0 is raised to 1 so the start value is not built from −1.
        var timeIndex = 1 //index为0时会出现-1数据的问题
        if (index != 0) {//index大于0时无影响
            timeIndex = index
        }
        timeStart = TimeUtils.min2Hour((timeIndex - 1) * 60 * 60)
        // For index 3 the start comes from 2·3600 = 7200 and the end from 2·3600 + 3600 = 10800;
        // for index 0 both are 0.
        timeEnd = TimeUtils.min2Hour((index - 1) * 60 * 60 + 60 * 60)
        time = "${timeStart}-${timeEnd}"
        if (healthType == 1) {
            // healthType 1 shows only the start.
            time = timeStart
        }
        // Week, month and year views replace the hour range with a date; any other dataType keeps
        // it.
        when (dataType) {
            "week" -> {
                // A precise search keeps currentDate, interval switching offsets startDate by
                // lastDataIndex() days, and otherwise the bar index is the day offset.
                if (isPrecise) {//精准搜索
                    time = DateSupport.toString(currentDate, DATE_FORMAT)
                } else if (intervalSwitching) { //不是精准搜索 间隔也不等于1点击图表也能准确找到对对应值
                    currentDate = Date(DateSupport.addDay(startDate.time, lastDataIndex()))
                    time = DateSupport.toString(currentDate, DATE_FORMAT)
                } else { //不是精准搜索 间隔等于1并且在屏幕滑动时
                    currentDate = Date(DateSupport.addDay(startDate.time, index))
                    time = TimeUtils.date2String(currentDate, DATE_FORMAT)
                }
            }
            "month" -> {
                if (isPrecise) {//精准搜索
                    time = DateSupport.toString(currentDate, DATE_FORMAT)
                } else if (intervalSwitching) { //不是精准搜索 间隔也不等于1点击图表也能准确找到对对应值
                    currentDate = Date(DateSupport.addDay(startDate.time, lastDataIndex()))
                    time = DateSupport.toString(currentDate, DATE_FORMAT)
                } else { //不是精准搜索 间隔等于1并且在屏幕滑动时
                    currentDate = Date(DateSupport.addDay(startDate.time, index))
                    time = TimeUtils.date2String(currentDate, DATE_FORMAT)
                }
            }
            "year" -> {
                // The year view counts months from startDate and formats with MONTH_FORMAT.
                val cal = Calendar.getInstance()
                if (isPrecise) {//精准搜索
                    cal.time = currentDate
                } else if (intervalSwitching) { //不是精准搜索 间隔也不等于1点击图表也能准确找到对对应值
                    currentDate = Date(TimeUtils.addMonth(startDate.time, lastDataIndex()))
                    cal.time = currentDate
                } else { //不是精准搜索 间隔等于1并且在屏幕滑动时
                    currentDate = Date(TimeUtils.addMonth(startDate.time, index))
                    cal.time = currentDate
                }
                time = DateSupport.toString(cal.time, MONTH_FORMAT)
            }
        }
        if (showDataCurrent != null) {
            // The duration adds light, deep and rem (y2 + y3 + y4) and leaves sober out, e.g. 120
            // + 90 + 30 = 240 before formatting.
            showValue = TimeUtils.turnDayHourMinuteString(
                ((showDataCurrent.y2!! + showDataCurrent.y3!! + showDataCurrent.y4!!).toInt()),
                languageEnvironment,
                languageUnitArray
            )
        }
        // The selected bar is painted again over the one drawMainView drew.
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


    //画柱状图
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
        // A bar whose four values are all zero draws nothing.
        if (soberY.compareTo(0f) == 0 && shallowY.compareTo(0f) == 0 && deepY.compareTo(0f) == 0 && remY.compareTo(0f) == 0) {
            return
        }
        selectColor(isCheck)
        //深睡柱顶部的纵坐标
        val deepYDis = chartHeight - chartHeight * deepY / (maxY - minY) + mYaxisPaddingTop
        // compareTo == 1 means deepY > 0. The rectangle stops barWidth/2 above the base, and an
        // arc sweeping 0..180° (the lower half) rounds the foot.
        if (deepY.compareTo(0f) == 1) {
            canvas?.drawRect(
                left,
                deepYDis,
                right,
                chartHeight + mYaxisPaddingTop - barWidth / 2,
                mPaintDeep!!
            )
            canvas?.drawArc(
                RectF(
                    left,
                    chartHeight + mYaxisPaddingTop - barWidth,
                    right,
                    chartHeight + mYaxisPaddingTop
                ), 0f, 180f, true, mPaintDeep!!
            )
        }
        // Light sits on deep; e.g. a top of 260 and a light height of 100 give 160. abs folds a
        // negative top back into the view.
        val shallowHeight = chartHeight * shallowY / (maxY - minY)
        var shallowYDis = deepYDis - shallowHeight //浅睡
        if (shallowHeight > deepYDis) {
            shallowYDis = abs(shallowYDis)
        }
        // The light rectangle is drawn only when its top lies at least barWidth/2 below the view's
        // top.
        if (shallowYDis >= barWidth / 2) {
            canvas?.drawRect(left, shallowYDis, right, deepYDis, mPaintShallow!!)
        }
        val remHeight = chartHeight * remY / (maxY - minY)
        val soberHeight = chartHeight * soberY / (maxY - minY)
        // Rem sits directly on top of light.
        val remTopYDis = shallowYDis - remHeight
        //只有r光眠
        if(soberHeight <= 0){
            // A sweep of 180..360° is the upper half circle, used as the cap on every rem and
            // sober top.
            if(remHeight >= barWidth){
                if(remHeight > shallowYDis){
                    // When light already reaches within half a bar of the top, light is redrawn
                    // from shallowTop = shallowYDis + barWidth/2 + remHeight, and rem takes the
                    // space between offestY = shallowYDis + barWidth/2 and shallowTop.
                    if(shallowYDis < (barWidth /2)){
                        //超出屏幕上方
                        val shallowTop = shallowYDis + (barWidth / 2 + remHeight)
                        canvas?.drawRect(left, shallowTop, right, deepYDis, mPaintShallow!!)
                        val offestY = shallowTop - remHeight
                        val bound = Rect(
                            left.toInt(),
                            (abs(offestY) + barWidth /2).toInt(),
                            right.toInt(),
                            abs(shallowTop).toInt()
                        )
                        canvas?.drawRect(bound, mPaintRem!!)
                        canvas?.drawArc(
                             RectF(left, abs(offestY), right,
                            abs (offestY)+ barWidth),180f,
                            180f,
                            true,
                            mPaintRem!!
                        )
                    }else{
                        // Here the cap is centred on the light top, and the rectangle runs from
                        // remTopYDis + barWidth/2 down to the light top.
                        val bound = Rect(
                            left.toInt(),
                            (abs(remTopYDis) + barWidth /2).toInt(),
                            right.toInt(),
                            abs(shallowYDis).toInt()
                        )
                        canvas?.drawRect(bound, mPaintRem!!)
                        canvas?.drawArc(
                            RectF(left, abs(shallowYDis) - barWidth / 2, right,
                                abs(shallowYDis) + barWidth / 2),180f,
                            180f,
                            true,
                            mPaintRem!!
                        )
                    }
                }else{
                    // Usual case: rem rectangle below a cap whose bounding box starts at
                    // remTopYDis.
                    canvas?.drawRect(left, abs(remTopYDis) + barWidth / 2, right, abs(shallowYDis), mPaintRem!!)
                    canvas?.drawArc(
                        RectF(left, abs(remTopYDis), right,
                            abs (remTopYDis)+ barWidth),180f,
                        180f,
                        true,
                        mPaintRem!!
                    )
                }


            }else if( remHeight > 0 && remHeight <= barWidth / 2){
               canvas?.drawArc(
                    RectF(left, abs(shallowYDis) - barWidth / 2, right,
                        abs(shallowYDis) + barWidth / 2),180f,
                   180f,
                   true,
                   mPaintRem!!
               )

            }else if(remHeight > barWidth / 2 && remHeight < barWidth){
                canvas?.drawArc(
                    RectF(left, remTopYDis, right,
                        remTopYDis + barWidth),
                    180f,
                    180f,
                    true,
                    mPaintRem!!
                )
                canvas?.drawRect(left, remTopYDis + barWidth / 2, right, shallowYDis, mPaintRem!!)
            }
            // Returns so the sober drawing is skipped.
            return
        }

        // With sober present, rem is a plain rectangle and sober takes the cap, using the same
        // three size cases.
        canvas?.drawRect(left, remTopYDis,right,shallowYDis, mPaintRem!!)
        if(soberHeight >= barWidth){
            // offestY is the top of the sober segment.
            val offestY = remTopYDis - soberHeight
            canvas?.drawRect(left, barWidth/ 2 + offestY, right,remTopYDis,mPaintSober!!)
            canvas?.drawArc(
                RectF(left, offestY, right,offestY + barWidth),180f,
                180f,
                true,
                mPaintSober!!)
        }else if(soberHeight > 0 && soberHeight <= barWidth /2){
            canvas?.drawArc(
                RectF(left,  remTopYDis- barWidth / 2, right,remTopYDis + barWidth / 2),180f,
                180f,
                true,
                mPaintSober!!)
        }else if(soberHeight > barWidth / 2 && soberHeight < barWidth){

            canvas?.drawArc(
                RectF(left,  remTopYDis - soberHeight, right,remTopYDis - soberHeight + barWidth),180f,
                180f,
                true,
                mPaintSober!!)
            canvas?.drawRect(left,remTopYDis- soberHeight + barWidth / 2,right,remTopYDis,mPaintSober!!)
        }

    }


    private fun selectColor(isCheck: Boolean) {
        // false paints every stage in color_health_bar; this file passes only true.
        if (isCheck) {
            mPaintDeep?.color = ContextCompat.getColor(context, R.color.color_sleep_deep)
            mPaintShallow?.color = ContextCompat.getColor(context, R.color.color_sleep_light)
            mPaintRem?.color = ContextCompat.getColor(context, R.color.color_sleep_rem)
            mPaintSober?.color = ContextCompat.getColor(context, R.color.color_sleep_sober)
        } else {
            mPaintDeep?.color = ContextCompat.getColor(context, R.color.color_health_bar)
            mPaintShallow?.color = ContextCompat.getColor(context, R.color.color_health_bar)
            mPaintRem?.color = ContextCompat.getColor(context, R.color.color_health_bar)
            mPaintSober?.color = ContextCompat.getColor(context, R.color.color_health_bar)
        }
    }

    override fun drawTargetLine(canvas: Canvas?) {
        // No goal line is drawn when its value is zero or below.
        if (mPaintDotted == null || targetLineValue <= 0f) {
            return
        }
        // Uses the same mapping as the grid; maxY 600, minY 0, goal 480, chartHeight 300 and
        // padding 20 give y = 80.
        val top = (maxY - targetLineValue) * chartHeight / (maxY - minY) + mYaxisPaddingTop
        mPaintTargetLine?.color = ContextCompat.getColor(context, R.color.color_line)
        // The line is inset from both edges by half the sum of the horizontal paddings.
        canvas?.drawLine(
            (mXaxisPaddingLeft + mXaxisPaddingRight) / 2,
            top,
            mWidth - (mXaxisPaddingLeft + mXaxisPaddingRight) / 2,
            top,
            mPaintTargetLine!!
        )
        //坐标数值
        mPaintDotted?.textSize = ConvertUtils.sp2px(10f).toFloat()
        mPaintDotted?.color = ContextCompat.getColor(context, R.color.color_txt_black_30)
        // 计算文本宽高
        val fontRect = Rect()
        mPaintDotted?.getTextBounds(targetText, 0, targetText.length, fontRect)

        // The caption ends at the line's right end and sits 6 dp above it; its width comes from
        // getTextBounds.
        canvas?.drawText(
            targetText,
            mWidth - (mXaxisPaddingLeft + mXaxisPaddingRight) / 2f - fontRect.width(),
            top - ConvertUtils.dp2px(6f), mPaintDotted!!
        )
    }


}
