/*
 * Builds the frequency chart card of a sport record: it chooses the title, average label, maximum
 * label and unit strings by detail type and hands them, with the range in maxMinArray, to the
 * shared dealWith of BaseCharType. findDataList fills the chart points from stepFrequencyList, and
 * getValueY reads the per-sample step frequency. getDataModel accepts only statistics whose type
 * is "freq", while getStatisticsModel always returns null.
 */
package com.evdevan.module.sport.detail.manage

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel

class ChartTypFrequency(duration: Float, detailTypes: Int, secondValues: Float):BaseCharType(duration, detailTypes, secondValues) {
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
        // The "freq" statistics average is passed to dealWith as avg for every detail type,
        // separately from the branch-chosen endValue text.
        val statisticsModel = SportResultModel.getStatisticsModel(
            "freq",
            mSportResultModel?.statisData,
            mSportResultModel?.manuList
        )
        // Index 0 of maxMinArray is shown as the maximum text and also passed as the first range
        // bound below.
        val maxSpeed = maxMinArray?.get(0)
        // These zero and empty defaults reach dealWith unchanged when detailType matches none of
        // the branches.
        var title = 0
        var title_des = 0
        var altitudeStartName = 0
        var endValue = ""
        var mId = 0
        // Titles, unit and the shown average depend on the sport's detail type
        when (detailType) {
            // Detail type 5 takes its average from the "avgStrokeFrequency" menu entry; the !!
            // throws if mSportResultModel is null, unlike the null-tolerant step branch.
            5 -> {
                title = R.string.sport_detailed_stroke
                endValue = SportResultModel.getMenuValue(
                    "avgStrokeFrequency",
                    mSportResultModel!!.manuList
                )
                title_des = R.string.sport_detailed_avg_stroke
                altitudeStartName = R.string.sport_detailed_max_stroke
                mId = R.string.xinlv_ci_fenzhong
            }

            // The step-based types read the average from the "freq" statistics instead of the menu
            // list, so they accept a null result model.
            1, 102, 103, 3, 4 -> {
                title = R.string.sport_step_frequency
                endValue = SportResultModel.getStatisticsModel(
                    "freq",
                    mSportResultModel?.statisData,
                    mSportResultModel?.manuList
                ).avg
                title_des = R.string.sport_pingjunbuping
                altitudeStartName = R.string.qinyou_zuidabupin
                mId = R.string.sport_bufenzhong
            }

            6, 9 -> {
                title = R.string.sport_speed_ontime
                endValue = SportResultModel.getMenuValue(
                    "avgStrokeFrequency",
                    mSportResultModel!!.manuList
                )
                title_des = R.string.sport_pingjunsudu
                altitudeStartName = R.string.sport_detailed_max_speed2
                mId = R.string.sport_detailed_count_speed
            }

            7, 8 -> {
                title = R.string.sport_detailed_rate_of_stroke
                endValue = SportResultModel.getMenuValue(
                    "avgStrokeFrequency",
                    mSportResultModel!!.manuList
                )
                title_des = R.string.sport_detailed_avg_rate_of_stroke
                altitudeStartName = R.string.sport_detailed_max_rate_of_stroke
                mId = R.string.xinlv_ci_fenzhong
            }
        }
        // title is passed twice, as the first label and again as the title argument; missing range
        // bounds default to 0f.
        dealWith(
            helper,
            title,
            mId,
            R.string.time_title,
            R.string.unit_fenzhong,
            title,
            title_des,
            altitudeStartName,
            endValue,
            maxSpeed?.toInt().toString(),
            maxMinArray?.get(0) ?: 0f,
            maxMinArray?.get(1) ?: 0f,
            dataList, clItemVisible = clItemVisible ?: true,
            avg = statisticsModel.avg
        )
    }

    override fun getValueY(
        onTimeDataBean: SportResultModel.OnTimeDataBean,
        sportResultModel: SportResultModel?
    ): Float {
        return onTimeDataBean.stepFrequency.toFloat()
    }

    /**
     * Appends to the caller's list without clearing it and does nothing when dataList is null.
     */
    override fun findDataList(
        sportResultModel: SportResultModel?,
        dataList: MutableList<BaseChartModel>?
    ) {
        val stepFrequencyList = sportResultModel?.stepFrequencyList
        if (!stepFrequencyList.isNullOrEmpty()) {
            for (item in stepFrequencyList) {
                // Only positive samples become points, so zero readings leave gaps; x is scaled by
                // secondValue, e.g. floatX 3 with secondValue 60 gives x 180.
                if (item.floatY > 0) {
                    dataList?.add(BaseChartModel(item.floatX * secondValue, item.floatY))
                }
            }
        }
    }

    override fun getDataModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel? {
        return if (sportStatisticsModel?.type == "freq") {
            sportStatisticsModel
        } else null
    }
}
