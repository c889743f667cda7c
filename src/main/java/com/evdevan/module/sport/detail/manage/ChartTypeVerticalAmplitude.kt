/*
 * Supplies the vertical-amplitude chart. Each sample is plotted by its amplitude value, and
 * dealWithType reads the "amplitude" statistics entry for the average. It formats the average and
 * the upper bound through MathUtils.parseFloat, then passes them with labels and the min/max
 * bounds to the inherited dealWith. getDataModel recognises the same key.
 */
package com.evdevan.module.sport.detail.manage

import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.module.common.math.MathUtils
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel

/*
 * 类描述: 垂直幅度
 */
class ChartTypeVerticalAmplitude(
    duration: Float,
    val type: Int,
    val value: Float
) : BaseCharType(duration, type, value) {

    override fun getValueY(
        onTimeDataBean: SportResultModel.OnTimeDataBean,
        sportResultModel: SportResultModel?
    ): Float {
        // Y coordinate for one sample: its amplitude field converted to Float.
        return onTimeDataBean.amplitude.toFloat()
    }

    override fun getStatisticsModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel? {
        return null
    }

    override fun findDataList(
        sportResultModel: SportResultModel?,
        dataList: MutableList<BaseChartModel>?
    ) {

    }

    override fun dealWithType(
        mSportResultModel: SportResultModel?,
        helper: QuickViewHolder?,
        dataList: MutableList<BaseChartModel>?,
        maxMinArray: FloatArray?,
        clItemVisible: Boolean?,
        item: ChartTypeModel?,
        movementType: Int?,
        motionDurationBlock: ((Float) -> Unit)?
    ) {
        // Key "amplitude" must stay identical to the one tested in getDataModel, since both select
        // the same statistics entry.
        val amplitude = SportResultModel.getStatisticsModel(
            "amplitude",
            mSportResultModel?.statisData, mSportResultModel?.manuList
        )
        val amplitudeAvg = amplitude.avg
        // avg must be non-null, because the !! throws otherwise. The value is converted to Float
        // and passed through MathUtils.parseFloat with arguments 2 and 1. The resulting string is
        // used both as the first header value and as avg.
        val amplitudeFormat = MathUtils.parseFloat(
            amplitudeAvg!!.toFloat(),
            2,
            1
        ).toString()
        // Upper bound from index 1, or 0f when maxMinArray is null. A non-null array needs two
        // entries for get(1) to succeed.
        val maxDistation = MathUtils.parseFloat(
            maxMinArray?.get(1) ?: 0f,
            2,
            1
        )
        // Unlike the touch-down and stride-ratio charts, both header values here keep their
        // decimal part, because the parseFloat results are shown with toString instead of being
        // cast to Int.
        dealWith(
            helper = helper,
            titleStrKey = R.string.sport_vertical_amplitude,
            unitStrKey = R.string.unit_cm,
            labelXStrKeyL = R.string.time_title,
            labelXStrKeyR = R.string.unit_fenzhong,
            labelYStrKey = R.string.sport_vertical_amplitude,
            labelGp1Key = R.string.sport_avg_vertical_amplitude,
            labelGp2Key = R.string.sport_min_vertical_amplitude,
            valueGp1 = amplitudeFormat,
            valueGp2 = maxDistation.toString(),
            min = maxMinArray?.get(0) ?: 0f,
            max = maxMinArray?.get(1) ?: 0f,
            dataList = dataList,
            clItemVisible = clItemVisible ?: true,
            avg = amplitudeFormat
        )
    }

    /**
     * 垂直幅度
     */
    override fun getDataModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel? {
        // Returns the model only when its type key is "amplitude", otherwise null.
        return if (sportStatisticsModel?.type == "amplitude") sportStatisticsModel else null
    }
}
