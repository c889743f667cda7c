/*
 * Builds the altitude chart card of a sport record, or a depth card when the detail type is 10, by
 * choosing labels and formatting the values from maxMinArray before calling the shared dealWith of
 * BaseCharType. Index 0 of maxMinArray feeds the altitude text and index 1 feeds the average text
 * and the upper range bound. findDataList fills chart points from altitudeList, and getDataModel
 * accepts only "altitude" statistics.
 */
package com.evdevan.module.sport.detail.manage

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel

class ChartTypeAltitude(duration: Float, detailTypes: Int, secondValues: Float):BaseCharType(duration, detailTypes, secondValues) {
    override fun getStatisticsModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel? {
        return null
    }

    override fun dealWithType(
        mSportResultModel: SportResultModel?,
        helper: QuickViewHolder?,
        dataList: MutableList<BaseChartModel>?,
        maxMinArray: FloatArray?,
        clItemVisible: Boolean?,
        item: ChartTypeModel?,
        movementType: Int?,
        motionDurationBlock: ((Float) -> Unit)?,
    ) {
        // Its avg goes to dealWith as avg for both the depth and altitude cases.
        val statisticsModel = SportResultModel.getStatisticsModel(
            "altitude",
            mSportResultModel?.statisData,
            mSportResultModel?.manuList
        )
        // Index 1 becomes the average text outside depth mode, and index 0 becomes the altitude
        // text.
        val maxSpeed = MathUtils.parseFloat(maxMinArray?.get(1) ?: 0f, 2, 1)
        val mId = MathUtils.parseFloat(maxMinArray?.get(0) ?: 0f, 2, 1)
        var title = 0
        var minIntervalName = 0
        var title_des = 0
        var altitudeStartName = 0
        var maxValue = 0f
        // Detail type 10 shows depth instead of altitude
        if (detailType == 10) {
            minIntervalName = R.string.sport_deep_name
            title = R.string.sport_deep_name
            title_des = R.string.sport_avg_deep
            altitudeStartName = R.string.sport_max_deep
            maxValue = 0f
        } else {
            minIntervalName = R.string.sport_altitude_title
            title = R.string.sport_altitude_title
            title_des = R.string.sport_zuidihaiba
            altitudeStartName = R.string.sport_zuigaohaiba
            maxValue = maxMinArray?.get(1) ?: 0f
        }
        var avgStr = ""
        // Depth shows the statistics average through formatFloat; altitude shows the index-1 value
        // truncated to an integer, e.g. 123.7 gives "123".
        if (detailType == 10) {
            val avgValue = SportResultModel.getStatisticsModel(
                "altitude",
                mSportResultModel?.statisData,
                mSportResultModel?.manuList
            ).avg
            avgStr = MathUtils.formatFloat(avgValue.toFloat(), 1, 1)
        } else {
            avgStr = maxSpeed.toInt().toString()
        }
        // Depth keeps a formatted decimal, while altitude is truncated the same way as the
        // average.
        val altitudeStr = if (detailType == 10) {
            MathUtils.formatFloat(mId, 1, 1)
        } else {
            mId.toInt().toString()
        }
        // Unlike the frequency card, this call also passes item?.type as chartType.
        dealWith(
            helper,
            minIntervalName,
            R.string.sport_mi,
            R.string.time_title,
            R.string.unit_fenzhong,
            title,
            title_des,
            altitudeStartName,
            avgStr,
            altitudeStr,
            maxMinArray?.get(0) ?: 0f,
            maxValue,
            dataList, clItemVisible = clItemVisible ?: true,
            chartType = item?.type,
            avg = statisticsModel.avg
        )
    }

    override fun getValueY(
        onTimeDataBean: SportResultModel.OnTimeDataBean,
        sportResultModel: SportResultModel?
    ): Float {
        return onTimeDataBean.altitude.toFloat()
    }

    override fun findDataList(
        sportResultModel: SportResultModel?,
        dataList: MutableList<BaseChartModel>?
    ) {
        val altitudeList = sportResultModel?.altitudeList
        if (!altitudeList.isNullOrEmpty()) {
            for (item in altitudeList) {
                // Keeps every non-zero sample, negatives included, so points below zero stay on
                // the chart; zero and NaN are dropped because both comparisons are false for them.
                if (item.floatY > 0 || item.floatY < 0) {
                    dataList?.add(BaseChartModel(item.floatX * secondValue, item.floatY))
                }
            }
        }
    }

    /**
     * Returns the model unchanged only for type "altitude", otherwise null, including when the
     * input is null.
     */
    override fun getDataModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel? {
        return if (sportStatisticsModel?.type == "altitude") {
            sportStatisticsModel
        } else null
    }
}
