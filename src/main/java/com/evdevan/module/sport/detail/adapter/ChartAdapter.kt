/*
 * Binds each ChartTypeModel row of a sport-detail list to a curve panel. convert builds the row's
 * points with findDataList and derives a Y range with maxMin, which calls dealwidthMaxMin. It then
 * passes both to a per-type dealwith* method, and every one of those funnels into dealWith, which
 * fills the titles and summary values and draws a PolylineView or SpeedSwingView. All of this
 * reads the shared mSportResultModel and the detailType fixed at construction; detailType, and
 * movementType when detailType is 11, choose unit conversions and labels. motionDuration comes
 * from the record's menu list, sets the X span, and can be lengthened by the heart-rate row until
 * updateModel swaps the record.
 */
package com.evdevan.module.sport.detail.adapter

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.chart.widget.detail.PolylineView
import com.evdevan.chart.widget.detail.SpeedSwingView
import com.evdevan.module.sport.R
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.module.sport.widget.HealthDataPanelView
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlin.math.roundToInt
import leo.work.support.Support.Common.RecyclerSupport

/**
 * 运动详情-体育图表适配器
 */
class ChartAdapter(
    var dataList: MutableList<ChartTypeModel>,
    private var mSportResultModel: SportResultModel?,
    val context: Context,
    private val detailType: Int
) : BaseQuickAdapter<ChartTypeModel, BaseViewHolder>(
    R.layout.sport_item_adatper_detailed_chart,
    dataList
) {

    /**
     * Seconds per minute. It turns minute-based X values into seconds (a floatX of 2.5 becomes x =
     * 150), turns motionDuration back into minutes for the X axis, and scales the per-100 m pace
     * values.
     */
    private val secondValue = 60f

    //运动持续时间
    private var motionDuration = SportResultModel.getMenuValue("motionDuration", mSportResultModel?.manuList)!!.toFloat()

    /**
     * maxMin always tries MAX_MIN_TYPE1 first. It falls back to MAX_MIN_TYPE2, the y of the
     * highest and lowest curve points, only when the statistics path gives 0 for both bounds.
     */
    companion object {
        //最大值、最小值取值方式：1 取统计项，2 取曲线数据
        private const val MAX_MIN_TYPE1 = 1
        private const val MAX_MIN_TYPE2 = 2
    }

    /**
     * Replaces the record used by every later bind and recomputes motionDuration from its
     * "motionDuration" menu entry; the !! throws if getMenuValue returns null. This also discards
     * any lengthening dealwidthHeart applied for the previous record. Rows that are already bound
     * keep their content until the adapter rebinds them.
     */
    fun updateModel(mSportResultModel: SportResultModel?) {
        this.mSportResultModel = mSportResultModel
        this.motionDuration = SportResultModel.getMenuValue("motionDuration", mSportResultModel?.manuList)!!.toFloat()
    }

    /**
     * Binds one row: the points come from findDataList, the bounds from maxMin, and the row is
     * then handed to the handler for item.type. With no record loaded, only the tips and the
     * divider are set. Types outside 1 to 9 get no further binding.
     */
    override fun convert(helper: BaseViewHolder, item: ChartTypeModel) {
        val sportDataList = findDataList(item)
        val shouldDeal = sportDataList.isNotEmpty()
        // Hidden on every bind because rows are recycled; only dealwidthHeart shows it again, for
        // detailType 7 and 8.
        helper.getView<TextView>(R.id.tvTips).visibility = View.GONE
        // No divider above the first row.
        helper.getView<View>(R.id.viewDivider).visibility =
            if (helper.absoluteAdapterPosition != 0) View.VISIBLE else View.GONE
        mSportResultModel?.let { model ->
            val maxMin: FloatArray = maxMin(sportDataList,item.type)
            // isNotNull becomes dealWith's clItemVisible. It is true only when there are points
            // and at least one bound is non-zero. Example: points present but bounds [0, 0] give
            // false, so dealWith collapses the row to zero height.
            val isNotNull : Boolean
            if(maxMin[0]!= 0f || maxMin[1]!= 0f){
                isNotNull = shouldDeal
            }else {
                isNotNull = shouldDeal && false
            }
            // The type numbers match onTimeValue: 1 heart rate, 2 speed, 3 step frequency, 4 step
            // distance, 5 altitude, 6 swolf, 7 touch time, 8 amplitude, 9 stride ratio.
            when (item.type) {
                1 -> {
                    dealwidthHeart(model,helper, sportDataList, maxMin, isNotNull)
                }
                2 -> {
                    dealwithSpeed(helper, sportDataList, maxMin, isNotNull, item, model.movementType)
                }
                3 -> {
                    dealwithStepFrequency(helper, sportDataList, maxMin, isNotNull)
                }
                4 -> {
                    dealwithStride(helper, sportDataList, maxMin, isNotNull)
                }
                5 -> {
                    dealwithAltitude(helper, sportDataList, maxMin, isNotNull, item)
                }
                6 -> {
                    dealwithSwolf(helper, sportDataList, maxMin, isNotNull)
                }
                7 -> {
                    dealWithTouchDownTime(helper, sportDataList, maxMin, isNotNull)
                }
                8 -> {
                    dealWithVerticalAmplitude(helper, sportDataList, maxMin, isNotNull)
                }
                9 -> {
                    dealWithVerticalStrideRatio(
                        helper,
                        sportDataList,
                        maxMin,
                        isNotNull,
                        item
                    )
                }
                else -> {
                }
            }
        }
    }

    /**
     * Reads the field of one per-second sample that belongs to a chart type. Type 2 goes through
     * speedValue for unit conversion. A null or unknown type yields 0, which findDataList then
     * drops, except for type 5 and the detailType 10 speed chart, which keep any non-zero value.
     */
    private fun onTimeValue(bean: SportResultModel.OnTimeDataBean, type: Int?): Float {
        return when (type) {
            1 -> {
                bean.heartRate.toFloat()
            }
            2 -> speedValue(bean)
            3 -> {
                bean.stepFrequency.toFloat()
            }
            4 -> {
                bean.stepDistance.toFloat()
            }
            5 -> {
                bean.altitude.toFloat()
            }
            6 -> {
                bean.swolf.toFloat()
            }
            7 -> {
                bean.timeTouch.toFloat()
            }
            8 -> {
                bean.amplitude.toFloat()
            }
            9 -> {
                bean.ratioStride.toFloat()
            }
            else -> {
                0f
            }
        }
    }

    /**
     * Converts a sample's raw speed into the value the speed chart plots for this detailType.
     * Branches that call kmH2sKm return 0 for zero or negative speed, and detailTypes not listed
     * return 0, so findDataList discards those samples.
     */
    private fun speedValue(bean: SportResultModel.OnTimeDataBean): Float {
        return if (detailType == 1
            || detailType == 3
        ) {
            // detailType 1 and 3 plot the kmH2sKm value directly, so the curve is a pace on which
            // a smaller number is faster.
            val speed = bean.speed.toFloat()
            if (speed > 0) {
                UnitConvertUtils.getInstance().kmH2sKm(speed).toFloat()
            } else {
                0f
            }
        } else if (detailType == 2) {
            bean.speed.toFloat()

        } else if (detailType == 7
            || detailType == 8
        ) {
            // detailType 7 and 8 divide the kmH2sKm result by 10 and then by 60; dealwidthMaxMin
            // multiplies curve values by 60 again for these types. Example: a kmH2sKm result of
            // 3600 plots as 3600 / 10 / 60 = 6.
            val speed = bean.speed.toFloat()
            if (speed > 0) {
                (UnitConvertUtils.getInstance().kmH2sKm(speed) / 10).toFloat() / secondValue
            } else {
                0f
            }

        } else if (detailType == 100) {
            // For positive speed, dividing by secondValue and multiplying back leaves the kmH2sKm
            // result, up to float rounding: 360 becomes 6 and then 360 again.
            val speed = bean.speed.toFloat()
            var bean_value = if (speed > 0) {
                (UnitConvertUtils.getInstance().kmH2sKm(speed)).toFloat() / secondValue
            } else {
                0f
            }
            bean_value *= secondValue
            bean_value
        } else if (detailType == 10) {
            val speed = bean.speed.toFloat()
            // Only an exact zero returns early. Negative speeds also go through kmH2ms, and
            // findDataList keeps non-zero values for this chart, so the curve can go below zero.
            if (speed == 0f) {
                return 0f
            }
            UnitConvertUtils.getInstance().kmH2ms(speed)
        } else if (detailType == 11) {
            // detailType 11 follows the record's movementType: 16 is handled like detailType 1 and
            // 3, 47 plots the raw value like detailType 2, and 59 is handled like detailType 7 and
            // 8. Any other movement type plots 0 for every sample.
            when (mSportResultModel?.movementType) {
                16 -> {
                    val speed = bean.speed.toFloat()
                    if (speed > 0)
                        UnitConvertUtils.getInstance().kmH2sKm(speed).toFloat() else 0f
                }
                47 -> {
                    bean.speed.toFloat()
                }
                59 -> {
                    val speed = bean.speed.toFloat()
                    if (speed > 0) {
                        (UnitConvertUtils.getInstance().kmH2sKm(speed) / 10).toFloat() / secondValue
                    } else {
                        0f
                    }
                }
                else -> {
                    0f
                }
            }
        } else if (detailType == 12
            || detailType == 13
        ) {
            // Raw values for detailType 12 and 13. dealWith later turns them into a frequency
            // distribution instead of a time curve.
            bean.speed.toFloat()
        } else {
            0f
        }
    }

    /**
     * Collects the (x, y) points for one row. Per-second onTimeData is preferred, with x taken
     * from each sample's second field. Only when that list is null or empty does it fall back to
     * the record's lists for heart rate, step frequency, stride and altitude, whose floatX is
     * multiplied by 60. Other types have no fallback list and return an empty list. The result is
     * sorted by x, has one point per x and is never null.
     */
    private fun findDataList(item: ChartTypeModel?): List<BaseChartModel> {
        var dataList = ArrayList<BaseChartModel>()
        mSportResultModel?.let { model ->
            if (!model.onTimeData.isNullOrEmpty()) {
                model.onTimeData.forEach {
                    val showTypeValue = onTimeValue(it, item?.type)
                    // Altitude keeps every non-zero value, including negatives, and the detailType
                    // 10 speed chart does the same so negative speeds stay. Every other case keeps
                    // strictly positive values only, so zero readings are not plotted.
                    if (item != null && item.type == 5) {
                        if (showTypeValue > 0 || showTypeValue < 0) {
                            dataList.add(BaseChartModel(it.second.toFloat(), showTypeValue))
                        }
                    } else if (detailType == 10
                        && item != null && item.type == 2
                    ) {
                        //速度为0的点不显示
                        if (showTypeValue != 0f) {
                            dataList.add(BaseChartModel(it.second.toFloat(), showTypeValue))
                        }
                    } else if (showTypeValue > 0) {
                        dataList.add(BaseChartModel(it.second.toFloat(), showTypeValue))
                    }
                }

            } else {
                // In the fallback lists, points whose floatY is 0 are skipped, and negatives are
                // skipped as well except for altitude. Example: floatX 1.5 with floatY 132 becomes
                // the point (90, 132).
                when (item?.type) {
                    1 -> {
                        if (!model.heartRateList.isNullOrEmpty()) {
                            model.heartRateList.forEach {
                                if (it.floatY > 0) {
                                    dataList.add(BaseChartModel(it.floatX * secondValue, it.floatY))
                                }
                            }
                        }

                    }
                    3 -> {
                        if (!model.stepFrequencyList.isNullOrEmpty()) {
                            model.stepFrequencyList.forEach {
                                if (it.floatY > 0) {
                                    dataList.add(BaseChartModel(it.floatX * secondValue, it.floatY))
                                }
                            }
                        }

                    }
                    4 -> {
                        if (!model.stepDistanceList.isNullOrEmpty()) {
                            model.stepDistanceList.forEach {
                                if (it.floatY > 0) {
                                    dataList.add(BaseChartModel(it.floatX * secondValue, it.floatY))
                                }
                            }
                        }

                    }
                    5 -> {
                        if (!model.altitudeList.isNullOrEmpty()) {
                            model.altitudeList.forEach {
                                if (it.floatY > 0 || it.floatY < 0) {
                                    dataList.add(BaseChartModel(it.floatX * secondValue, it.floatY))
                                }
                            }
                        }
                    }
                }
            }
            //按x排序，把x有重复的清除
            dataList = dataList.sortedBy { it.x }.distinctBy { it.x }
                .toCollection(ArrayList())

        }
        // sortedBy is stable and distinctBy keeps the first point for each x. So two samples at x
        // = 30 with y 120 and then 125 leave only y 120. dataList cannot be null here; this check
        // only swaps in a fresh empty list.
        if (dataList.isNullOrEmpty()) {
            dataList = ArrayList()
        }
        return dataList
    }

    /**
     * Returns [max, min] for the row's Y range and summary labels. It first looks for the
     * statistics entry whose type string matches the chart type and asks dealwidthMaxMin for
     * bounds from it. If there is no such entry, or both bounds come out 0, it uses the curve's
     * extreme points instead. The pair is not always ordered high to low: pace charts return the
     * faster, smaller value in max.
     */
    private fun maxMin(
        sportDataList: List<BaseChartModel>,
        chartType: Int
    ): FloatArray {
        // Holds the matched statistics entry for every chart type, not only pace. When several
        // entries share a type string, the last one in statisData wins because forEach keeps
        // overwriting it.
        var paceStatisModel: SportStatisticsModel? = null
        var speedDownStatisModel: SportStatisticsModel? = null
        var max = 0.0f
        var min = 0.0f
        var movementType = 0
        var statisDataExOk = false
        mSportResultModel?.let { model ->
            val statisDataList = model.statisData
            movementType = model.movementType
            if (!statisDataList.isNullOrEmpty()) {
                //按图表类型找到对应的统计项
                statisDataList.forEach {
                    when (chartType) {
                        1 -> {
                            if (it.type == "hr") {
                                paceStatisModel = it
                            }
                        }
                        2 -> {
                            if (it.type == "pace") {
                                paceStatisModel = it
                            }
                            // Only the detailType 10 speed chart also captures the "speedDown"
                            // entry, which dealwidthMaxMin uses to widen the range symmetrically
                            // around zero.
                            if (detailType == 10) {
                                if (it.type == "speedDown") {
                                    speedDownStatisModel = it
                                }
                            }
                        }
                        3 -> {
                            if (it.type == "freq") {
                                paceStatisModel = it
                            }
                        }
                        4 -> {
                            if (it.type == "stride") {
                                paceStatisModel = it
                            }
                        }
                        5 -> {
                            if (it.type == "altitude") {
                                paceStatisModel = it
                            }
                        }
                        6 -> {
                            if (it.type == "swolf") {
                                paceStatisModel = it
                            }
                        }
                        7 -> {
                            if (it.type == "timeTouch") {
                                paceStatisModel = it
                            }
                        }
                        8 -> {
                            if (it.type == "amplitude") {
                                paceStatisModel = it
                            }
                        }
                        9 -> {
                            if (it.type == "ratioStride") {
                                paceStatisModel = it
                            }
                        }
                    }
                }
            }
        }
        //根据统计项计算获得极大值极小值
        if (paceStatisModel != null) {
            val rst: FloatArray = dealwidthMaxMin(
                chartType, movementType, MAX_MIN_TYPE1,
                paceStatisModel, speedDownStatisModel, null, null, sportDataList
            )
            max = rst[0]
            min = rst[1]
            statisDataExOk = true
        }
        // A [0, 0] result counts as missing statistics even when an entry was found, so the curve
        // fallback runs below.
        if (max==0f&&min==0f)
        {
            XunLogUtil.e("【***】statisDataList 中最大值为空，再次从onTimeData中获取数据")
            statisDataExOk = false
        }
        // The fallback needs at least one point. With an empty list and no usable statistics, the
        // result stays [0, 0], which convert treats as no data.
        if (!statisDataExOk && sportDataList.isNotEmpty()) {
            // Points are ranked by their nullable y, and !! throws on a null y. Both picks are
            // non-null here because the list is non-empty, which dealwidthMaxMin requires for
            // MAX_MIN_TYPE2.
            val maxDataListModel = sportDataList.maxByOrNull { it.y!! }
            val minDataListModel = sportDataList.minByOrNull { it.y!! }
            val rst: FloatArray = dealwidthMaxMin(
                chartType, movementType, MAX_MIN_TYPE2,
                null, null, maxDataListModel, minDataListModel, sportDataList
            )
            max = rst[0]
            min = rst[1]
        }

        //统计项最大最小值相等时，其中一个置为0
        if (statisDataExOk && max == min) {
            // Only statistics-based bounds are adjusted; a flat series would otherwise give a
            // zero-height range. Pace charts for detailType 1 and 3 zero the max, and every other
            // chart zeroes the min. Example: hr statistics with max = min = 150 give [150, 0], and
            // a detailType 1 pace with both at 300 gives [0, 300].
            if (detailType == 1
                || detailType == 3
            ) {
                if (chartType == 2) {
                    max = 0f
                } else {
                    min = 0f
                }
            } else {
                min = 0f
            }
        }

        XunLogUtil.e(
            "最大值 最小值 "
                    + "maxMin()" + "  max=$max min=$min"
        )
        return floatArrayOf(max, min)
    }

    /**
     * Turns either a statistics entry (MAX_MIN_TYPE1) or the two extreme curve points
     * (MAX_MIN_TYPE2) into [max, min]. Speed charts whose statistics hold a pace are converted to
     * speed. Per-100 m and other pace charts are reordered so max holds the faster value. Every
     * other chart passes the numbers through. Callers must pass the non-null inputs that match
     * valueType, because the !! reads throw otherwise.
     */
    fun dealwidthMaxMin(
        chartType: Int, movementType: Int, valueType: Int,
        statisticsModel: SportStatisticsModel?, speedDownModel: SportStatisticsModel?,
        maxBaseModel: BaseChartModel?, minBaseModel: BaseChartModel?,
        sportDataList: List<BaseChartModel>
    ): FloatArray {
        var max: Float
        var min: Float
        // Speed-unit charts are detailType 2, 10, 12 and 13, plus detailType 11 with movementType
        // 47. Their statistics hold a pace while the curve already holds speed, so below only the
        // MAX_MIN_TYPE1 values are converted.
        if (chartType == 2
            && (detailType == 2
                    || detailType == 10
                    || (detailType == 11 && movementType == 47)
                    || detailType == 12
                    || detailType == 13
                    )
        ) {
            //速度：统计项中为配速，需转换为速度
            max = if (valueType == MAX_MIN_TYPE1) statisticsModel!!.max.toFloat() else maxBaseModel?.y!!
            min = if (valueType == MAX_MIN_TYPE1) statisticsModel!!.min.toFloat() else minBaseModel?.y!!
            // For detailType 10, which the logs call free diving, the range is made symmetric
            // around zero and wide enough for the larger of max and the absolute value of the
            // speedDown entry's max. A missing entry or a null max counts as 0. Example: max 90
            // and a speedDown max of -120 give max 120 and min -120.
            if (detailType == 10) {
                var minSpeedDown = 0f
                if (speedDownModel != null) {
                    minSpeedDown = speedDownModel.max?.toFloat() ?: 0f
                } else {
                    XunLogUtil.e("自由潜水 没有下降速度 speedDownModel = $speedDownModel ")
                }
                XunLogUtil.e("自由潜水 速度 max = $max")
                XunLogUtil.e("自由潜水 速度 minSpeedDown = $minSpeedDown")
                max = Math.max(max, Math.abs(minSpeedDown))
                min = -max
                XunLogUtil.e("潜水最大、最小值 重新计算后 max = $max min=$min")
            }

            // For MAX_MIN_TYPE1, a positive max is divided by 60, converted with minKm2kmH and
            // passed through MathUtils.parseFloat(…, 2, 1). Curve values are kept as they are. A
            // max of 0 or below becomes 0, while min is converted whenever it is non-zero.
            var maxswitch = if (max > 0) (if (valueType == MAX_MIN_TYPE2) max
            else MathUtils.parseFloat(
                UnitConvertUtils.getInstance().minKm2kmH(max / 60), 2, 1
            )) else 0f
            var minswitch = if (min.compareTo(0f) != 0) (if (valueType == MAX_MIN_TYPE2) min
            else MathUtils.parseFloat(
                UnitConvertUtils.getInstance().minKm2kmH(min / 60), 2, 1
            )) else 0f

            //与dataList中的最大值(m/s)比较
            if (detailType == 10
                && sportDataList.isNotEmpty()
            ) {
                // With points present, the statistics max is also converted with kmH2ms
                // (curve-based values are not) and capped at the highest plotted y. The min is
                // then mirrored to its negative, so the axis never reaches beyond the fastest
                // plotted speed.
                val dataListMax = sportDataList.maxByOrNull { it.y!! }
                if (dataListMax != null) {
                    XunLogUtil.e("dataListMax m/s = ${dataListMax.y} maxswitch=$maxswitch")
                    dataListMax.y?.let {
                        val converMax = if (valueType == MAX_MIN_TYPE2) maxswitch
                            else UnitConvertUtils.getInstance().kmH2ms(maxswitch)
                        XunLogUtil.e("转换前maxswitch =$maxswitch 转换后converMax=$converMax")

                        maxswitch = converMax.coerceAtMost(it)
                        minswitch = -maxswitch
                        XunLogUtil.e("潜水 重新比较 dataList与static中的最大值 ，重新赋值 maxswitch=$maxswitch minswitch=$minswitch")
                    }
                }
            }
            // The pace-to-speed conversion can change which bound is larger, so the two are
            // reordered here. Example: maxswitch 8.0 and minswitch 12.5 give resultMax 12.5 and
            // resultMin 8.0.
            val resultMax = maxswitch.coerceAtLeast(minswitch)
            val resultMin = maxswitch.coerceAtMost(minswitch)

            XunLogUtil.e(
                "最大值 最小值 "
                        + "valueType=$valueType" + " 取 =========" +
                        " chartType=$chartType"
                        + " (配速 -> 速度) max=$max(转换后=$resultMax) min=$min(转换后=$resultMin)"
            )
            max = resultMax
            min = resultMin
        } else if (chartType == 2
            && (detailType == 7
                    || detailType == 8
                    || (detailType == 11 && movementType == 59)
                    )
        ) {
            // Per-100 m pace: statistics are divided by 10 and curve values multiplied by 60. max
            // then takes the smaller value, so the fastest pace is in max. For example, stats
            // 1200/900 give max 90 and min 120.
            val maxValue = if (valueType == MAX_MIN_TYPE1) statisticsModel!!.max.toFloat() / 10 else maxBaseModel?.y!! * secondValue
            val minValue = if (valueType == MAX_MIN_TYPE1) statisticsModel!!.min.toFloat() / 10 else secondValue * minBaseModel?.y!!
            max = minValue.coerceAtMost(maxValue)
            min = minValue.coerceAtLeast(maxValue)
            XunLogUtil.e(
                "最大值 最小值从"
                        + "valueType=$valueType" + " 取 =========" +
                        " chartType=$chartType"
                        + " (配速) max=$max min=$min"
            )
        } else if (chartType == 2) {
            //配速：值越小越快
            val maxValue = if (valueType == MAX_MIN_TYPE1) statisticsModel!!.max.toFloat() else maxBaseModel?.y!!
            val minValue = if (valueType == MAX_MIN_TYPE1) statisticsModel!!.min.toFloat() else minBaseModel?.y!!
            // The remaining pace charts are not converted, only ordered so that max holds the
            // smaller, faster pace. Example: statistics max 420 and min 300 give max 300 and min
            // 420.
            max = minValue.coerceAtMost(maxValue)
            min = minValue.coerceAtLeast(maxValue)
            XunLogUtil.e(
                "else 最大值 最小值从"
                        + "valueType=$valueType" + " 取 =========" +
                        " chartType=$chartType"
                        + " (配速) max=$max min=$min"
            )
        } else {
            // All non-speed charts take max and min straight from the statistics entry or from the
            // two extreme points.
            max = if (valueType == MAX_MIN_TYPE1) statisticsModel!!.max.toFloat() else maxBaseModel?.y!!
            min = if (valueType == MAX_MIN_TYPE1) statisticsModel!!.min.toFloat() else minBaseModel?.y!!
        }

        return floatArrayOf(max, min)
    }


    /**
     * Fills one chart row. It resolves string resources for the title, unit, axis labels and both
     * summary labels, writes valueGp1 and valueGp2 into the HealthDataPanelView, and builds the X
     * and Y axes. It then draws the time curve in PolylineView or, for the detailType 12/13 speed
     * row, a frequency distribution in SpeedSwingView. The row collapses to zero height when avg
     * parses to 0 or clItemVisible is false; avg must be numeric, since String.toFloat throws
     * otherwise. maxValue and minValue may arrive in either order.
     */
    private fun dealWith(
        helper: BaseViewHolder, titleStrKey: Int, unitStrKey: Int, labelXStrKeyL: Int,
        labelXStrKeyR: Int, labelYStrKey: Int, labelGp1Key: Int,
        labelGp2Key: Int, chartStartColor: Int,
        chartEndColor: Int, chartLineColor: Int, valueGp1: String?,
        valueGp2: String?, maxValue: Float, minValue: Float,
        dataArrayList: List<BaseChartModel>,
        isShowLine: Boolean = false,
        isShowHearRateZone: Boolean = false, clItemVisible: Boolean = true,
        valueGp2Unit: Int = 0,
        isShowSpeedUnitY: Boolean = false, isPer100Meters: Boolean = false,
        chartType: Int? = 0,
        avg: String = "0"
    ) {
        val tvTitle = helper.getView<TextView>(R.id.tvTitle)
        val tvUnit = helper.getView<TextView>(R.id.tvUnit)
        val hdpView = helper.getView<HealthDataPanelView>(R.id.hdpView)
        val tvLabelY = helper.getView<TextView>(R.id.tvLabelY)
        val pvView = helper.getView<PolylineView>(R.id.polylineView)
        val speedSwingView = helper.getView<SpeedSwingView>(R.id.mSpeedSwingView)
        val tvLabelX = helper.getView<TextView>(R.id.tvLabelX)
        val lineView = helper.getView<View>(R.id.tvLine)
        val rlHeart = helper.getView<RelativeLayout>(R.id.rlHeart)
        val clItem = helper.getView<ConstraintLayout>(R.id.clItem)

        // All three axis flags stay off except for detailType 10: the depth chart (type 5) gets
        // "order_asc" ordering plus a zero label, and the speed chart (type 2) gets a zero
        // boundary, a zero label and whole-number labels.
        var yUnit = ""
        var uploadValue0toDefault = false //Y轴是否绘制0刻度文字
        var yTextPositiveWholeNumber = false //Y轴文字是否取正整数
        var isZeroBoundary = false //是否以0为分界
        if (detailType == 10) {
            if (chartType == 5) {
                yUnit = "order_asc"
                uploadValue0toDefault = true
            } else if (chartType == 2) {
                yUnit = ""
                uploadValue0toDefault = true
                yTextPositiveWholeNumber = true
                isZeroBoundary = true
            }
        }

        // The X axis spans the workout in minutes, motionDuration / 60, so 1800 seconds gives 30.
        // The heart-rate row may have lengthened motionDuration before this point.
        var xaxisHeatSportDetailed = CommonUtils.getXaxisHeatSportDetailed(motionDuration / secondValue)
        val freqCurveData : ArrayList<BaseChartModel> = ArrayList() //频次分布数据
        // For detailType 12/13 speed, samples are bucketed and counted. The X axis then spans the
        // highest count, and each bucket becomes a point with x = count and y = bucket value.
        // Example: three samples in one bucket and one in another give two points with x 3 and 1,
        // and an axis from getXaxisFrequency(3).
        if ((detailType == 12
                    || detailType == 13
                    ) && chartType == 2
        ){
            if (dataArrayList.isNotEmpty())
            {
                val lastPoint = dataArrayList
                val countMap: MutableMap<String, Int> = HashMap() //汇总频次
                var i = 0

                for (lp in lastPoint) {
                    // Math.round gives the nearest whole number, and roundLastDigit maps it to a
                    // bucket. The bucket's string form is the map key, so samples in the same
                    // bucket add to one count.
                    val yInt: String = lastPoint[i].y!!.let { CommonUtils.roundLastDigit(
                        Math.round(it)
                    ).toString() }
                    if (countMap.containsKey(yInt)) { //统计频次
                        var oldCount = countMap[yInt]
                        oldCount = oldCount?.plus(1)
                        oldCount?.let { countMap.put(yInt, it) }
                    } else {
                        countMap[yInt] = 1
                    }
                    i++
                }
                //取最大频次作为x轴有效区间
                val maxT = countMap.entries.maxByOrNull { it.value }
                // maxT is non-null because the list is non-empty, so at least one bucket exists.
                val maxCount: Int = maxT!!.value
                xaxisHeatSportDetailed = CommonUtils.getXaxisFrequency(maxCount.toFloat())
                //保存 {次数:频率}
                for (x in countMap) {
                    // Points come out in HashMap iteration order, not sorted by count or by
                    // bucket.
                    freqCurveData.add(BaseChartModel(x.value.toFloat(), x.key.toFloat()))
                }
            }
        }
        // The larger bound is always passed first, so pace rows whose max holds the smaller value
        // still give a valid range. Example: maxValue 300 and minValue 420 are passed as 420 and
        // 300.
        val yaxisHeatSportDetailed = CommonUtils.getYaxisHeatSportDetailed(
            if (maxValue > minValue) maxValue else minValue,
            if (maxValue < minValue) maxValue else minValue,
            yUnit
        )
        tvTitle.text = StringDao.getStringId(titleStrKey)
        // A unitStrKey of 0 means no unit text. Chart type 9 then overrides whatever was set with
        // "(%)".
        tvUnit.text = if (unitStrKey == 0) "" else StringDao.getStringId(unitStrKey).toString()
        if (chartType == 9)
        {
            tvUnit.text = "(%)"
        }
        // The X label reads the left key followed by the right key in parentheses, such as
        // time_title(unit_fenzhong).
        tvLabelX.text = StringDao.getStringId(labelXStrKeyL) + "(" +
                StringDao.getStringId(labelXStrKeyR) + ")"
        tvLabelY.text = StringDao.getStringId(labelYStrKey)
        // The second summary label gets valueGp2Unit's string appended when that key is non-zero.
        // The speed handler sets it for some detailTypes.
        hdpView.setText(
            0, StringDao.getStringId(labelGp1Key),
            0, if (valueGp2Unit == 0) StringDao.getStringId(labelGp2Key)
            else StringDao.getStringId(labelGp2Key) + StringDao.getStringId(valueGp2Unit),
            ""
        )
        hdpView.setValue(valueGp1, valueGp2)
        // If either axis builder returns null, neither chart view is configured during this bind.
        if (xaxisHeatSportDetailed != null && yaxisHeatSportDetailed != null) {

            if ((detailType != 12 && detailType != 13)
                    || chartType != 2){
                pvView.visibility = View.VISIBLE
                speedSwingView.visibility = View.INVISIBLE
                if (yUnit.isNotEmpty()) {
                    pvView.yTextOrderBy = yUnit
                }
                pvView.isDrawYScaleZeroText = uploadValue0toDefault
                pvView.initViewAndInitialData(
                    "other", xaxisHeatSportDetailed,
                    yaxisHeatSportDetailed
                )
                pvView.motionDuration = motionDuration
                pvView.isShowSpeedUnitY = isShowSpeedUnitY
                pvView.isPer100Meters = isPer100Meters
                pvView.isZeroBoundary = isZeroBoundary
                pvView.isYTextValuePositiveWholeNumber = yTextPositiveWholeNumber
                // setDataAndRefresh runs after every flag above has been set. The cast to
                // ArrayList holds for lists built by findDataList, which always produces an
                // ArrayList.
                pvView.setDataAndRefresh(yaxisHeatSportDetailed, dataArrayList as ArrayList)
            }else{
                pvView.visibility = View.INVISIBLE
                speedSwingView.visibility = View.VISIBLE //频次分布
                speedSwingView.initViewAndInitialData(
                    "other", xaxisHeatSportDetailed,
                    yaxisHeatSportDetailed
                )
                // The frequency view draws the bucket counts in freqCurveData, not the time
                // points.
                speedSwingView.setDataAndRefresh(yaxisHeatSportDetailed, freqCurveData)
            }

        }
        // Both heart-zone views follow the caller's flags. Only dealwidthHeart passes true, and
        // only when heart percentages exist.
        lineView.visibility = if (isShowLine) View.VISIBLE else View.GONE
        rlHeart.visibility = if (isShowHearRateZone) View.VISIBLE else View.GONE

        // A row is hidden by setting its height to zero rather than by GONE. Example: avg "0" or
        // "0.0" collapses the row even when points exist, while avg "72" with clItemVisible true
        // keeps WRAP_CONTENT.
        clItem.layoutParams = if (avg.toFloat()!=0f && clItemVisible){
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,ConstraintLayout.LayoutParams.WRAP_CONTENT)
        }else{
            ConstraintLayout.LayoutParams(ConstraintLayout.LayoutParams.MATCH_PARENT,0) //高度为0即隐藏
        }
    }

    /**
     * 展示心率
     */
    private fun showHeartPercent(
        map: Map<String, String>?,
        rcvPercent: RecyclerView,
        pcHeartPic: PieChart
    ) {
        // At least two entries are needed. The lookups below then require keys "1" to "5", and !!
        // throws if one is missing. Each value is a comma-separated string whose first field is
        // read as a number of seconds.
        if (map == null || map.size <= 1) {
            return
        }
        val percentBeans: MutableList<SportResultModel.PercentBean>
        val heartLevel = mSportResultModel?.heartPercentageType
        val s1: String = map["1"]!!
        val s2: String = map["2"]!!
        val s3: String = map["3"]!!
        val s4: String = map["4"]!!
        val s5: String = map["5"]!!
        val arr1 = s1.split(",")
        val arr2 = s2.split(",")
        val arr3 = s3.split(",")
        val arr4 = s4.split(",")
        val arr5 = s5.split(",")
        val second5 = arr5[0].toFloat()
        val second4 = arr4[0].toFloat()
        val second3 = arr3[0].toFloat()
        val second2 = arr2[0].toFloat()
        val second1 = arr1[0].toFloat()
        // Durations are ordered from zone 5 down to zone 1, which matches the row order built
        // below and the index order of the colour arrays in showPieChart.
        val result = floatArrayOf(
            second5, second4,
            second3, second2, second1
        )
        percentBeans = ArrayList()

        // A heartPercentageType of 0 selects the heart_level titles with icons running from 4 down
        // to 0. Any other value, or null, uses the reserve titles with icons 0 to 4. The middle
        // row uses icon 2 either way.
        for (i in 0..4) {
            val title: String
            val value: String
            val colorIcon: Int
            when (i) {
                0 -> {
                    colorIcon = if (heartLevel != null && heartLevel == 0)
                        R.drawable.sport_shape_heart_4
                    else
                        R.drawable.sport_shape_heart_0

                    title = StringDao.getStringId(
                        if (heartLevel != null && heartLevel == 0) R.string.sport_heart_level_4
                        else R.string.sport_detail_hear_reserve1
                    )
                    // Each row's value is the zone's first field formatted by getPaceSecondText.
                    // Here it is parsed with toInt, so the field must be a plain integer string.
                    value = CommonUtils.getPaceSecondText(arr5[0].toInt())
                }
                1 -> {
                    colorIcon = if (heartLevel != null && heartLevel == 0)
                        R.drawable.sport_shape_heart_3
                    else
                        R.drawable.sport_shape_heart_1

                    title = StringDao.getStringId(
                        if (heartLevel != null && heartLevel == 0) R.string.sport_heart_level_3
                        else R.string.sport_detail_hear_reserve2
                    )
                    value = CommonUtils.getPaceSecondText(arr4[0].toInt())
                }
                2 -> {
                    colorIcon = R.drawable.sport_shape_heart_2
                    title = StringDao.getStringId(
                        if (heartLevel != null && heartLevel == 0) R.string.sport_heart_level_2
                        else R.string.sport_detail_hear_reserve3
                    )
                    value = CommonUtils.getPaceSecondText(arr3[0].toInt())
                }
                3 -> {
                    colorIcon = if (heartLevel != null && heartLevel == 0)
                        R.drawable.sport_shape_heart_1
                    else
                        R.drawable.sport_shape_heart_3

                    title = StringDao.getStringId(
                        if (heartLevel != null && heartLevel == 0) R.string.sport_heart_level_1
                        else R.string.sport_detail_hear_reserve4
                    )
                    value = CommonUtils.getPaceSecondText(arr2[0].toInt())
                }
                else -> {
                    colorIcon = if (heartLevel != null && heartLevel == 0)
                        R.drawable.sport_shape_heart_0
                    else
                        R.drawable.sport_shape_heart_4

                    title = StringDao.getStringId(
                        if (heartLevel != null && heartLevel == 0) R.string.sport_heart_level_0
                        else R.string.sport_detail_hear_reserve5
                    )
                    value = CommonUtils.getPaceSecondText(arr1[0].toInt())
                }
            }

            percentBeans.add(SportResultModel.PercentBean(colorIcon, title, value))
        }
        // A new layout manager and PercentBeanAdapter are set up every time this row binds.
        RecyclerSupport.setLinearLayoutManager(context, rcvPercent)
        val percentBeanAdapter = PercentBeanAdapter(context, percentBeans)
        rcvPercent.adapter = percentBeanAdapter
        // The pie uses the same zone 5 to zone 1 order as the list rows.
        showPieChart(result, pcHeartPic)
    }

    /**
     * 饼状图展示
     */
    private fun showPieChart(result: FloatArray, pcHeartPic: PieChart) {
        // start holds the colours for levels 4 down to 0, and end holds levels 0 up to 4. Index i
        // colours result[i], that is zone 5 - i, and end is picked when heartPercentageType is 0.
        val start = intArrayOf(
            ContextCompat.getColor(context, R.color.sport_heart_level_4),
            ContextCompat.getColor(context, R.color.sport_heart_level_3),
            ContextCompat.getColor(context, R.color.sport_heart_level_2),
            ContextCompat.getColor(context, R.color.sport_heart_level_1),
            ContextCompat.getColor(context, R.color.sport_heart_level_0)
        )
        val end = intArrayOf(
            ContextCompat.getColor(context, R.color.sport_heart_level_0),
            ContextCompat.getColor(context, R.color.sport_heart_level_1),
            ContextCompat.getColor(context, R.color.sport_heart_level_2),
            ContextCompat.getColor(context, R.color.sport_heart_level_3),
            ContextCompat.getColor(context, R.color.sport_heart_level_4)
        )
        val colors = ArrayList<Int>()
        val entries = ArrayList<PieEntry>()

        val heartLevel = mSportResultModel?.heartPercentageType
        // Zones with zero or negative time get neither a slice nor a colour, which keeps the
        // colours aligned with the entries. Example: [0, 120, 300, 0, 60] gives three slices
        // coloured from indices 1, 2 and 4.
        for (i in result.indices) {
            val data = result[i]
            if (data > 0) {
                entries.add(PieEntry(data))
                colors.add(
                    if (heartLevel != null && heartLevel == 0) end[i]
                    else start[i]
                )
            }
        }
        // When no zone has any time, a single light grey slice of 100 fills the ring so the chart
        // is not blank.
        if (entries.size == 0) {
            entries.add(PieEntry(100f))
            colors.clear()
            colors.add(Color.rgb(230, 230, 230))
        }
        // The empty label and disabled icons and values leave only coloured slices with a 0.5 gap
        // between them.
        val dataSet = PieDataSet(entries, "")
        dataSet.colors = colors
        dataSet.setDrawIcons(false)
        dataSet.setDrawValues(false)
        dataSet.sliceSpace = 0.5f
        dataSet.iconsOffset = MPPointF(0f, 40f)
        dataSet.selectionShift = 10f
        val mPieData = PieData(dataSet)
        mPieData.setValueTextSize(16f)
        mPieData.setValueTextColor(Color.WHITE)
        pcHeartPic.centerText = StringDao.getStringId(R.string.sport_heart_percent)
        pcHeartPic.setCenterTextSize(14f)
        pcHeartPic.isRotationEnabled = false

        // Only the centre text colour depends on night mode; the hole is white in both branches.
        if (NightModeManager.isNightModeYes(context)) {
            pcHeartPic.setCenterTextColor(
                ContextCompat.getColor(context, R.color.always_white)
            )
            pcHeartPic.holeColor =
                ContextCompat.getColor(context, R.color.white)
        }
        else{
            pcHeartPic.setCenterTextColor(
                ContextCompat.getColor(context, R.color.color_txt_black)
            )
            pcHeartPic.holeColor =
                ContextCompat.getColor(context, R.color.white)
        }
        pcHeartPic.description?.isEnabled = false
        pcHeartPic.holeRadius = 76f //圆的内部大小
        pcHeartPic.transparentCircleRadius = 60f


        pcHeartPic.setDrawEntryLabels(false)
        pcHeartPic.isHighlightPerTapEnabled = false

        // MPAndroidChart measures angles clockwise from the right, so -90 degrees starts the first
        // slice at the top.
        pcHeartPic.rotationAngle = -90f

        // Slices are drawn as shares of the total duration, so the zones' absolute seconds only
        // set their proportions.
        pcHeartPic.setUsePercentValues(true)


        val l = pcHeartPic.legend
        l.isEnabled = false

        pcHeartPic.isDrawRoundedSlices = false

        // setData followed by invalidate makes the chart redraw with the new slices.
        pcHeartPic.setData(mPieData)
        pcHeartPic.invalidate()

    }

    /**
     * 处理几种不同类型数据
     */

    private fun dealwidthHeart(model: SportResultModel, helper: BaseViewHolder, sportDataList: List<BaseChartModel>, maxMin: FloatArray, shouldDeal: Boolean) {
        var showHeartZone = false
        // The "hr" statistics average serves as the first summary value and as the collapse check
        // in dealWith.
        val avg = SportResultModel.getStatisticsModel(
            "hr",
            model.statisData,
            model.manuList
        ).avg

        // The pie and the percent list are built only when heart percentages exist. The same flag
        // then shows the divider line and the heart-zone block.
        if (model.heartPercentage != null && model.heartPercentage.isNotEmpty()) {
            showHeartPercent(
                model.heartPercentage,
                helper.getView<RecyclerView>(R.id.rcvPercent),
                helper.getView<PieChart>(R.id.pcPicView)
            )
            showHeartZone = true
        }
        // detailType 7 and 8 show a heart-rate tip, which convert hid before calling this.
        if (detailType == 7
            || detailType == 8
        ) {
            helper.getView<TextView>(R.id.tvTips).run {
                visibility = View.VISIBLE
                text = StringDao.getStringId(R.string.sport_detail_heart_tips)
            }

        }

        // If the last heart-rate sample lies beyond the recorded duration, motionDuration is
        // raised to it so the curve fits the X axis. This changes the adapter-wide field, so rows
        // bound afterwards also use the longer span until updateModel resets it. Example: a
        // duration of 1800 and a last x of 1860 give a 31-minute axis.
        if (sportDataList.isNotEmpty()) { //心率折线图最大时间判断
            val maxT: Float =sportDataList.maxOf { it.x!!  }
            if (maxT > this.motionDuration) {
                this.motionDuration = maxT
            }
        }
        // The second summary value is the upper bound truncated to an integer, so 178.6 shows
        // "178".
        dealWith(
            helper, R.string.home_xinlv, R.string.xinlv_ci_fenzhong,
            R.string.time_title, R.string.unit_fenzhong, R.string.home_xinlv,
            R.string.xinlv_average_heartrate, R.string.heart_rate_max_limit,
            0, 0, 0,
            avg,
            maxMin[0].toInt().toString(), maxMin[0], maxMin[1],
            sportDataList, showHeartZone, showHeartZone, shouldDeal,
            avg = avg
        )
    }

    /**
     * Speed or pace row. The title, unit, both summary values and the axis flags are chosen from
     * detailType, and for detailType 11 from movementType: 16 and 59 as pace, 47 as speed.
     * Combinations not listed leave the title or unit at 0. For the second value they also zero
     * both bounds.
     */
    private fun dealwithSpeed(helper: BaseViewHolder, sportDataList: List<BaseChartModel>, maxMin: FloatArray, shouldDeal: Boolean, item: ChartTypeModel, movementType: Int) {
        // This raw "pace" statistics average goes to dealWith only for the collapse check. The
        // displayed average is the converted copy built below.
        val avg = SportResultModel.getStatisticsModel("pace", mSportResultModel?.statisData, mSportResultModel?.manuList).avg

        //标题
        val paceOrSpeed = when (detailType) {
            1, 3, 7, 8 -> R.string.sport_peisu
            2, 10 -> R.string.sport_speed_ontime
            11 -> when (mSportResultModel?.movementType) {
                16, 59 -> R.string.sport_peisu
                47 -> R.string.sport_speed_ontime
                else -> 0
            }
            12, 13 -> R.string.sport_speed_of_swing
            else -> 0
        }

        //单位
        val speedUnit = when (detailType) {
            1, 3 -> R.string.sport_gongli
            2, 12, 13 -> R.string.sport_gonglixiaoshi
            7, 8 -> R.string.sport_detailed_per_100meter
            10 -> R.string.sport_speed_m_s
            11 -> when (mSportResultModel?.movementType) {
                16 -> R.string.sport_gongli
                59 -> R.string.sport_detailed_per_100meter
                47 -> R.string.sport_gonglixiaoshi
                else -> 0
            }
            else -> 0
        }

        //平均值
        var avgSpeedValue = SportResultModel.getStatisticsModel("pace", mSportResultModel?.statisData, mSportResultModel?.manuList).avg
        val speedAvgFirst: Int
        val isUnitPace: Boolean
        when (detailType) {
            // Pace types show the average as getPaceSecondText text, and detailType 7 and 8 divide
            // it by 10 first. Example: 3600 becomes getPaceSecondText(360).
            1, 3, 7, 8 -> {
                avgSpeedValue = if (detailType != 7 && detailType != 8) {
                    CommonUtils.getPaceSecondText(avgSpeedValue.toInt())
                } else {
                    CommonUtils.getPaceSecondText(avgSpeedValue.toInt() / 10)
                }
                XunLogUtil.e("最快配速 取最小值 = maxMinArray[1]=${maxMin[1]}")
                speedAvgFirst = R.string.sport_pingjunpeisu
                isUnitPace = true
            }
            2 -> {
                // Speed types divide the pace average by 60, convert it with minKm2kmH and format
                // it with parseFloat(…, 2, 1). An average whose integer part is 0 keeps its
                // original text.
                if (avgSpeedValue.toInt() > 0) {
                    avgSpeedValue = MathUtils.parseFloat(
                        UnitConvertUtils.getInstance().minKm2kmH(avgSpeedValue.toFloat() / 60),
                        2,
                        1
                    ).toString()
                }
                speedAvgFirst = R.string.sport_pingjunsudu
                isUnitPace = false
            }
            10 -> {
                // detailType 10 additionally converts with kmH2ms and formats with parseFloat(…,
                // 1, 1).
                if (avgSpeedValue.toInt() > 0) {
                    avgSpeedValue = MathUtils.parseFloat(
                        UnitConvertUtils.getInstance().kmH2ms(
                            UnitConvertUtils.getInstance().minKm2kmH(avgSpeedValue.toFloat() / 60)
                        ),
                        1,
                        1
                    ).toString()
                }
                speedAvgFirst = R.string.sport_avg_up_speed
                isUnitPace = false
            }
            11 -> when (mSportResultModel?.movementType) {
                47 -> {
                    if (avgSpeedValue.toInt() > 0) {
                        avgSpeedValue = MathUtils.parseFloat(
                            UnitConvertUtils.getInstance().minKm2kmH(avgSpeedValue.toFloat() / 60),
                            2,
                            1
                        ).toString()
                    }
                    speedAvgFirst = R.string.sport_pingjunsudu
                    isUnitPace = false
                }
                59 -> {
                    avgSpeedValue = CommonUtils.getPaceSecondText(avgSpeedValue.toInt() / 10)
                    speedAvgFirst = R.string.sport_pingjunpeisu
                    isUnitPace = true
                }
                16 -> {
                    avgSpeedValue = CommonUtils.getPaceSecondText(avgSpeedValue.toInt())
                    speedAvgFirst = R.string.sport_pingjunpeisu
                    isUnitPace = true
                }
                else -> {
                    speedAvgFirst = 0
                    isUnitPace = false
                }
            }
            // For detailType 12 and 13, the first summary value is the upper bound as an integer,
            // under the max swing-speed label.
            12, 13 -> {
                avgSpeedValue = maxMin[0].toInt().toString()
                speedAvgFirst = R.string.sport_speed_of_swing_max
                isUnitPace = false
            }
            else -> {
                speedAvgFirst = 0
                isUnitPace = false
            }
        }

        //最大值(最快配速)
        var maxValue = maxMin[0]
        // On pace charts maxMin[0] holds the fastest, smallest pace, which is why the "fastest"
        // label below shows it.
        var minValue = maxMin[1]
        val maxSpeedValue: String
        val speedMaxType: Int
        val valueGp2Unit: Int
        when (detailType) {
            1, 3, 7, 8 -> {
                maxSpeedValue = CommonUtils.getPaceSecondText(maxValue.toInt())
                valueGp2Unit = if (detailType == 1 || detailType == 3) R.string.health_monitor_heart_rate_ontime else 0
                speedMaxType = R.string.sport_speed_pace_fastest
            }
            2 -> {
                maxSpeedValue = MathUtils.parseFloat(maxValue, 2, 1).toString()
                valueGp2Unit = R.string.health_monitor_heart_rate_ontime
                speedMaxType = R.string.sport_max_speed_ontime
            }
            10 -> {
                // The detailType 10 second value is the "speedDown" statistics average, formatted
                // with one decimal, not a bound.
                val speedDown = SportResultModel.getStatisticsModel(
                    "speedDown",
                    mSportResultModel?.statisData, mSportResultModel?.manuList
                )
                maxSpeedValue = MathUtils.parseFloat(speedDown.avg.toFloat(), 1, 1).toString()
                valueGp2Unit = 0
                speedMaxType = R.string.sport_avg_down_speed
            }
            11 -> when (mSportResultModel?.movementType) {
                47 -> {
                    maxSpeedValue = maxValue.toString()
                    valueGp2Unit = R.string.health_monitor_heart_rate_ontime
                    speedMaxType = R.string.sport_max_speed_ontime
                }
                59, 16 -> {
                    maxSpeedValue = CommonUtils.getPaceSecondText(maxValue.toInt())
                    valueGp2Unit = 0
                    speedMaxType = R.string.sport_speed_pace_fastest
                }
                else -> {
                    maxSpeedValue = ""
                    valueGp2Unit = 0
                    speedMaxType = 0
                    maxValue = 0f
                    minValue = 0f
                }
            }
            // The detailType 12 and 13 second value is the pace average converted to speed and
            // rounded to a whole number; a converted 23.6 shows "24".
            12, 13 -> {
                maxSpeedValue = MathUtils.parseFloat(
                    UnitConvertUtils.getInstance().minKm2kmH(avg.toFloat() / 60),
                    1,
                    1
                ).roundToInt().toString()
                valueGp2Unit = 0
                speedMaxType = R.string.sport_speed_of_swing_avg
            }
            else -> {
                maxSpeedValue = ""
                valueGp2Unit = 0
                speedMaxType = 0
                maxValue = 0f
                minValue = 0f
            }
        }

        // Frequency rows label the X axis with a frequency title and a count unit instead of time
        // and minutes.
        val timeTitle = if (detailType != 12 && detailType != 13) R.string.time_title else R.string.sport_unit_frequency
        val unitTitle = if (detailType != 12 && detailType != 13) R.string.unit_fenzhong else R.string.youxiaohuodong_ci
        // This matches the per-100 m branch of dealwidthMaxMin: detailType 7, 8, and 11 with
        // movementType 59.
        val isPer100Meters = detailType == 7 || detailType == 8 || (detailType == 11 && movementType == 59)
        dealWith(
            helper,
            paceOrSpeed, //标题
            speedUnit,
            timeTitle,
            unitTitle,
            paceOrSpeed,
            speedAvgFirst,
            speedMaxType,
            0, 0, 0,
            avgSpeedValue,
            maxSpeedValue,
            maxValue,
            minValue,
            sportDataList, false, false, shouldDeal,
            valueGp2Unit,
            isUnitPace,
            isPer100Meters,
            item.type,
            avg
        )
    }

    /**
     * Row for type 3. detailType 1, 3 and 4 show the "freq" statistics average as step frequency.
     * Types 5 to 9 relabel the row and show the "avgStrokeFrequency" menu value instead, reading
     * the record with !!. The collapse check uses the "freq" statistics average in every case. The
     * second value is the upper bound truncated to an integer.
     */
    private fun dealwithStepFrequency(helper: BaseViewHolder, sportDataList: List<BaseChartModel>, maxMin: FloatArray, shouldDeal: Boolean) {
        val avg = SportResultModel.getStatisticsModel("freq", mSportResultModel?.statisData, mSportResultModel?.manuList).avg
        val maxValue = maxMin[0]
        val avgValue: String?
        val unit: Int
        val title: Int
        val avgTitle: Int
        val maxTitle: Int
        when (detailType) {
            1, 3, 4 -> {
                avgValue = SportResultModel.getStatisticsModel("freq", mSportResultModel?.statisData, mSportResultModel?.manuList).avg
                title = R.string.sport_step_frequency
                avgTitle = R.string.sport_pingjunbuping
                maxTitle = R.string.qinyou_zuidabupin
                unit = R.string.sport_bufenzhong
            }
            5 -> {
                avgValue = SportResultModel.getMenuValue("avgStrokeFrequency", mSportResultModel!!.manuList)
                title = R.string.sport_detailed_stroke
                avgTitle = R.string.sport_detailed_avg_stroke
                maxTitle = R.string.sport_detailed_max_stroke
                unit = R.string.xinlv_ci_fenzhong
            }
            6, 9 -> {
                avgValue = SportResultModel.getMenuValue("avgStrokeFrequency", mSportResultModel!!.manuList)
                title = R.string.sport_speed_ontime
                avgTitle = R.string.sport_pingjunsudu
                maxTitle = R.string.sport_detailed_max_speed2
                unit = R.string.sport_detailed_count_speed
            }
            7, 8 -> {
                avgValue = SportResultModel.getMenuValue("avgStrokeFrequency", mSportResultModel!!.manuList)
                title = R.string.sport_detailed_rate_of_stroke
                avgTitle = R.string.sport_detailed_avg_rate_of_stroke
                maxTitle = R.string.sport_detailed_max_rate_of_stroke
                unit = R.string.xinlv_ci_fenzhong
            }
            else -> {
                avgValue = ""
                unit = 0
                title = 0
                avgTitle = 0
                maxTitle = 0
            }
        }
        dealWith(
            helper, title, unit,
            R.string.time_title, R.string.unit_fenzhong, title,
            avgTitle, maxTitle,
            0, 0, 0,
            avgValue,
            maxValue.toInt().toString(), maxMin[0], maxMin[1],
            sportDataList, false, false, shouldDeal,
            avg = avg
        )
    }

    /**
     * Row for type 4: the "stride" statistics average first, then the upper bound truncated to an
     * integer, in centimetres.
     */
    private fun dealwithStride(helper: BaseViewHolder, sportDataList: List<BaseChartModel>, maxMin: FloatArray, shouldDeal: Boolean) {
        val avg = SportResultModel.getStatisticsModel("stride", mSportResultModel?.statisData, mSportResultModel?.manuList).avg
        dealWith(
            helper, R.string.sport_step_distance, R.string.unit_cm,
            R.string.time_title, R.string.unit_fenzhong, R.string.sport_step_distance,
            R.string.sport_pingjunbufu, R.string.sport_step_distance_max,
            0, 0, 0,
            avg,
            maxMin[0].toInt().toString(), maxMin[0], maxMin[1],
            sportDataList, false, false, shouldDeal,
            avg = avg
        )
    }

    /**
     * Row for type 5. It normally shows the lower and upper bounds as integers under the lowest
     * and highest altitude labels. For detailType 10 it switches to depth labels, shows the
     * altitude statistics average and the max to one decimal via formatFloat, and starts the Y
     * axis at 0.
     */
    private fun dealwithAltitude(helper: BaseViewHolder, sportDataList: List<BaseChartModel>, maxMin: FloatArray, shouldDeal: Boolean, item: ChartTypeModel) {
        val avg = SportResultModel.getStatisticsModel("altitude", mSportResultModel?.statisData, mSportResultModel?.manuList).avg
        val minAltitude = MathUtils.parseFloat(maxMin[1], 2, 1)
        val maxAltitude = MathUtils.parseFloat(maxMin[0], 2, 1)
        var title = R.string.sport_altitude_title
        var labelY = R.string.sport_altitude_title
        var avgTitle = R.string.sport_zuidihaiba
        var maxTitle = R.string.sport_zuigaohaiba
        var minValue = maxMin[1]
        // Forcing minValue to 0 makes the depth axis start at zero whatever the lowest sample was.
        if (detailType == 10) { //深度
            title = R.string.sport_deep_name
            labelY = R.string.sport_deep_name
            avgTitle = R.string.sport_avg_deep
            maxTitle = R.string.sport_max_deep
            minValue = 0f
        }
        val valueGp1: String = if (detailType == 10) {
            val altitudeAvg = SportResultModel.getStatisticsModel("altitude", mSportResultModel?.statisData, mSportResultModel?.manuList).avg
            MathUtils.formatFloat(altitudeAvg.toFloat(), 1, 1)
        } else {
            minAltitude.toInt().toString()
        }
        val valueGp2: String = if (detailType == 10) MathUtils.formatFloat(maxAltitude, 1, 1) else maxAltitude.toInt().toString()
        dealWith(
            helper, title, R.string.sport_mi,
            R.string.time_title, R.string.unit_fenzhong, labelY,
            avgTitle, maxTitle,
            0, 0, 0,
            valueGp1,
            valueGp2, maxMin[0], minValue,
            sportDataList, false, false, shouldDeal,
            chartType = item.type,
            avg = avg
        )
    }

    /**
     * Row for type 6: the "swolf" statistics average first, with no unit text.
     */
    private fun dealwithSwolf(helper: BaseViewHolder, sportDataList: List<BaseChartModel>, maxMin: FloatArray, shouldDeal: Boolean) {
        val avg = SportResultModel.getStatisticsModel("swolf", mSportResultModel?.statisData, mSportResultModel?.manuList).avg
        // The second value is the upper bound maxMin[0], truncated to an integer.
        val minValue = maxMin[0].toInt().toString()
        dealWith(
            helper, R.string.sport_detailed_swolf, 0,
            R.string.time_title, R.string.unit_fenzhong, R.string.sport_detailed_swolf,
            R.string.sport_detailed_avg_swolf, R.string.sport_detailed_max_swolf,
            0, 0, 0,
            avg,
            minValue, maxMin[0], maxMin[1],
            sportDataList, false, false, shouldDeal,
            avg = avg
        )
    }

    /**
     * Row for type 9: the "ratioStride" average first and the lower bound second, under the
     * minimum ratio label.
     */
    private fun dealWithVerticalStrideRatio(helper: BaseViewHolder, sportDataList: List<BaseChartModel>, maxMin: FloatArray, shouldDeal: Boolean, item: ChartTypeModel) {
        val avg = SportResultModel.getStatisticsModel("ratioStride", mSportResultModel?.statisData, mSportResultModel?.manuList).avg
        // parseFloat(…, 2, 1) is applied to the lower bound before it is truncated to an integer
        // for display.
        val minValue = MathUtils.parseFloat(maxMin[1], 2, 1)
        // Any fraction of avg is dropped. chartType 9 makes dealWith show a percent unit.
        dealWith(
            helper, R.string.sport_vertical_stride_ratio, 0,
            R.string.time_title, R.string.unit_fenzhong, R.string.sport_vertical_stride_ratio,
            R.string.sport_avg_vertical_stride_ratio, R.string.sport_min_vertical_stride_ratio,
            0, 0, 0,
            avg.toDouble().toInt().toString(),
            minValue.toInt().toString(), maxMin[0], maxMin[1],
            sportDataList, false, false, shouldDeal,
            chartType = item.type,
            avg = avg
        )
    }

    /**
     * Row for type 8. The average is formatted with parseFloat(…, 2, 1), and the formatted string
     * also serves as avg, so the collapse check sees the formatted value.
     */
    private fun dealWithVerticalAmplitude(helper: BaseViewHolder, sportDataList: List<BaseChartModel>, maxMin: FloatArray, shouldDeal: Boolean) {
        val avg = SportResultModel.getStatisticsModel("amplitude", mSportResultModel?.statisData, mSportResultModel?.manuList).avg
        val avgValue = MathUtils.parseFloat(avg.toFloat(), 2, 1).toString()
        // The lower bound is shown as a formatted float, not truncated, in centimetres.
        val minValue = MathUtils.parseFloat(maxMin[1], 2, 1)
        dealWith(
            helper, R.string.sport_vertical_amplitude, R.string.unit_cm,
            R.string.time_title, R.string.unit_fenzhong, R.string.sport_vertical_amplitude,
            R.string.sport_avg_vertical_amplitude, R.string.sport_min_vertical_amplitude,
            0, 0, 0,
            avgValue,
            minValue.toString(), maxMin[0], maxMin[1],
            sportDataList, false, false, shouldDeal,
            avg = avgValue
        )
    }

    /**
     * Row for type 7: the "timeTouch" average and the lower bound both appear as integers. toFloat
     * before toInt lets a decimal average string such as "215.4" show as "215".
     */
    private fun dealWithTouchDownTime(helper: BaseViewHolder, sportDataList: List<BaseChartModel>, maxMin: FloatArray, shouldDeal: Boolean) {
        val avg = SportResultModel.getStatisticsModel("timeTouch", mSportResultModel?.statisData, mSportResultModel?.manuList).avg
        val minValue = MathUtils.parseFloat(maxMin[1], 2, 1)
        dealWith(
            helper, R.string.sport_touch_down_time, R.string.sport_touch_down_time_unit,
            R.string.time_title, R.string.unit_fenzhong, R.string.sport_touch_down_time,
            R.string.sport_avg_touch_down_time, R.string.sport_min_touch_down_time,
            0, 0, 0,
            avg.toFloat().toInt().toString(),
            minValue.toInt().toString(), maxMin[0], maxMin[1],
            sportDataList, false, false, shouldDeal,
            avg = avg
        )
    }
}
