/*
 * Supplies the touch-down-time chart. Each per-time sample is plotted by its timeTouch value, and
 * dealWithType takes the average from the statistics entry keyed "timeTouch". It then hands
 * titles, labels, axis bounds and two header values to the inherited dealWith. getDataModel picks
 * that same keyed entry out of statistics.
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
 * 类描述: 触地时间
 */
class ChartTypeTouchDownTime(duration: Float, type: Int, value: Float) :
    BaseCharType(duration, type, value) {
    override fun getValueY(
        onTimeDataBean: SportResultModel.OnTimeDataBean,
        sportResultModel: SportResultModel?
    ): Float {
        // Y coordinate for one sample: the sample's timeTouch field converted to the Float that
        // getValueY returns.
        return onTimeDataBean.timeTouch.toFloat()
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
        // Looks the entry up by the key "timeTouch" across statisData and manuList. getDataModel
        // matches the same string, so the two keys must be changed together.
        val timeTouch = SportResultModel.getStatisticsModel(
            "timeTouch",
            mSportResultModel?.statisData, mSportResultModel?.manuList
        )
        // avg must be non-null here, because the !! below throws NullPointerException otherwise.
        val timeAvg = timeTouch.avg

        // Index 1 of maxMinArray is also passed as max, and a null array falls back to 0f. A
        // non-null array needs at least two entries or get(1) throws.
        val maxTime =
            MathUtils.parseFloat(maxMinArray?.get(1) ?: 0f, 2, 1)

        // The average header value is truncated toward zero, so an average of 212.7 shows as
        // "212". The second header value is the upper bound, truncated the same way.
        dealWith(
            helper = helper,
            titleStrKey = R.string.sport_touch_down_time,
            unitStrKey = R.string.sport_touch_down_time_unit,
            labelXStrKeyL = R.string.time_title,
            labelXStrKeyR = R.string.unit_fenzhong,
            labelYStrKey = R.string.sport_touch_down_time,
            labelGp1Key = R.string.sport_avg_touch_down_time,
            labelGp2Key = R.string.sport_min_touch_down_time,
            valueGp1 = timeAvg!!.toFloat().toInt().toString(),
            valueGp2 = maxTime.toInt().toString(),
            min = maxMinArray?.get(0) ?: 0f,
            max = maxMinArray?.get(1) ?: 0f,
            dataList = dataList,
            clItemVisible = clItemVisible ?: true,
            avg = timeAvg
        )
    }

    /**
     * 获取需要图表展示的统计数据
     */
    override fun getDataModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel? {
        // Returns the model only when its type key is "timeTouch"; any other key or a null input
        // gives null.
        return if (sportStatisticsModel?.type == "timeTouch") sportStatisticsModel else null
    }
}
