/*
 * Builds the SWOLF chart item. The "swolf" statistics average is passed as both the shown average
 * and avg, and maxMinArray indexes 0 and 1 give the chart range. 0 is passed where other chart
 * types pass a unit resource. findDataList adds no points and getStatisticsModel returns null, so
 * only the record chosen by getDataModel and the per-sample values from getValueY feed this chart.
 */
package com.evdevan.module.sport.detail.manage

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel

/**
 *Swolf
 */
class ChartTypeSwolf(duration: Float, type: Int, value: Float) : BaseCharType(duration, type, value) {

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
            "swolf",
            mSportResultModel?.statisData,
            mSportResultModel?.manuList
        ).avg
        // Index 0 of maxMinArray is truncated to Int. It is shown in the slot labelled
        // sport_detailed_max_swolf, while max and min still set the chart range from indexes 0 and
        // 1.
        val minString = maxMinArray?.get(0)?.toInt().toString()

        // The third argument is 0 instead of a unit resource. A null clItemVisible defaults to
        // true.
        dealWith(
            helper,
            R.string.sport_detailed_swolf,
            0,
            R.string.time_title,
            R.string.unit_fenzhong,
            R.string.sport_detailed_swolf,
            R.string.sport_detailed_avg_swolf,
            R.string.sport_detailed_max_swolf,
            averageStr,
            valueGp2 = minString,
            max = maxMinArray?.get(0) ?: 0f,
            min = maxMinArray?.get(1) ?: 0f,
            dataList = dataList,
            clItemVisible = clItemVisible ?: true,
            avg = averageStr
        )
    }

    /**
     * Each sample's swolf field becomes its Y value directly, with no filtering of zero or
     * negative values.
     */
    override fun getValueY(onTimeDataBean: SportResultModel.OnTimeDataBean,sportResultModel: SportResultModel?): Float {
        return onTimeDataBean.swolf.toFloat()
    }

    /**
     * Only a "swolf" record is chosen; null or any other type gives null.
     */
    override fun getDataModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel? {
        return sportStatisticsModel.takeIf { it?.type == "swolf" }
    }

    /**
     * No points are added here, so dataList is left unchanged.
     */
    override fun findDataList(
        sportResultModel: SportResultModel?,
        dataList: MutableList<BaseChartModel>?
    ) {

    }

    /**
     * No second statistics record is used for SWOLF, whatever the input.
     */
    override fun getStatisticsModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel? {
       return null
    }
}
