/*
 * Builds the stride chart item. The "stride" statistics average serves as both the first headline
 * value and avg. maxMinArray index 0, truncated to Int, fills the maximum slot, while indexes 0
 * and 1 set the chart range. Points come from stepDistanceList through findDataList, and getValueY
 * reads stepDistance for each sample.
 */
package com.evdevan.module.sport.detail.manage

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel

/**
 *步幅
 */
class ChartTypeStride(duration: Float, detailTypes: Int, secondValues: Float) :
    BaseCharType(duration, detailTypes, secondValues) {

    override fun dealWithType(
        mSportResultModel: SportResultModel?,
        helper: QuickViewHolder?,
        dataList: MutableList<BaseChartModel>?,
        maxMinArray: FloatArray?,
        clItemVisible: Boolean?,
        item: ChartTypeModel?,
        movementType: Int?,
        motionDurationBlock: ((motionDuration: Float) -> Unit)?
    ) {
        val averageStr = SportResultModel.getStatisticsModel(
            "stride",
            mSportResultModel?.statisData,
            mSportResultModel?.manuList
        ).avg

        // The first and sixth arguments are the same step-distance resource, and the unit is
        // centimetres. A null clItemVisible defaults to true.
        dealWith(
            helper,
            R.string.sport_step_distance,
            R.string.unit_cm,
            R.string.time_title,
            R.string.unit_fenzhong,
            R.string.sport_step_distance,
            R.string.sport_pingjunbufu,
            R.string.sport_step_distance_max,
            averageStr,
            valueGp2 = maxMinArray?.get(0)?.toInt().toString(),
            max = maxMinArray?.get(0) ?: 0f,
            min = maxMinArray?.get(1) ?: 0f,
            dataList = dataList,
            clItemVisible = clItemVisible ?: true,
            avg = averageStr
        )
    }

    override fun getValueY(onTimeDataBean: SportResultModel.OnTimeDataBean,sportResultModel: SportResultModel?): Float {
        return onTimeDataBean.stepDistance.toFloat()
    }

    override fun findDataList(
        sportResultModel: SportResultModel?,
        dataList: MutableList<BaseChartModel>?
    ) {
        // A null or empty list adds nothing, and a null dataList ignores the adds. Each entry with
        // positive Y is appended with X multiplied by secondValue, so floatX 3 with secondValue 10
        // gives X 30. Entries with Y of 0 or below are dropped.
        sportResultModel?.stepDistanceList?.takeIf { it.isNotEmpty() }?.let { list ->
            list.forEach {
                if (it.floatY > 0) {
                    dataList?.add(BaseChartModel(it.floatX * secondValue, it.floatY))
                }

            }
        }
    }

    /**
     * Only a "stride" record is chosen; null or any other type gives null.
     */
    override fun getDataModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel? {
        return sportStatisticsModel.takeIf { it?.type == "stride" }
    }

    override fun getStatisticsModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel? {
        // No second statistics record is used for stride, whatever the input.
        return null
    }
}
