/*
 * Binds one sport-detail chart item from precomputed values: titles, unit, labels, axes, chart
 * view, target line, item height and an optional fullscreen entry. Subclasses extract data through
 * the abstract methods and call dealWith, which reads the three public settings at bind time, so
 * they must be set before it runs. A heat chart (detailType 12 or 13 with chartType 2) is turned
 * into a value-frequency histogram and drawn by SpeedSwingView. Every other chart goes to
 * PolylineView. The same axis, flags and target line drawn inline are copied into the bean passed
 * to onChartBigClick.
 */
package com.evdevan.module.sport.detail.manage

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.detail.PolylineView
import com.evdevan.chart.widget.detail.SpeedSwingView
import com.evdevan.module.sport.common.R
import com.evdevan.module.sport.detail.model.SportChartFullscreenBean
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.module.sport.widget.HealthDataPanelView
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import kotlin.math.roundToInt

/**
 * 功能
 * 1.提供获取最大最小值，加减速所需的axisX和axisY
 * 2.设置topTitle，leftUnit，middleCenterTopStr，middleLeftRightBottomStr desc  等
 */
abstract class BaseCharType(

    /**
     * 运动时长
     */
    val motionDuration: Float,

    /**
     * 运动类型
     */
    val detailType: Int,

    /**
     * 运动时长除以该值后用于计算X轴刻度
     */
    val secondValue: Float = 60F

) {

    /**
     * Only one of several conditions for showing ivChartBig; changing it has no effect until
     * dealWith runs again.
     */
    var chartBigEnabled: Boolean = false

    /**
     * Read once per bind and captured in the click listener, so assigning a new lambda later does
     * not affect items already bound.
     */
    var onChartBigClick: ((SportChartFullscreenBean) -> Unit)? = null

    /**
     * When true, both the inline PolylineView and the fullscreen bean get a target line from
     * resolveTargetLine; otherwise the line value is 0 with empty text.
     */
    var showMeanLine = false

    /**
     * 拿到类型
     */
    abstract fun dealWithType(
        mSportResultModel: SportResultModel? = null,
        helper: QuickViewHolder? = null,
        dataList: MutableList<BaseChartModel>? = null,
        maxMinArray: FloatArray? = null,
        clItemVisible: Boolean? = null,
        item: ChartTypeModel? = null,
        movementType: Int? = null,
        motionDurationBlock: ((Float) -> Unit)?
    )

    /**
     * 数据处理
     */
    fun dealWith(
        helper: QuickViewHolder?,
        titleStrKey: Int,
        unitStrKey: Int,
        labelXStrKeyL: Int,
        labelXStrKeyR: Int,
        labelYStrKey: Int,
        labelGp1Key: Int,
        labelGp2Key: Int,
        valueGp1: String,
        valueGp2: String,
        max: Float,
        min: Float,
        dataList: List<BaseChartModel?>?,
        isShowLine: Boolean = false ,
        isShowHearRateZone:  Boolean = false,
        clItemVisible: Boolean = true,
        isShowSpeedUnitY: Boolean = false,
        chartType: Int? = 0,
        avg: String = "0",
    ) {
    // Copied into vars because a flat range (max equal to min) gets one bound replaced by 0 below.
    var maxValue = max
    var minValue = min
    // All lookups go through a nullable helper; with a null helper every view write is skipped,
    // but the avg parsing below still runs.
    val tvTitle = helper?.getView<TextView>(R.id.tvTitle)
    val tvUnit = helper?.getView<TextView>(R.id.tvUnit)
    val hdpView = helper?.getView<HealthDataPanelView>(R.id.hdpView)

    val tvLabelY = helper?.getView<TextView>(R.id.tvLabelY)
    val polylineView = helper?.getView<PolylineView>(R.id.polylineView)
    val mSpeedSwingView = helper?.getView<SpeedSwingView>(R.id.mSpeedSwingView)

    val tvLabelX = helper?.getView<TextView>(R.id.tvLabelX)
    val tvLine = helper?.getView<View>(R.id.tvLine)

    val rlHeart = helper?.getView<RelativeLayout>(R.id.rlHeart)
    val clItem = helper?.getView<ConstraintLayout>(R.id.clItem)
    val ivChartBig = helper?.getView<ImageView>(R.id.ivChartBig)

    var orderBy=""
    var yAxisZero=false
    var peakMode=false
    var zeroBoundary=false
    val isHeatChart = (detailType == 12||detailType == 13)&&chartType==2

    // detailType 10 tunes PolylineView: chartType 5 requests ascending Y text and a zero label,
    // and chartType 2 enables peak mode, a zero boundary and the zero label. These same flags are
    // stored in the fullscreen bean.
    if(detailType==10){
        if(chartType==5){
            orderBy="order_asc"
            yAxisZero=true
        }else if(chartType==2){
            peakMode=true
            zeroBoundary=true
            yAxisZero=true
        }
    }


    // X轴刻度
    var xAxis = CommonUtils.getXaxisHeatSportDetailed(motionDuration / secondValue)


    // 热力图：按取整后的Y值统计出现次数
    var dataListL: ArrayList<BaseChartModel> = arrayListOf()
    // Builds a histogram keyed by each point's y value after roundToInt and
    // CommonUtils.roundLastDigit; e.g. keys "70","70","80" give counts {70:2, 80:1}.
    if (isHeatChart && null != dataList && dataList.isNotEmpty()) {
        val dataMap = HashMap<String, Int>()

        dataList.forEachIndexed { index, baseChartModel ->
            val dataListY = baseChartModel!!.y!!
            val y = CommonUtils.roundLastDigit(dataListY.roundToInt()).toString()
            if (dataMap.containsKey(y)) {
                var yCout = dataMap[y]
                yCout = yCout?.plus(1)
                if (null != yCout) {
                    dataMap[y] = yCout
                }
            } else {
                dataMap[y] = 1
            }
        }
        // This local shadows the outer maxValue and holds the highest count; the X axis is rebuilt
        // from it, replacing the time-based axis.
        val maxValue = dataMap.maxOf { it.value }
        xAxis =  CommonUtils.getXaxisFrequency( maxValue.toFloat())
        // HashMap iteration order is unspecified, so histogram points are added in no particular
        // order; each is built from the count and then the bucket value.
        for ((key, value) in dataMap) {
            dataListL.add(BaseChartModel(value.toFloat(), key.toFloat()))
        }

    }

    // Avoids a zero-height range: e.g. max=min=50 normally becomes 50 and 0, while detailType 1 or
    // 3 with chartType 2 zeroes max instead. The ordering in the next call makes both give 50 and
    // 0.
    if((maxValue == minValue) &&
        !((detailType ==  1 ||
        detailType ==  3)
        && chartType == 2)
    ){
        minValue = 0F
    }else if((maxValue == minValue) &&
        ((detailType ==  1 ||
                detailType ==  3)
                && chartType == 2)
    ){
        maxValue = 0F
    }

    // The larger bound is always passed first, whichever of the two holds it.
    var yAxis: FloatArray? = CommonUtils
        .getYaxisHeatSportDetailed(
            if(maxValue > minValue) maxValue else minValue,
            if(maxValue < minValue) maxValue else minValue,
            orderBy
        )

        //左边标题
        tvTitle?.text = StringDao.getStringId(titleStrKey)
        //单位
        tvUnit?.text = if (unitStrKey == 0) "" else "(${StringDao.getStringId(unitStrKey)})"
        // chartType 9 overrides the unit text with a percent sign, whatever unitStrKey is.
        if(chartType == 9){
            tvUnit?.text = "(%)"
        }
        //中间value左边
        tvLabelX?.text =
            "${StringDao.getStringId(labelXStrKeyL)}(${StringDao.getStringId(labelXStrKeyR)})"
        //中间value下边
        tvLabelY?.text = StringDao.getStringId(labelYStrKey)

        // Kept in locals because the fullscreen bean reuses them; the !! there throws if StringDao
        // returned null.
        val  middleLeftRightBottomStr = StringDao.getStringId(labelGp1Key)
        val  middleCenterTopStr = StringDao.getStringId(labelGp2Key)

        //传（四个TextView）
        hdpView?.setText(
            0,
            middleLeftRightBottomStr,
            0,
            middleCenterTopStr,
            ""
        )
        hdpView?.setValue(valueGp1, valueGp2)
        // Nothing is drawn or hidden unless both axes were produced.
        if (xAxis != null && yAxis != null) {
            // The heat chart draws the histogram in dataListL, not the raw dataList.
            if (isHeatChart) {
                //图表
                polylineView?.visibility = View.INVISIBLE
                mSpeedSwingView?.visibility = View.VISIBLE
                mSpeedSwingView?.initViewAndInitialData("other", xAxis, yAxis)
                mSpeedSwingView?.setDataAndRefresh(yAxis, dataListL)
            } else {
                //图表
                polylineView?.visibility = View.VISIBLE
                mSpeedSwingView?.visibility = View.INVISIBLE
                // Assigned only when detailType 10 with chartType 5 set it.
                if(orderBy.isNotEmpty()){
                    polylineView?.yTextOrderBy = orderBy
                }
                polylineView?.isDrawYScaleZeroText = yAxisZero

                // The flags, duration and target line are all assigned before setDataAndRefresh,
                // which is the last call in this branch.
                polylineView?.initViewAndInitialData("other", xAxis, yAxis)
                //设置运动时间
                polylineView?.motionDuration = motionDuration

                polylineView?.isShowSpeedUnitY = isShowSpeedUnitY
                polylineView?.isZeroBoundary = zeroBoundary
                polylineView?.isYTextValuePositiveWholeNumber = peakMode

                // 显示目标虚线
                val (targetValue, targetText) =
                    if (showMeanLine) {
                        resolveTargetLine(avg, valueGp1, yAxis.toList(), isShowSpeedUnitY)
                    } else {
                        0f to ""
                    }
                polylineView?.targetLineValue = targetValue
                polylineView?.targetText = targetText

                polylineView?.setDataAndRefresh(yAxis, dataList as ArrayList<BaseChartModel>?)
            }

        }

        tvLine?.visibility = if (isShowLine) View.VISIBLE else View.GONE
        rlHeart?.visibility = if (isShowHearRateZone) View.VISIBLE else View.GONE


        // 是否展示整个心率区间的item
        var visibleClIt = clItemVisible
        // An average of zero (e.g. "0" or "0.0") hides the item even when the caller asked to show
        // it.
        if(avg.toFloat() == 0f){
            visibleClIt = false
        }
        // The item is collapsed to height 0 instead of GONE. Each bind creates fresh LayoutParams,
        // replacing whatever params the item had.
        if(visibleClIt){
            val layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
            clItem?.layoutParams = layoutParams
        }else{
            val layoutParams = ConstraintLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                0
            )
            clItem?.layoutParams = layoutParams
        }

        // ───── 图表内容放大入口 ─────
        val yAxisList = yAxis?.toList().orEmpty()
        // Null points are dropped so the fullscreen bean gets a non-null list.
        val dataListSafe = dataList?.filterNotNull().orEmpty()
        // The enlarge icon requires the setting, a visible item, a non-heat chart and non-empty
        // axis and data.
        val bigEligible = chartBigEnabled
                && visibleClIt
                && !isHeatChart
                && yAxisList.isNotEmpty()
                && dataListSafe.isNotEmpty()

        ivChartBig?.visibility = if (bigEligible) View.VISIBLE else View.GONE

        if (bigEligible && onChartBigClick != null) {
            // Texts are read back from the views now, so the bean holds what was displayed at bind
            // time.
            val titleText = tvTitle?.text?.toString().orEmpty()
            val unitText = tvUnit?.text?.toString().orEmpty()
            val labelXText = tvLabelX?.text?.toString().orEmpty()
            val labelYText = tvLabelY?.text?.toString().orEmpty()
            val (meanValue, meanText) = if (showMeanLine) {
                resolveTargetLine(avg, valueGp1, yAxisList, isShowSpeedUnitY)
            } else {
                0f to ""
            }
            // Captured locally so the listener keeps this callback even if the property changes
            // later.
            val callback = onChartBigClick
            ivChartBig?.isClickable = true
            ivChartBig?.setOnClickListener {
                callback?.invoke(
                    SportChartFullscreenBean(
                        chartType = chartType ?: 0,
                        detailType = detailType,
                        title = titleText,
                        unit = unitText,
                        labelX = labelXText,
                        labelY = labelYText,
                        labelGp1 = middleLeftRightBottomStr!!,
                        labelGp2 = middleCenterTopStr!!,
                        valueGp1 = valueGp1,
                        valueGp2 = valueGp2,
                        motionDuration = motionDuration,
                        yAxis = yAxisList,
                        points = dataListSafe,
                        targetLineValue = meanValue,
                        targetText = meanText,
                        isShowSpeedUnitY = isShowSpeedUnitY,
                        yTextOrderBy = orderBy,
                        isDrawYScaleZeroText = yAxisZero,
                        yTextValuePositiveWholeNumber = peakMode,
                        isZeroBoundary = zeroBoundary,
                    )
                )
            }
        } else {
            // Clears the listener so a reused view holder cannot open a previously bound chart.
            ivChartBig?.setOnClickListener(null)
            ivChartBig?.isClickable = false
        }
    }

    /**
     * 解析目标虚线要显示的 (value, text)：
     * - value 取 avg；avg 大于 0 但不在 Y 轴范围 [yMin, yMax] 内时，改用大于 0 的 valueGp1；
     * - value 不大于 0 → 不显示；
     * - text 取 valueGp1；非速度图且 value 为整数时取 value 的整数形式。
     */
    private fun resolveTargetLine(
        avg: String,
        valueGp1: String,
        yAxisList: List<Float>,
        speed: Boolean,
    ): Pair<Float, String> {
        // An unparsable avg counts as 0, which hides the line. Example: avg "120", axis 0..100 and
        // valueGp1 "95" switch to 95 with text "95". If valueGp1 is "abc", it stays 120 and the
        // text becomes "120".
        var targetValue = avg.toFloatOrNull() ?: 0f
        val minY = yAxisList.minOrNull() ?: 0f
        val maxY = yAxisList.maxOrNull() ?: 0f
        // 不在轴范围则 fallback 到当前健康数据
        if (targetValue > 0f &&
            yAxisList.isNotEmpty() &&
            !(minY <= targetValue && targetValue <= maxY)
        ) {
            // The fallback is used only if valueGp1 parses to a positive number; otherwise the
            // out-of-range avg is kept.
            valueGp1.toFloatOrNull()?.takeIf { it > 0f }?.let { targetValue = it }
        }
        if (targetValue <= 0f) return 0f to ""
        var targetText = valueGp1
        if (!speed) {
            val intValue = targetValue.toInt()
            // Whole numbers are shown without decimals, e.g. 72.0 gives "72", while 72.5 keeps the
            // valueGp1 text. Speed charts always keep valueGp1.
            if (targetValue == intValue.toFloat()) {
                targetText = intValue.toString()
            }
        }
        return targetValue to targetText
    }

    /**
     * Implemented by subclasses; both arguments are nullable, so implementations must handle
     * missing result data or a missing target list.
     */
    abstract fun findDataList(sportResultModel: SportResultModel?, dataList: MutableList<BaseChartModel>?)

    /**
     * Implemented by subclasses; takes and may return null.
     */
    abstract fun getDataModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel?

    abstract fun getStatisticsModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel?

    abstract fun getValueY(onTimeDataBean: SportResultModel.OnTimeDataBean, sportResultModel: SportResultModel?): Float
}
