/*
 * Supplies the vertical stride ratio chart. Each sample is plotted by its ratioStride value, and
 * dealWithType reads the "ratioStride" statistics entry for the average. It passes the truncated
 * average, the truncated upper bound, labels and bounds to the inherited dealWith. getDataModel
 * selects statistics by the same key.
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
 * 类描述: 垂直步幅比
 */
class ChartTypeVerticalStrideRatio(
    duration: Float,
    val type: Int,
    val value: Float
) : BaseCharType(duration, type, value) {

    override fun getValueY(
        onTimeDataBean: SportResultModel.OnTimeDataBean,
        sportResultModel: SportResultModel?
    ): Float {
        // Y coordinate for one sample: its ratioStride field converted to Float.
        return onTimeDataBean.ratioStride.toFloat()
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
        // Key "ratioStride" must match the string tested in getDataModel.
        val ratioStride = SportResultModel.getStatisticsModel(
            "ratioStride",
            mSportResultModel?.statisData, mSportResultModel?.manuList
        )
        // avg must be non-null, because the !! in the dealWith call throws otherwise.
        val ratioStrideAvg = ratioStride.avg
        // Upper bound from index 1 of maxMinArray, or 0f when the array is null. It is passed
        // through MathUtils.parseFloat with arguments 2 and 1.
        val maxRstioStride =
            MathUtils.parseFloat(maxMinArray?.get(1) ?: 0f, 2, 1
            )
        // Passes 0 as the unit key, and this is the only one of these chart types that forwards
        // item?.type as chartType. Header values are truncated toward zero, so an average of 8.9
        // shows as "8". The untruncated avg is passed as avg.
        dealWith(
            helper = helper,
            titleStrKey = R.string.sport_vertical_stride_ratio,
            unitStrKey = 0,
            labelXStrKeyL = R.string.time_title,
            labelXStrKeyR = R.string.unit_fenzhong,
            labelYStrKey = R.string.sport_vertical_stride_ratio,
            labelGp1Key = R.string.sport_avg_vertical_stride_ratio,
            labelGp2Key = R.string.sport_min_vertical_stride_ratio,
            valueGp1 = ratioStrideAvg!!.toDouble().toInt().toString(),
            valueGp2 = maxRstioStride.toInt().toString(),
            min = maxMinArray?.get(0) ?: 0f,
            max = maxMinArray?.get(1) ?: 0f,
            dataList = dataList,
            clItemVisible = clItemVisible ?: true,
            chartType = item?.type,
            avg = ratioStrideAvg
        )
    }

    /**
     * 垂直步幅比
     */
    override fun getDataModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel? {
        // Returns the model only when its type key is "ratioStride"; any other key or a null input
        // gives null.
        return if (sportStatisticsModel?.type == "ratioStride") sportStatisticsModel else null
    }
}
