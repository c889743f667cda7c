/*
 * Draws a dot chart on top of BaseLineView, where each positive y value in mDataList becomes a
 * colored ring over a white filled dot at its mScaleX position, optionally joined by gray lines.
 * drawMainView walks the full list, writes each drawn model's screen x into the model and collects
 * those models in mValidDataList, which drawAllLine then uses to join points across gaps for
 * health types 6, 9 and 11. drawIndicator finds the slot under mIndicatorX, and timeValueSelect
 * builds the time label and value text, highlights the selected dot and the result is reported
 * through callBack. Dot colors come from barColorInt, keyed by healthType.
 */
package com.evdevan.chart.widget.health

import android.content.Context
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.DashPathEffect
import android.graphics.Paint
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

/**
 * 点图
 */
class NormalDotView @JvmOverloads constructor(context: Context, attrs: AttributeSet) :
    BaseLineView(context, attrs) {
    /**
     * Gray 2dp paint used for every connecting line between points, both in drawMainView and
     * drawAllLine.
     */
    private var mPaintLineIn: Paint? =null
    // 点画笔
    private var mPaintCircleTop: Paint? = null
    /**
     * White 1dp ring drawn at bigRadius around the selected point only.
     */
    private var mPaintCircleWhite: Paint? = null
    /**
     * Fill for the selected point's inner dot; its color is replaced by barColorInt's result
     * whenever that is nonzero.
     */
    private var mPaintCircleSelect: Paint? = null
    /**
     * White fill drawn at smallRadius under every data dot so the colored ring looks hollow.
     */
    private var mPaintCircleNormalWhite: Paint? = null
    private var mPaintTargetLine: Paint? = null
    /**
     * Models with y > 0 in drawing order, cleared and refilled on each drawMainView pass; each one
     * already carries its screen x, which drawAllLine reads.
     */
    private var mValidDataList: ArrayList<BaseChartModel>? = ArrayList()
    //目标线画笔
    private var mTargetPaint: Paint? = null
    // 大半径
    private var bigRadius = 5f
    // 小半径
    private var smallRadius = 4f

    /**
     * Builds all paints and the dp-based radii before the first draw.
     */
    init {
        initData()
    }

    /**
     * Radii are converted from dp here, so the 5dp ring and 4dp inner dot scale with screen
     * density.
     */
    override fun initData() {
        super.initData()
        mPaintCircleTop = Paint().apply {
            this.style = Paint.Style.STROKE
        }
        // Default ring color; drawMainView overwrites it per point when barColorInt is nonzero, so
        // the paint keeps the last point's color.
        mPaintCircleTop?.color = ContextCompat.getColor(context, R.color.color_ff3333)
        mPaintCircleTop?.strokeWidth = ConvertUtils.dp2px(1.0f).toFloat()
        mPaintCircleTop?.isAntiAlias = true
        // 大半径
        bigRadius =  ConvertUtils.dp2px(5.0f).toFloat()
        // 小半径
        smallRadius =  ConvertUtils.dp2px(4.0f).toFloat()
        mPaintCircleWhite = Paint().apply {
            this.style = Paint.Style.STROKE
        }
        mPaintCircleWhite?.strokeWidth =  ConvertUtils.dp2px(1.0f).toFloat()
        mPaintCircleWhite?.color = ContextCompat.getColor(context, R.color.white)
        mPaintCircleWhite?.isAntiAlias = true
        mPaintCircleNormalWhite = Paint().apply {
            this.style = Paint.Style.FILL_AND_STROKE
        }
        mPaintCircleNormalWhite?.strokeWidth =  ConvertUtils.dp2px(1.0f).toFloat()
        mPaintCircleNormalWhite?.color = ContextCompat.getColor(context, R.color.white)
        mPaintCircleNormalWhite?.isAntiAlias = true
        mPaintCircleSelect = Paint().apply {
            this.style = Paint.Style.FILL
        }
        mPaintCircleSelect?.color = Color.RED
        mPaintCircleSelect?.isAntiAlias = true
        mPaintLineIn = Paint().apply {
            this.style = Paint.Style.FILL
        }
        mPaintLineIn?.color = ContextCompat.getColor(context, R.color.color_txt_black_30)
        mPaintLineIn?.strokeWidth = ConvertUtils.dp2px(2.0f).toFloat()
        mPaintLineIn?.isAntiAlias = true
        mPaintTargetLine = Paint().apply {
            this.style = Paint.Style.FILL
        }
        mPaintTargetLine?.color = ContextCompat.getColor(context, R.color.color_health_target_line)
        mPaintTargetLine?.strokeWidth =  ConvertUtils.dp2px(1.0f).toFloat()
        // Dashes of 20px drawn, 20px skipped, starting at phase 0.
        mPaintTargetLine?.pathEffect = DashPathEffect(
            floatArrayOf(20f, 20f),
            0f
        )
        mPaintTargetLine?.strokeWidth =  ConvertUtils.dp2px(1.0f).toFloat()
        mPaintTargetLine?.isAntiAlias = true
        mTargetPaint = Paint(Paint.ANTI_ALIAS_FLAG).apply {
            pathEffect = DashPathEffect(
                floatArrayOf(20f, 20f),
                0f
            )
        }
        mTargetPaint?.color = ContextCompat.getColor(context, R.color.color_txt_black_30)
        mTargetPaint?.strokeWidth = 3f
        mTargetPaint?.textSize = ConvertUtils.dp2px(10.0f).toFloat()
        mTargetPaint?.isAntiAlias = true

    }

    /**
     * Returns at once when the list is null or empty; otherwise draws lines first for each point,
     * then its white dot, then its ring, so rings sit above lines drawn so far.
     */
    override fun drawMainView(canvas: Canvas?) {
        if (mDataList == null || mDataList?.isNullOrEmpty() == true) {
            return
        }
        val size = mDataList!!.size
        // tempSize counts positive points so validIndex can stop line drawing at the last one;
        // e.g. y = [3,0,5,4]: tempSize 3, point 0 has no positive neighbor, point 2 draws to point
        // 3, point 3 has validIndex 2, not below 2, so draws nothing.
        val tempValidList = mDataList!!.filter { it!!.y!! > 0f }
        val tempSize = tempValidList.size
        mValidDataList?.clear()
        // 已绘制的有效点序号
        var validIndex = 0
        for (x in 0 until size) {
            val currentChartModel = mDataList!![x]
            val nextChartModel = mDataList!![x]
            // 当前数据Y大于0才绘制
            if (currentChartModel!!.y!! > 0f) {
                // Maps maxY to mYaxisPaddingTop and minY to the bottom; e.g. maxY 100, minY 0,
                // chartHeight 200, padding 20, y 75 gives 25*200/100+20 = 70.
                val currentY = (maxY - currentChartModel.y!!) * chartHeight / (maxY - minY) + mYaxisPaddingTop
                // 设置当前X坐标
                nextChartModel!!.x = mScaleX!![x]
                mValidDataList?.add(nextChartModel)
                var nextY = 0f
                // 下一个数据存在
                var isNextExists = false
                // A line is drawn only to the immediately following index and only if its y is
                // positive, so a zero value breaks the line.
                if (x + 1 < size) {
                    val nextChartModel1 = mDataList!![x + 1]
                    if (nextChartModel1!!.y!! > 0f) {
                        isNextExists = true
                        nextY = (maxY - mDataList!![x + 1]!!.y!!) * chartHeight / (maxY - minY) + mYaxisPaddingTop
                    }
                }
                if (validIndex < tempSize - 1) {
                    // Type 6 skips adjacent lines here; drawAllLine joins its points afterwards,
                    // even across gaps.
                    if (healthType != 6) {
                        if (isNextExists) {
                            canvas?.drawLine(mScaleX!![x], currentY, mScaleX!![x + 1], nextY, mPaintLineIn!!)
                        }
                    }
                    validIndex++
                }
                // 画背景白色小圆点
                mPaintCircleNormalWhite?.let {
                    canvas?.drawCircle(mScaleX!![x], currentY, smallRadius, it)
                }
                // 画顶层圆点，Top圆点绘制比背景小圆点层级高
                mPaintCircleTop?.let {
                    // Type 0 asks barColorInt for the unselected color.
                    val barColor=barColorInt(currentChartModel.y!!,0)
                    if (barColor!=0) {
                        it.color = ContextCompat.getColor(context, barColor)
                    }
                    canvas?.drawCircle(mScaleX!![x], currentY, bigRadius, it)
                }
            }
        }
        // 按有效数据重新画所有线及背景白点
        if ((healthType == 6 || healthType == 9 || healthType == 11) && !mValidDataList.isNullOrEmpty()){
            drawAllLine(canvas)
        }
    }

    /**
     * 画所有有效数据之间的线
     */
    private fun drawAllLine(canvas: Canvas?) {
        // Relies on the x values drawMainView wrote into each model, so it must run after that
        // loop in the same pass.
        val size = mValidDataList!!.size
        for (i in 0 until size){
            val currentChartModel= mValidDataList!![i]
            val currentY = (maxY - currentChartModel!!.y!!) * chartHeight / (maxY - minY) + mYaxisPaddingTop
            if(i+1<size){
                val nextModel= mValidDataList!![i+1]
                if (nextModel!!.y!!>0){
                    val nextY= (maxY - nextModel.y!!) * chartHeight / (maxY - minY) + mYaxisPaddingTop
                    canvas?.drawLine(currentChartModel.x!!,currentY,nextModel.x!!,nextY,mPaintLineIn!!)
                }
            }
            // 画背景白色小圆点
            mPaintCircleNormalWhite?.let {
                canvas?.drawCircle(currentChartModel.x!!, currentY, smallRadius, it)
            }

        }

    }

    /**绘制指示器*/
    override fun drawIndicator(canvas: Canvas) {
        // Nothing is drawn or reported while the indicator is switched off.
        if (!isDrawIndicator) {
            return
        }
        // calculateXValue runs before mScaleX is read for the hit test.
        calculateXValue()
        // With no x positions the value is reported as "- -" and only the axis line and sliding
        // shoe are drawn.
        if (mScaleX == null || mScaleX?.size == 0) {
            callBack?.moveBackValue("", "- -", 0, "", currentDate)
            drawYLine(canvas)
            drawBottomSlidingShoe(canvas)
            return
        }
        for ((current, value) in mScaleX!!.withIndex()) {
            // Each slot accepts centre ± (hourXWidth + barWidth)/2, tested at mIndicatorX +
            // barWidth/2; e.g. centre 100, hourXWidth 20, barWidth 10 gives 85..115, so an
            // indicator at 80 hits.
            val rectXMin = value - hourXWidth / 2 - barWidth / 2
            val rectXMax = value + hourXWidth / 2 + barWidth / 2
            if (rectXMin <= mIndicatorX!! + barWidth / 2 && rectXMax >= mIndicatorX!! + barWidth / 2 ) {
                // When isMoveCenter is set the indicator snaps to the matched slot's centre.
                if (isMoveCenter) {
                    mIndicatorX = value
                }
                var currentChartModel:BaseChartModel?=null
                // A slot index beyond the data size passes a null model, so only the time label is
                // updated.
                if (mDataList!!.isNotEmpty() && mDataList!!.size> current) {
                    currentChartModel=mDataList?.get(current)
                }
                timeValueSelect(canvas, current,currentChartModel)
                break
            } else {
                showValue = "- -"
                time = "- -"
            }

        }
        callBack?.moveBackValue("", showValue, 0, time, currentDate)
        drawYLine(canvas)
        drawBottomSlidingShoe(canvas)
    }

    /**选中值相关处理*/
    private fun timeValueSelect(canvas: Canvas?,   currentSelectIndex: Int,showDataCurrent:BaseChartModel?) {
        // Slot 0 is treated as 1 for the start hour, so slots 0 and 1 both start at min2Hour(0);
        // slot 3 spans min2Hour(2*3600) to min2Hour(3*3600).
        val tempStarIndex=if(currentSelectIndex==0) 1 else currentSelectIndex
        timeStart = TimeUtils.min2Hour((tempStarIndex-1) * 60 * 60)
        timeEnd = TimeUtils.min2Hour((currentSelectIndex-1) * 60 * 60 + 60 * 60)
        time = "$timeStart-$timeEnd"
        // Health type 1 shows only the start time.
        if (healthType == 1  ) {
            time = timeStart
        }
        // For week, month and year the hour label is replaced by a date: isPrecise keeps
        // currentDate, intervalSwitching offsets startDate by lastDataIndex, otherwise by the
        // selected slot, in days or months; currentDate is updated for the callback.
        when (dataType) {
            "week",
            "month" ->{
                if (isPrecise) {
                    time = DateSupport.toString(currentDate, DATE_FORMAT)
                }else if (intervalSwitching) {
                    currentDate = Date(DateSupport.addDay(startDate.time, lastDataIndex()))
                    time = DateSupport.toString(currentDate, DATE_FORMAT)
                } else {
                    currentDate = Date(DateSupport.addDay(startDate.time, currentSelectIndex))
                    time = TimeUtils.date2String(currentDate, DATE_FORMAT)
                }
            }
            "year" -> {
                val calendar = Calendar.getInstance()
                if (isPrecise) {
                    calendar.time = currentDate
                } else if (intervalSwitching) {
                    currentDate = Date(TimeUtils.addMonth(startDate.time, lastDataIndex()))
                    calendar.time = currentDate
                }else {
                    currentDate = Date(TimeUtils.addMonth(startDate.time, currentSelectIndex))
                    calendar.time = currentDate
                }
                time = DateSupport.toString(calendar.time, MONTH_FORMAT)
            }
        }
        // Values are truncated to integers by default; type 1 outside "day" shows the y-y2 range,
        // while types 6, 9, 10 and 11 keep the decimal part.
        if (showDataCurrent != null ) {
            showValue = showDataCurrent.y!!.toInt().toString()
            if (healthType == 1 && dataType!="day"  ) {
                showValue = showDataCurrent.y!!.toInt().toString() + "-" + showDataCurrent.y2!!.toInt()
            }else if (healthType == 6 ) {
                showValue = showDataCurrent.y!!.toString()
            }else if (healthType == 9|| healthType == 10 || healthType == 11 ) {
                showValue = showDataCurrent.y!!.toString()
            }
            // Only positive values get a highlight; anything else reports "- -".
            if (showDataCurrent.y!! > 0f) {
                    val currentY = (maxY - showDataCurrent.y!!) * chartHeight / (maxY - minY) + mYaxisPaddingTop
                if (showDataCurrent.y!! > 0f) {
                    // 画白色背景圆
                    mPaintCircleWhite?.let {
                        canvas?.drawCircle(mScaleX!![currentSelectIndex], currentY, bigRadius, it)
                    }
                    // 画顶层小圆点
                    mPaintCircleSelect?.let {
                        val barColor=barColorInt(showDataCurrent.y!!,1)
                        if (barColor!=0) {
                            it.color = ContextCompat.getColor(context, barColor)
                        }
                        canvas?.drawCircle(mScaleX!![currentSelectIndex], currentY, smallRadius, it)
                    }
                }
            } else {
                //如果数据不大于0
                showValue = "- -"
            }
        }
    }

    /**根据选中/未选中设置不同的点颜色*/
    private fun barColorInt(y: Float, type: Int): Int {
                // Returns a color resource id; type 8 defers to selectColorId with the selected
                // flag, every other type gets color_focus, and callers treat 0 as keeping the
                // paint's current color.
                return when (healthType) {
                    6, 9, 11 -> R.color.color_focus
                    8 -> selectColorId(y, type)
                    else -> R.color.color_focus
                }
    }

}
