/*
 * Builds a speed-style chart item for a sport result. From detailType it chooses the title and
 * unit resources, two headline values and their labels, then passes them to the inherited dealWith
 * with the chart range and points. Both headline values start from the average of the "pace"
 * statistics and are reformatted for each type. Types 7 and 8 scale pace by one tenth in the avg
 * text, the first headline and each Y value from getValueY. getDataModel and getStatisticsModel
 * choose which statistics records are used, and findDataList adds no points.
 */
package com.evdevan.module.sport.detail.manage

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlin.math.roundToInt

/**
 *速度
 */
class ChartTypeSpeed(duration: Float, detailTypes: Int, secondValues: Float) :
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
        val totalTime = SportResultModel.getStatisticsModel(
            "pace",
            mSportResultModel?.statisData,
            mSportResultModel?.manuList
        ).avg
        // total is passed as avg. For types 7 and 8, a positive numeric avg is divided by 10, so
        // "3000" becomes "300.0"; zero, negative or non-numeric text is passed unchanged.
        var total = totalTime
        if (detailType == 7 || detailType == 8) {
            val t = totalTime.toFloatOrNull()?.takeIf { it > 0 }
            t?.let {
                total = (it / 10).toString()
            }
        }
        // unit is 0 for any type outside these lists, and the same id goes to dealWith twice, in
        // the second and sixth positions.
        val unit = when (detailType) {
            1, 3, 7, 8 -> R.string.sport_peisu
            2, 10 -> R.string.sport_speed_ontime
            12, 13 -> R.string.sport_speed_of_swing
            else -> 0
        }

        val typeString = when (detailType) {
            1, 3 -> R.string.sport_gongli
            2, 12, 13 -> R.string.sport_gonglixiaoshi
            7, 8 -> R.string.sport_detailed_per_100meter
            10 -> R.string.sport_speed_m_s
            else -> 0
        }

        // This is the same "pace" average as totalTime, held in a var because the branches below
        // replace it with display text.
        var averageSpeed = SportResultModel.getStatisticsModel(
            "pace",
            mSportResultModel?.statisData,
            mSportResultModel?.manuList
        ).avg

        // 挥拍速度：只取大于 0 的值
        val swingSpeedList = if (detailType == 12 || detailType == 13) {
            // Null Y values are dropped. For every other type the list stays empty, so the swing
            // fallbacks below never apply to them.
            dataList?.mapNotNull { it.y }?.filter { it > 0 } ?: emptyList()
        } else {
            emptyList()
        }

        var isSpeed = false
        val averageStr = when (detailType) {
            1, 3, 7, 8 -> {
                if (detailType != 7 && detailType != 8) {
                    // avg must be whole-number text here, because String.toInt throws otherwise.
                    // Types 7 and 8 divide by 10 with integer division before formatting, so 1234
                    // yields the pace text for 123.
                    averageSpeed = CommonUtils.getPaceSecondText(averageSpeed.toInt())
                } else {
                    averageSpeed = CommonUtils.getPaceSecondText(averageSpeed.toInt() / 10)
                }
                XunLogUtil.e("最快配速 取最小值 = maxMinArray[1]=${maxMinArray?.get(1) ?: 0f}")
                // isSpeed is set only in this branch and is passed as isShowSpeedUnitY.
                isSpeed = true
                R.string.sport_pingjunpeisu
            }

            2 -> {
                // A positive avg is divided by 60, converted with minKm2kmH and formatted. A zero
                // or negative avg is shown as the raw text.
                averageSpeed = if (averageSpeed.toInt() > 0) MathUtils.parseFloat(
                    UnitConvertUtils.getInstance().minKm2kmH(averageSpeed.toFloat() / 60), 2, 1).toString() else averageSpeed
                R.string.sport_pingjunsudu
            }

            // A positive avg goes through minKm2kmH and then kmH2ms; a non-positive avg keeps its
            // raw text.
            10 -> {
                //平均上升速度
                averageSpeed = if (averageSpeed.toInt() > 0) MathUtils.parseFloat(UnitConvertUtils.getInstance()
                    .kmH2ms(UnitConvertUtils.getInstance().minKm2kmH(averageSpeed.toFloat() / 60)), 1, 1)
                    .toString() else averageSpeed
                R.string.sport_avg_up_speed
            }

            12, 13 -> {
                // The largest positive swing sample is rounded, so samples 12.4 and 30.6 give
                // "31". With no samples, maxMinArray index 0 is used instead.
                averageSpeed = if (swingSpeedList.isNotEmpty()) {
                    swingSpeedList.max().roundToInt().toString()
                } else {
                    maxMinArray?.get(0)?.roundToInt().toString()
                }
                R.string.sport_speed_of_swing_max
            }
            else -> 0
        }

        var maxValue = 0f
        var minValue = 0f
        // maxString fills the second value slot. Each listed type also takes maxValue and minValue
        // from indexes 0 and 1, defaulting to 0 when the array is null. Unlisted types give "" and
        // a 0 to 0 range.
        val maxString = when (detailType) {
            1, 3, 7, 8 -> {
                maxValue = maxMinArray?.get(0) ?: 0f
                minValue = maxMinArray?.get(1) ?: 0f
                CommonUtils.getPaceSecondText(maxValue.toInt())
            }
            2 -> {
                maxValue = maxMinArray?.get(0) ?: 0f
                minValue = maxMinArray?.get(1) ?: 0f
                MathUtils.parseFloat(maxValue, 2, 1).toString()
            }

            10 -> {
                maxValue = maxMinArray?.get(0) ?: 0f
                minValue = maxMinArray?.get(1) ?: 0f
                // Type 10 shows the "speedDown" statistics average in this slot rather than a
                // value from maxMinArray.
                SportResultModel.getStatisticsModel(
                    "speedDown",
                    mSportResultModel?.statisData,
                    mSportResultModel?.manuList
                ).avg.let {
                    MathUtils.parseFloat(it.toFloat(), 1, 1).toString()
                }
            }

            12, 13 -> {
                maxValue = maxMinArray?.get(0) ?: 0f
                minValue = maxMinArray?.get(1) ?: 0f
                // avgValue is the pace average truncated to Int, or 0 when the text is not a
                // finite number.
                val avgValue = totalTime.toDoubleOrNull()?.takeIf { it.isFinite() }?.toInt() ?: 0
                // For type 12 with a positive avgValue, 3600 is divided by it with integer
                // division, so 40 gives "90". Type 13 with a positive avgValue goes to the last
                // branch. A zero avgValue uses the rounded mean of the swing samples, so 10 and 15
                // give "13".
                if (detailType == 12 && avgValue > 0) {
                    (3600 / avgValue).toString()
                } else if (avgValue <= 0 && swingSpeedList.isNotEmpty()) {
                    swingSpeedList.average().roundToInt().toString()
                } else {
                    // Non-numeric avg becomes 0 first. The value is divided by 60, converted with
                    // minKm2kmH and rounded to a whole number.
                    MathUtils.parseFloat(
                        UnitConvertUtils.getInstance().minKm2kmH(totalTime.toFloatOrNull()?.div(60) ?: 0f), 1, 1
                    ).roundToInt().toString()
                }
            }
            else -> ""
        }

        // Despite its name, averageString is the label for the maxString slot; it is 0 for
        // unlisted types.
        val averageString = when (detailType) {
            1, 3, 7, 8 -> {
                R.string.sport_speed_pace_fastest
            }
            2 -> {
                R.string.sport_max_speed_ontime
            }
            10 -> {
                R.string.sport_avg_down_speed
            }
            12, 13 -> {
                R.string.sport_speed_of_swing_avg
            }
            else -> 0
        }

        // Types 12 and 13 replace the time title and minute unit with frequency and count labels.
        // A null clItemVisible defaults to true.
        dealWith(
            helper,
            unit,
            typeString,
            if (detailType != 12 && detailType != 13) R.string.time_title else R.string.sport_unit_frequency,
            if (detailType != 12 && detailType != 13) R.string.unit_fenzhong else R.string.youxiaohuodong_ci,
            unit,
            averageStr,
            averageString,
            averageSpeed,
            maxString,
            maxValue,
            minValue,
            dataList,
            clItemVisible = clItemVisible ?: true,
            isShowSpeedUnitY = isSpeed,
            chartType = item?.type,
            avg = total
        )
    }

    /**
     * Types 1 and 3 convert a positive speed with kmH2sKm, and types 7 and 8 do the same and then
     * divide by 10. Type 10 converts any non-zero speed, negative included, with kmH2ms. Types 2,
     * 12 and 13 use the speed unchanged, and every other case gives 0f.
     */
    override fun getValueY(onTimeDataBean: SportResultModel.OnTimeDataBean,sportResultModel: SportResultModel?): Float {
        return when(detailType){
            1, 3 -> {
                onTimeDataBean.speed.toFloat().takeIf { it > 0 }?.let {
                    UnitConvertUtils.getInstance().kmH2sKm(it).toFloat()
                } ?: 0f
            }

            2 -> {
                onTimeDataBean.speed.toFloat()
            }

            7, 8 -> {
                onTimeDataBean.speed.toFloat().takeIf { it > 0 }?.let {
                    UnitConvertUtils.getInstance().kmH2sKm(it) / 10f
                } ?: 0f
            }

            10 -> {
                onTimeDataBean.speed.toFloat().takeIf { it != 0f }?.let {
                    UnitConvertUtils.getInstance().kmH2ms(it)
                }?:0f
            }

            //挥拍速度
            12, 13 -> {
                onTimeDataBean.speed.toFloat()
            }

            else -> 0f
        }
    }

    override fun findDataList(
        sportResultModel: SportResultModel?,
        dataList: MutableList<BaseChartModel>?
    ) {

    }

    /**
     * Only a "pace" record is returned; null or any other type gives null.
     */
    override fun getDataModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel? {
        return sportStatisticsModel.takeIf { it?.type == "pace" }
    }

    override fun getStatisticsModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel? {
        // Only type 10 accepts a "speedDown" record; every other type gets null.
        return sportStatisticsModel.takeIf { detailType == 10 && it?.type == "speedDown" }
    }
}
