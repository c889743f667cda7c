/*
 * Builds the chart data for one row of a sport-detail list. For a chart type number it picks a
 * lazily created chart-type helper and pulls that metric's points from the result model's
 * per-second data, or lets the helper fill them. It sorts the points by x, drops repeated x values
 * and then works out the axis bounds. The bounds come first from the statistics the helper finds
 * in statisData, and from the largest and smallest y in the points when those give zero for both.
 * handleChartData binds a row with these results and hands drawing to the helper's dealWithType,
 * while hasTennisChartData runs the same steps for heart rate and pace to test whether either has
 * usable data.
 */
package com.evdevan.module.sport.detail.manage

import android.content.Context
import android.view.View
import android.widget.TextView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.sport.common.R
import com.evdevan.module.sport.detail.model.SportChartFullscreenBean
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * An itemBgType of 1 keeps full-screen click forwarding, and 2 switches the row background to the
 * rounded card drawable. motionDuration and detailType are passed unchanged to every chart-type
 * helper. With a null mSportResultModel, handleChartData only sets the tips, divider and
 * background, and findDataList and maxMin return empty data and [0, 0].
 */
class ChartManager (
    val context: Context,
    val motionDuration: Float,
    var itemBgType: Int = 1,
    val detailType: Int,
    val mSportResultModel: SportResultModel?
){

    /**
     * Passed as the last constructor argument to every chart-type helper.
     */
    private val secondValue = 60f
    private val MAX_MIN_TYPE2 = 2 // ********** 最大值、最小值 计算方式 - 传入 item 对应的 dataList
    private val MAX_MIN_TYPE1 = 1 // ********** 最大值、最小值 计算方式 - 传入 item 数据返回的统计数据

    /**
     * handleChartData copies this onto the helper only when itemBgType is 1, so it must be set
     * before rows are bound.
     */
    var onChartBigClick: ((type: SportChartFullscreenBean) -> Unit)? = null

    /**
     * Each helper is created on its first lookup through getChartTypeModel and then reused for
     * every row and every bound calculation of that type, so any state a helper keeps is shared
     * across those rows.
     */
    private val mChartTypeAltitude by lazy {
        ChartTypeAltitude(motionDuration,detailType, secondValue)
    }
    private val mChartTypeSpeed by lazy {
        ChartTypeSpeed(motionDuration,detailType, secondValue)
    }
    private val mChartTypeHeart by lazy {
        ChartTypeHeart(motionDuration,context,detailType, secondValue)
    }
    private val mChartTypeStride by lazy {
        ChartTypeStride(motionDuration,detailType, secondValue)
    }
    private val mChartTypeFrequency by lazy {
        ChartTypFrequency(motionDuration,detailType, secondValue)
    }
    private val mChartTypeVerticalStrideRatio by lazy {
        ChartTypeVerticalStrideRatio(motionDuration,detailType, secondValue)
    }
    private val mChartTypeVerticalAmplitude by lazy {
        ChartTypeVerticalAmplitude(motionDuration,detailType, secondValue)
    }
    private val mChartTypeSwolf by lazy {
        ChartTypeSwolf(motionDuration,detailType, secondValue)
    }
    private val mChartTypeTouchDownTime by lazy {
        ChartTypeTouchDownTime(motionDuration,detailType, secondValue)
    }

    /**
     * Returns true as soon as heart rate (type 1, unit "hr") or speed/pace (type 2, unit "pace")
     * has a non-zero statistics average, at least one point and bounds that are not both zero. The
     * list order decides which type is checked first.
     */
    fun hasTennisChartData(): Boolean {
        val enables = listOf(
            ChartTypeModel(1) to "hr",
            ChartTypeModel(2) to "pace"
        )
        var result = false
        for ((item, unit) in enables) {
            val dataList = findDataList(item)
            val average =
                SportResultModel.getStatisticsModel(unit, mSportResultModel?.statisData, mSportResultModel?.manuList).avg
            // A missing or non-numeric average reads as 0, so that type is skipped.
            if (average.toFloatOrNull() ?: 0f != 0f && dataList.isNotEmpty()) {
                val maxMin = maxMin(dataList, item.type)
                if (maxMin[0] != 0f || maxMin[1] != 0f) {
                    result = true
                    break
                }
            }
        }
        return result
    }


    /**
     * 展示item ui
     */
    fun handleChartData(helper: QuickViewHolder, item: ChartTypeModel, motionDurationBlock: ((motionDuration: Float) -> Unit)?) {
        // ********** 从 BaseModel 的集合 中找出那个一集合 是有用的、不等于0（有数据的） ; BaseModel 中记录画坐标时候的XY值
        val dataList = findDataList(item)
        // hasData starts from whether any point survived filtering in findDataList, and it is
        // cleared below when both bounds come out as zero.
        var hasData = dataList.isNotEmpty()
        helper.getView<TextView>(R.id.tvTips).visibility = View.GONE
        // Only the first adapter position hides the divider, so every later row is separated from
        // the one above it.
        helper.getView<View>(R.id.viewDivider).visibility = if(helper.bindingAdapterPosition != 0) View.VISIBLE else View.GONE
        if (itemBgType == 2) {
            helper.getView<View>(R.id.viewBg).setBackgroundResource(com.evdevan.xunoversea.mibrofit.base.R.drawable.base_bg_card_r30)
        }

        // Without a result model the row keeps only the hidden tips, divider and background set
        // above.
        mSportResultModel?.let { model ->
            // ********** 最大值、最小值 - 使用的是 dataList(系统画坐标的数据)
            val maxMin = maxMin(dataList, item.type)
            // ********** 都是 0 表示没有有效数据
            if (maxMin[0] == 0f && maxMin[1] == 0f) {
                hasData = false
            }

            // A type number with no helper leaves the row without a chart.
            getChartTypeModel(item.type)?.run {
                chartBigEnabled = true
                showMeanLine = model.showMeanLine == 1
                // On any other background type the callback is set to null, so a helper shared
                // with earlier rows cannot keep a previously attached callback.
                onChartBigClick = if (this@ChartManager.itemBgType == 1) this@ChartManager.onChartBigClick else null
                dealWithType(
                    model, helper, dataList, maxMin, hasData, item, model.movementType, motionDurationBlock
                )
            }
        }
    }


    /**
     * 获取最大、最小值： 【包括内部 逻辑处理 - 返回数据单位为 UI列表显示的单位】
     */
    private fun maxMin(sportDataList: List<BaseChartModel>, chartType: Int): FloatArray {
        // Both bounds start at 0, which also serves as the "no result" signal. A [0, 0] pair from
        // the statistics path triggers the point-based path, and a final [0, 0] tells callers
        // there is no data.
        var max = 0f
        var min = 0f

        // 根据 item 数据返回的统计数据
        var statisticsModel: SportStatisticsModel? = null // 统计的数据
        var bigStatisticsModel: SportStatisticsModel? = null // 统计的数据
        var movementType: Int = 0
        mSportResultModel?.let { model ->
            val statisData = model.statisData
            movementType = model.movementType
            if (!statisData.isNullOrEmpty()) {
                val chartTypeModel = getChartTypeModel(chartType)
                // Every statistics entry is scanned, but each of the two models keeps the first
                // non-null value the helper returns, so later entries never replace an earlier
                // match.
                statisData.forEach {
                    if (statisticsModel == null && chartTypeModel != null) {
                        statisticsModel = chartTypeModel.getDataModel(it)
                    }
                    if (bigStatisticsModel == null && chartTypeModel != null) {
                        bigStatisticsModel = chartTypeModel.getStatisticsModel(it)
                    }
                }
            }
        }

        var valueType = MAX_MIN_TYPE1 // 计算方式：MAX_MIN_TYPE1 或 MAX_MIN_TYPE2

        statisticsModel?.let {
            valueType = MAX_MIN_TYPE1
            // bigStatisticsModel goes in as the second statistics model, and dealWithMaxMin reads
            // it only for speed charts with detailType 10.
            val mm = dealWithMaxMin(chartType, movementType, valueType, it, bigStatisticsModel, null, null, sportDataList)
            max = mm[0]
            min = mm[1]
        }
        // *************** 最大值、最小值 - 其次：从 oneTimeDataList unit处理后的数据 取值等 ***************
        if (max == 0f && min == 0f) {
            XunLogUtil.e("【***】statisDataList 中最大值为空，再次从onTimeData中获取数据")
            statisticsModel = null
        }
        // *************** 最大值、最小值 - 最后：根据集合取出最值 (系统计算的实际画坐标)******
        if (statisticsModel == null) {
            valueType = MAX_MIN_TYPE2
            run {
                val mm = if (sportDataList.isNotEmpty()) {
                    // The !! throws if any point's y is null.
                    val maxModel = sportDataList.maxByOrNull { it.y!! }
                    val minModel = sportDataList.minByOrNull { it.y!! }
                    dealWithMaxMin(chartType, movementType, valueType, null, null, maxModel, minModel, sportDataList)
                } else {
                    // This branch is reached with max and min both 0, so an empty list yields [0,
                    // 0].
                    floatArrayOf(max, min)
                }
                max = mm[0]
                min = mm[1]
            }
        }
        XunLogUtil.e("最大值 最小值 maxMin()  max=$max min=$min")
        return floatArrayOf(max, min)
    }


    /**
     * 获取 折线图 的点集合（按 x 排序并去重）
     *
     */
    private fun findDataList(item: ChartTypeModel?): MutableList<BaseChartModel> {
        // Returned whenever there is no model or no point passes the filters, so callers always
        // get a non-null list that may be empty.
        val defaultModels: ArrayList<BaseChartModel> = ArrayList()
        var resultDataList = mSportResultModel?.let {model ->
            val dataProcessing = ArrayList<BaseChartModel>()
            // Per-second samples take priority, and the helper fills the list from its own part of
            // the model only when there are none.
            if (model.onTimeData?.isNotEmpty() == true) {
                val oneTimeDataList = model.onTimeData
                oneTimeDataList?.forEach {
                    val value = getChartTypeModel(item?.type?:0)?.getValueY(it, model) ?: 0f
                    when {
                        // Altitude (type 5) keeps any non-zero value, including negatives. Speed
                        // (type 2) with detailType 10 also keeps non-zero values so that negative
                        // speeds survive, and every other case keeps only values above 0. Each
                        // point's x is the sample's second field.
                        item?.type == 5 -> { if (value > 0 || value < 0) { dataProcessing.add(BaseChartModel(it.second.toFloat(), value)) }}
                        detailType == 10 && item?.type == 2 -> { if (value != 0f) { dataProcessing.add(BaseChartModel(it.second.toFloat(), value)) }}
                        else -> { if (value > 0f) { dataProcessing.add(BaseChartModel(it.second.toFloat(), value)) }}
                    }
                }
            } else {
                getChartTypeModel(item?.type?:0)?.findDataList(model, dataProcessing)
            }
            // Sorting by x and then keeping the first point per x works like this: points at x 3,
            // 1, 3 with y 5, 2, 7 become (1, 2) and (3, 5). sortedBy is stable, so the later point
            // at x = 3 is the one dropped.
            dataProcessing.sortedBy {it.x }.run {
                val seenX = HashSet<Float?>()
                val filteredList = mutableListOf<BaseChartModel>() // 只保留前面一个重复
                for (model in this) {
                    if (seenX.add(model.x)) {
                        filteredList.add(model)
                    }
                }
                filteredList
            }
        }
        return if (resultDataList.isNullOrEmpty()) defaultModels else resultDataList
    }




    /**
     * 处理minmax
     */
    fun dealWithMaxMin(chartType: Int, movementType: Int, valueType: Int,
        statisticsModel: SportStatisticsModel?, speedDownModel: SportStatisticsModel?, maxBaseModel: BaseChartModel?, minBaseModel: BaseChartModel?,
        sportDataList: List<BaseChartModel>): FloatArray {
        // With MAX_MIN_TYPE1, statisticsModel must be non-null. With MAX_MIN_TYPE2, both base
        // models and their y must be non-null, or the !! calls throw.
        val result = FloatArray(2)
        result[0] = 0f   // max
        result[1] = 0f   // min
        // 速度/配速 图表
        if (chartType == 2) {
            // Only speed charts (chartType 2) vary by detailType, and all other chart types return
            // the raw max and min.
            when (detailType) {
                2, 10, 12, 13 -> {
                    var max: Float = if (valueType == MAX_MIN_TYPE1) {
                        statisticsModel!!.max.toFloat()
                    } else {
                        maxBaseModel?.y!!
                    }
                    var min: Float = if (valueType == MAX_MIN_TYPE1) {
                        statisticsModel!!.min.toFloat()
                    } else {
                        minBaseModel?.y!!
                    }
                    // 自由潜水：下降速度单独统计，与上升速度比较后重新确定最大、最小值
                    if(detailType == 10){
                        val minSpeedDown = if (speedDownModel != null) {
                            speedDownModel.max?.toFloat() ?: 0f
                        } else {
                            XunLogUtil.e("自由潜水 没有下降速度 speedDownModel = $speedDownModel ")
                            0f
                        }
                        XunLogUtil.e("自由潜水 速度 max = $max")
                        XunLogUtil.e("自由潜水 速度 minSpeedDown = $minSpeedDown")
                        // 通过对比，取最大的为重新的最大、最小值
                        val maxValue = max.coerceAtLeast(kotlin.math.abs(minSpeedDown))
                        max = maxValue
                        min = -maxValue
                        XunLogUtil.e("潜水最大、最小值 重新计算后 max = $max min=$min")
                    }

                    // Statistics values are divided by 60, passed through minKm2kmH and rounded by
                    // MathUtils.parseFloat(…, 2, 1), while list values are already in chart units
                    // and pass through unchanged. A max of 0 or less becomes 0.
                    var newMax = if (max > 0) {
                        if (valueType == MAX_MIN_TYPE2) max else
                         run { MathUtils.parseFloat(UnitConvertUtils.getInstance().minKm2kmH(max / 60f), 2, 1) }
                    } else 0f

                    // min is converted whenever it is not exactly 0, so a negative bound from the
                    // free-diving mirror is kept.
                    var newMin = if (min.compareTo(0f) != 0) {
                        if (valueType == MAX_MIN_TYPE2) min else run { MathUtils.parseFloat(UnitConvertUtils.getInstance().minKm2kmH(min / 60f), 2, 1) }
                    } else 0f


                    // 自由潜水：换算后的统计最大值与数据列表（m/s）中的最大值比较，取较小者作为上下界
                    if(detailType == 10){
                        // For free diving, a statistics newMax goes through kmH2ms, and newMax is capped at the largest
                        // y in the list, and the range is then mirrored around zero.
                        sportDataList.maxByOrNull { it.y!! }?.run {
                            XunLogUtil.e("dataListMax m/s = $y maxswitch=$newMax")
                            y?.let {
                                val convertMax = if (valueType == MAX_MIN_TYPE2) newMax else UnitConvertUtils.getInstance().kmH2ms(newMax)
                                XunLogUtil.e("转换前maxSwitch =$newMax 转换后convertMax=$convertMax")
                                // 转换后进行重新比较统计中的值
                                newMax = convertMax.coerceAtMost(it)
                                // For MAX_MIN_TYPE2 points with y from -0.8 to 1.3, the steps
                                // above give max 1.3 and min -1.3. The cap keeps 1.3, and the
                                // result is [1.3, -1.3].
                                newMin = -newMax
                                XunLogUtil.e("潜水 重新比较 dataList与static中的最大值 ，重新赋值 maxswitch=$newMax minswitch=$newMin")
                            }
                        }
                    }

                    // Ordering the pair puts the larger value first, whatever the conversions did
                    // to the signs.
                    result[0] = newMax.coerceAtLeast(newMin)
                    result[1] = newMax.coerceAtMost(newMin)
                    XunLogUtil.e("最大值 最小值 valueType=$valueType 取 ========= chartType=$chartType (配速 -> 速度) max=$max(转换后=${result[0]}) min=$min(转换后=${result[1]})")
                }
                7, 8 -> {
                    val max: Float = if (valueType == MAX_MIN_TYPE1) {
                        // Statistics values for these detail types are divided by 10 before use,
                        // and list values are not.
                        statisticsModel!!.max.toFloat() / 10
                    } else {
                        maxBaseModel?.y!!
                    }
                    val min: Float = if (valueType == MAX_MIN_TYPE1) {
                        statisticsModel!!.min.toFloat() / 10
                    } else {
                        minBaseModel?.y!!
                    }
                    // Here the pair is stored smaller-first, the reverse of the order used for
                    // detailTypes 2, 10, 12 and 13. A statistics max of 60 and min of 40 give
                    // [4.0, 6.0].
                    result[0] = min.coerceAtMost(max)
                    result[1] = min.coerceAtLeast(max)
                    XunLogUtil.e("最大值 最小值从valueType=$valueType 取 ========= chartType=$chartType (配速) max=${result[0]} min=${result[1]}")
                }
                else -> {
                    val max: Float = if (valueType == MAX_MIN_TYPE1) {
                        statisticsModel!!.max.toFloat()
                    } else {
                        maxBaseModel?.y!!
                    }
                    val min: Float = if (valueType == MAX_MIN_TYPE1) {
                        statisticsModel!!.min.toFloat()
                    } else {
                        minBaseModel?.y!!
                    }
                    // Uses the same smaller-first order as detailTypes 7 and 8, without the
                    // division.
                    result[0] = min.coerceAtMost(max)
                    result[1] = min.coerceAtLeast(max)
                    XunLogUtil.e("else 最大值 最小值从valueType=$valueType 取 ========= chartType=$chartType (配速) max=${result[0]} min=${result[1]}")
                }
            }
        } else {
            // Other chart types take the values as they are and unsorted, so result[0] holds max
            // even when it is below min.
            val max: Float = if (valueType == MAX_MIN_TYPE1) {
                statisticsModel!!.max.toFloat()
            } else {
                maxBaseModel?.y!!
            }
            result[0] = max
            val min: Float = if (valueType == MAX_MIN_TYPE1) {
                statisticsModel!!.min.toFloat()
            } else {
                minBaseModel?.y!!
            }
            result[1] = min
        }
        return result
    }


    /**
     * 获取类型 类
     */
    private fun getChartTypeModel(type: Int): BaseCharType? {
        // Maps chart type numbers 1 to 9 to their helpers. Any other number gives null, which
        // leaves that chart with no points, no statistics, [0, 0] bounds and no drawing.
        return when(type){
            5 -> {mChartTypeAltitude}
            6 -> {mChartTypeSwolf}
            9 -> {mChartTypeVerticalStrideRatio}
            8 -> {mChartTypeVerticalAmplitude}
            7 -> {mChartTypeTouchDownTime}
            1 -> {mChartTypeHeart}
            2 -> {mChartTypeSpeed}
            3 -> {mChartTypeFrequency}
            4 -> {mChartTypeStride}
            else -> null
        }
    }
}
