/*
 * Builds the heart-rate section of a sport detail list item: a line chart of heart rate over time,
 * plus an optional breakdown of time spent in five heart-rate zones shown both as a list and as a
 * ring chart. ChartTypeHeart plugs into BaseCharType by supplying the heart samples (findDataList,
 * getValueY) and the "hr" statistics model, then dealWithType fills the item's views. When the
 * result carries zone data, dealWithType calls showHeartPercent, which parses the five zones,
 * fills the RecyclerView and passes the zone values to showPieChart. Both the list and the ring
 * reverse their zone order unless heartPercentageType is exactly 0, and they do it the same way so
 * that rows and slices line up.
 */
package com.evdevan.module.sport.detail.manage

import android.content.Context
import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter4.viewholder.QuickViewHolder
import com.github.mikephil.charting.charts.PieChart
import com.github.mikephil.charting.data.PieData
import com.github.mikephil.charting.data.PieDataSet
import com.github.mikephil.charting.data.PieEntry
import com.github.mikephil.charting.utils.MPPointF
import com.evdevan.chart.model.BaseChartModel
import leo.work.support.Support.Common.RecyclerSupport
import com.evdevan.module.sport.common.R
import com.evdevan.module.sport.detail.adapter.PercentBeanAdapter
import com.evdevan.module.sport.detail.model.SportResultModel
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.sport.ChartTypeModel
import com.evdevan.xunoversea.mibrofit.base.model.sport.SportStatisticsModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.NightModeManager
import java.util.Objects
import com.evdevan.xunoversea.mibrofit.base.R as BaseR

/**
 * Heart-rate chart strategy; duration, detailTypes and secondValues go straight to BaseCharType,
 * and context is kept for colours, the layout manager and the list adapter.
 */
class ChartTypeHeart(duration: Float, val context: Context, detailTypes: Int, secondValues: Float) :
    BaseCharType(duration, detailTypes, secondValues) {
    /**
     * Fills one heart-rate item; the zone breakdown and the tips text are optional, and everything
     * else goes to the shared dealWith with heart-rate string resources.
     */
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
        // Picks the statistics model of type "hr" from the result's statisData and manuList; its
        // avg is used below as both the average and the last argument of dealWith.
        val heartModel =
            SportResultModel.getStatisticsModel("hr", mSportResultModel?.statisData, mSportResultModel?.manuList)
        val avgHeartRate = heartModel.avg
        var hasPercent = false
        // hasPercent becomes true whenever heartPercentage is non-empty, even if showHeartPercent
        // then draws nothing because the map has only one entry.
        if (mSportResultModel != null && !mSportResultModel.heartPercentage.isNullOrEmpty()) {
            hasPercent = true
            showHeartPercent(
                mSportResultModel,
                mSportResultModel.heartPercentage,
                helper?.getView<RecyclerView>(R.id.rcvPercent),
                helper?.getView<PieChart>(R.id.pcPicView)
            )
        }
        // Only detail types 7 and 8 show the heart tips text; helper must be non-null here,
        // because the !! throws otherwise.
        if (detailType == 7 || detailType == 8) {
            helper?.getView<TextView>(R.id.tvTips)!!.apply {
                visibility = View.VISIBLE
                text = StringDao.getStringId(BaseR.string.sport_detail_heart_tips)
            }
        }
        // Uses the largest x (already scaled by secondValue in findDataList) and reports it
        // through motionDurationBlock only when it goes past motionDuration; for example, samples
        // ending at 1850 with a motionDuration of 1800 invoke the block with 1850.
        if (!dataList.isNullOrEmpty()) {
            val maxFlag = dataList.maxByOrNull { it.x!! }!!.x
            if (maxFlag!! > motionDuration) {
                motionDurationBlock?.invoke(maxFlag)
            }
        }
        // maxMinArray[0] serves as both the formatted text and a numeric bound, and maxMinArray[1]
        // as the other bound; the numbers fall back to 0f when the array is null.
        dealWith(
            helper,
            BaseR.string.home_xinlv,
            BaseR.string.xinlv_ci_fenzhong,
            BaseR.string.time_title,
            BaseR.string.unit_fenzhong,
            BaseR.string.home_xinlv,
            BaseR.string.xinlv_average_heartrate,
            BaseR.string.heart_rate_max_limit,
            avgHeartRate,
            maxMinArray?.get(0)?.toInt().toString(),
            maxMinArray?.get(0) ?: 0f,
            maxMinArray?.get(1) ?: 0f,
            dataList,
            hasPercent,
            hasPercent,
            clItemVisible ?: true,
            false,
            null,
            avgHeartRate
        )
    }

    /**
     * Expects keys "1" to "5", each holding a comma-separated string whose first field is both the
     * zone's share for the ring and its time in seconds for the list.
     */
    private fun showHeartPercent(
        mSportResultModel: SportResultModel?,
        maxHeartPercentage: Map<String, String>?, rcvPercent: RecyclerView?, pcPicView: PieChart?
    ) {
        // Needs more than one entry to draw, but after that all five keys must be present:
        // requireNonNull throws on any missing key.
        if (!maxHeartPercentage.isNullOrEmpty() && maxHeartPercentage.size > 1) {
            var n1: FloatArray
            val type = mSportResultModel?.heartPercentageType
            val n5 = Objects.requireNonNull(maxHeartPercentage["1"])!!.split(",")
            val n4 = Objects.requireNonNull(maxHeartPercentage["2"])!!.split(",")
            val n3 = Objects.requireNonNull(maxHeartPercentage["3"])!!.split(",")
            val n2 = Objects.requireNonNull(maxHeartPercentage["4"])!!.split(",")
            val n = Objects.requireNonNull(maxHeartPercentage["5"])!!.split(",")

            // n1 starts in key order 5,4,3,2,1; for example, first fields 10,20,30,25,15 for keys
            // 1 to 5 give [15,25,30,20,10].
            n1 = FloatArray(5)
            n1[0] = n[0].toFloat()
            n1[1] = n2[0].toFloat()
            n1[2] = n3[0].toFloat()
            n1[3] = n4[0].toFloat()
            n1[4] = n5[0].toFloat()
            // Any percentage type other than 0 shows the zones in reverse order
            n1 = if (type == null || type != 0) {
                n1.reversedArray()
            } else {
                n1
            }
            val paceEntities: MutableList<SportResultModel.PercentBean> = mutableListOf()
            // Builds exactly five rows in the same order as n1: with type non-zero, row i takes
            // key i+1 with shape_heart_i and reserve text i+1; with type 0, row i takes key 5-i
            // with heart level 4-i.
            for (index in 0..4) {
                var res: Int
                var title: String
                var time: String
                when (index) {
                    0 -> {
                        res = if (type == null || type != 0) {
                            R.drawable.sport_shape_heart_0
                        } else {
                            R.drawable.sport_shape_heart_4
                        }
                        title = StringDao.getStringId(
                            if (type == null || type != 0) {
                                BaseR.string.sport_detail_hear_reserve1
                            } else {
                                BaseR.string.sport_heart_level_4
                            }
                        )
                        // The first field is parsed as an Int for the time text, so it must be a
                        // whole number even though n1 reads the same field as a Float.
                        time = CommonUtils.getPaceSecondText((if (type == null || type != 0) n5[0] else n[0]).toInt())
                    }
                    1 -> {
                        res = if (type == null || type != 0) {
                            R.drawable.sport_shape_heart_1
                        } else {
                            R.drawable.sport_shape_heart_3
                        }
                        title = StringDao.getStringId(
                            if (type == null || type != 0) {
                                BaseR.string.sport_detail_hear_reserve2
                            } else {
                                BaseR.string.sport_heart_level_3
                            }
                        )
                        time = CommonUtils.getPaceSecondText((if (type == null || type != 0) n4[0] else n2[0]).toInt())
                    }
                    2 -> {
                        res = if (type == 0) R.drawable.sport_shape_heart_2 else R.drawable.sport_shape_heart_2
                        title = StringDao.getStringId(
                            if (type == null || type != 0) {
                                BaseR.string.sport_detail_hear_reserve3
                            } else {
                                BaseR.string.sport_heart_level_2
                            }
                        )
                        // The middle row reads key "3" in both orders, so it needs no type check.
                        time = CommonUtils.getPaceSecondText(n3[0].toInt())
                    }
                    3 -> {
                        res = if (type == null || type != 0) {
                            R.drawable.sport_shape_heart_3
                        } else {
                            R.drawable.sport_shape_heart_1
                        }

                        title = StringDao.getStringId(
                            if (type == null || type != 0) {
                                BaseR.string.sport_detail_hear_reserve4
                            } else {
                                BaseR.string.sport_heart_level_1
                            }
                        )
                        time = CommonUtils.getPaceSecondText((if (type == null || type != 0) n2[0] else n4[0]).toInt())
                    }
                    4 -> {
                        res = if (type == null || type != 0) {
                            R.drawable.sport_shape_heart_4
                        } else {
                            R.drawable.sport_shape_heart_0
                        }
                        title = StringDao.getStringId(
                            if (type == null || type != 0) {
                                BaseR.string.sport_detail_hear_reserve5
                            } else {
                                BaseR.string.sport_heart_level_0
                            }
                        )
                        time = CommonUtils.getPaceSecondText((if (type == null || type != 0) n[0] else n5[0]).toInt())
                    }
                    else -> {
                        res = 0
                        title = ""
                        time = ""
                    }
                }
                paceEntities.add(SportResultModel.PercentBean(res, title, time))
            }
            // Sets the linear layout manager before the adapter; both calls accept a null
            // rcvPercent.
            RecyclerSupport.setLinearLayoutManager(context, rcvPercent)
            rcvPercent?.adapter = PercentBeanAdapter(context, paceEntities)
            showPieChart(type, n1, pcPicView)
        }
    }

    /**
     * Draws the zones from result, which is already in display order; colorArr runs from level 4
     * down to level 0.
     */
    private fun showPieChart(type: Int?, result: FloatArray, pcHeartPic: PieChart?) {
        val colorArr = intArrayOf(
            ContextCompat.getColor(context, BaseR.color.sport_heart_level_4),
            ContextCompat.getColor(context, BaseR.color.sport_heart_level_3),
            ContextCompat.getColor(context, BaseR.color.sport_heart_level_2),
            ContextCompat.getColor(context, BaseR.color.sport_heart_level_1),
            ContextCompat.getColor(context, BaseR.color.sport_heart_level_0)
        )
        val colors = mutableListOf<Int>()
        val entries = mutableListOf<PieEntry>()
        // Zones with no positive share are skipped, and their colour is skipped with them so that
        // entries and colors stay paired one to one.
        for (i in result.indices) {
            if (result[i] > 0) {
                entries.add(PieEntry(result[i]))
                // Gives each slice the same level as its list row: with type non-zero, i=0 maps to
                // colorArr[4], which is level 0, matching shape_heart_0; with type 0, i=0 maps to
                // colorArr[0], which is level 4, matching shape_heart_4.
                colors.add(
                    colorArr[(if (type == null || type != 0) (colorArr.size - 1 - i) else i)]
                )
            }
        }
        // No zone has a share: draw a single grey placeholder ring
        if (entries.size == 0) {
            // 100f is a single full-circle slice, and colors is cleared so that it holds only the
            // grey colour.
            entries.add(PieEntry(100f))
            colors.clear()
            colors.add(Color.rgb(230, 230, 230))
        }
        val dataSet = PieDataSet(entries, "")
        dataSet.colors = colors
        dataSet.setDrawIcons(false)
        // Values and icons are hidden, so the icon offset and value text settings below do not
        // show.
        dataSet.setDrawValues(false)
        dataSet.sliceSpace = 0.5f
        dataSet.setIconsOffset(MPPointF(0F, 40F))
        dataSet.selectionShift = 10f
        val data = PieData(dataSet)
        data.setValueTextSize(16f)
        data.setValueTextColor(Color.WHITE)
        pcHeartPic?.centerText = StringDao.getStringId(BaseR.string.sport_heart_percent)
        pcHeartPic?.setCenterTextSize(14f)
        pcHeartPic?.isRotationEnabled = false
        // Night mode changes only the centre text colour; the hole uses the white resource in both
        // modes.
        if (NightModeManager.isNightModeYes(context)) {
            pcHeartPic?.setCenterTextColor(ContextCompat.getColor(context, BaseR.color.always_white))
            pcHeartPic?.setHoleColor(ContextCompat.getColor(context, BaseR.color.white))
        } else {
            pcHeartPic?.setCenterTextColor(ContextCompat.getColor(context, BaseR.color.color_txt_black))
            pcHeartPic?.setHoleColor(ContextCompat.getColor(context, BaseR.color.white))
        }
        pcHeartPic?.description?.isEnabled = false
        pcHeartPic?.holeRadius = 76f
        pcHeartPic?.setTransparentCircleRadius(60f)
        pcHeartPic?.setDrawEntryLabels(false)
        pcHeartPic?.setHighlightPerTapEnabled(false)
        // Start the first slice at the top
        pcHeartPic?.rotationAngle = -90f
        // Each slice is drawn as its share of the total, so the zone values need not add up to
        // 100.
        pcHeartPic?.setUsePercentValues(true)
        pcHeartPic?.legend?.isEnabled = false
        pcHeartPic?.setDrawRoundedSlices(false)
        pcHeartPic?.data = data
        pcHeartPic?.invalidate()
    }

    /**
     * The y value of each live data point is its heart rate.
     */
    override fun getValueY(onTimeDataBean: SportResultModel.OnTimeDataBean, sportResultModel: SportResultModel?): Float {
        return onTimeDataBean.heartRate.toFloat()
    }

    /**
     * Appends to the caller's list instead of replacing it; each x is scaled by secondValue, and
     * samples with a y of 0 or less are dropped, so gaps in the readings do not show as zero.
     */
    override fun findDataList(sportResultModel: SportResultModel?, dataList: MutableList<BaseChartModel>?) {
        val mHeartRateList = sportResultModel?.heartRateList
        if (!mHeartRateList.isNullOrEmpty()) {
            mHeartRateList.forEachIndexed { index, chartBean ->
                if (chartBean.floatY > 0) {
                    dataList?.add(BaseChartModel(chartBean.floatX * secondValue, chartBean.floatY))
                }
            }
        }
    }

    /**
     * Accepts a statistics model only when its type is "hr"; any other type gives null.
     */
    override fun getDataModel(sportResultModel: SportStatisticsModel?): SportStatisticsModel? {
        return if (sportResultModel?.type == "hr") sportResultModel else null
    }

    /**
     * Always null for the heart-rate chart.
     */
    override fun getStatisticsModel(sportStatisticsModel: SportStatisticsModel?): SportStatisticsModel? {
        return null
    }

}
