/*
 * Shows blood oxygen readings for a day, week, month or year: it fetches them for the base class's
 * time range, turns them into chart points, and fills the top cards and indicator strip. initData
 * must run first, because it creates the view model that getServerData uses and picks one of two
 * charts by dataType: mNormalBarView for "day" and mBloodOxygenNormalNewChart otherwise.
 * getServerData stores the reply in dataModel and calls showData. The overrides here all read
 * dataModel as a HomeFeatureOxygenInfo. The chart reports back through moveBackValue, which
 * updates the headline value, the time text and currentDate.
 */
package com.evdevan.module.health.ui.bloodoxygen

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.module.health.R
import com.evdevan.module.health.base.HomeSecondBaseFg
import com.evdevan.module.health.databinding.HealthFragmentHomeSecondBinding
import com.evdevan.module.health.model.RvTopModel
import com.evdevan.module.health.ui.HomeSecondViewModel
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureOxygenInfo
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import leo.work.support.Support.Common.DateSupport
import java.util.ArrayList
import java.util.Date

class BloodOxygenDataFg : HomeSecondBaseFg() {
    /**
     * Set in initData; getServerData reads it, so calling that first throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeSecondViewModel: HomeSecondViewModel

    override fun initData() {
        homeSecondViewModel = ViewModelProvider(this).get(HomeSecondViewModel::class.java)
        // On a failed request the loading dialog is closed and the message shown, and
        // errorShowData may then draw an empty screen.
        homeSecondViewModel.error.observe(this) { error ->
            LoadingDialog.dismissLoading()
            ToastUtils.show(error)
            errorShowData()
        }

        showBotttomTitle(R.string.xueyang_spo2_cankaozhi, 0)
        // Placeholder until moveBackValue receives a value from the chart.
        binding.tvShowValue.text = "- -"

        // "day" data goes on mNormalBarView with per-bar colours and the unit beside the value;
        // every other dataType uses mBloodOxygenNormalNewChart and hides both the week label and
        // the right-hand unit.
        if (dataType == "day") {
            binding.mNormalBarView.isDrawBottom2Height = true
            binding.mNormalBarView.isUseMultipleColor = true
            binding.mNormalBarView.callBack = this
            binding.mNormalBarView.initViewAndInitialData(
                dataType,
                null,
                yAxis,
            )
            binding.mNormalBarView.visibility = View.VISIBLE
            binding.mNormalBarView.healthType = 2
            binding.mNormalBarView.limitIndicatorX = false
            binding.tvShowUnitRight.visibility = View.VISIBLE

        } else {
            binding.mBloodOxygenNormalNewChart.initViewAndInitialData(
                dataType,
                null, yAxis
            )
            binding.mBloodOxygenNormalNewChart.healthType = healthType
            binding.mBloodOxygenNormalNewChart.callBack = this
            binding.mBloodOxygenNormalNewChart.visibility = View.VISIBLE
            binding.tvWeek.visibility = View.GONE
            binding.tvShowUnitRight.visibility = View.GONE
        }

        binding.tvShowUnitLeft.visibility = View.GONE
        binding.llIndicatorStrip.visibility = View.VISIBLE
        binding.viewBlank.visibility = View.VISIBLE
        binding.tvShowValue.visibility = View.VISIBLE
        binding.tvTimeHourMin.visibility = View.VISIBLE
        binding.tvShowUnitRight.text = "%"

        showIndicatorStrip()
        showIndicatorStripLayout(3)

        // A model that is already present is drawn at once instead of waiting for a server reply.
        if (dataModel != null) showData()
    }


    /**
     * A failure replaces the screen only when hashCache is false. The top cards and chart are then
     * drawn from an empty HomeFeatureOxygenInfo, so showChartData sees an empty list and plots
     * zero-value points.
     */
    private fun errorShowData() {
        if (!hashCache) {
            topInfo(HomeFeatureOxygenInfo())
            dataModel = HomeFeatureOxygenInfo()
            showChartData()
        }
    }

    companion object {
        /***
         * 启动BloodOxygenDataFg
         * @param healthType 健康数据类型
         * @param dataType 数据类型 天月年
         * @param hasDataDate 当前界面的数据时间
         */
        fun getInstance(healthType: Int, dataType: String, hasDataDate: String): BloodOxygenDataFg {
            // The arguments are set straight on the new instance's fields rather than passed in a
            // Bundle.
            val mBloodOxygenDataFg = BloodOxygenDataFg()
            mBloodOxygenDataFg.healthType = healthType
            mBloodOxygenDataFg.dataType = dataType
            mBloodOxygenDataFg.hasDataDate = hasDataDate
            return mBloodOxygenDataFg
        }
    }


    /**
     * Labels and colours the strip's three levels (normal, mild, serious) with the level 0 to 2
     * colours, and hides the fourth slot, ll4.
     */
    private fun showIndicatorStrip() {
        binding.tvDesc1.text = StringDao.getStringId(R.string.health_tip_normal)
        binding.tvDesc2.text = StringDao.getStringId(R.string.health_tip_mild)
        binding.tvDesc3.text = StringDao.getStringId(R.string.health_tip_serious)

        binding.sivDot1.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_blood_oxygen_level_0
            )
        )
        binding.sivDot2.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_blood_oxygen_level_1
            )
        )
        binding.sivDot3.setBackgroundColor(
            ContextCompat.getColor(
                requireContext(),
                R.color.color_blood_oxygen_level_2
            )
        )
        binding.ll4.visibility = View.GONE
    }


    /**
     * Chart callback, since initData sets callBack to this. showText becomes the large value and
     * time becomes the time label.
     */
    override fun moveBackValue(
        showLeft: String,
        showText: String,
        mScaleXIndex: Int,
        time: String,
        currentDate: Date
    ) {
        // Kept so showChartData can take its year and month when counting points for "month".
        this.currentDate = currentDate
        // Both cases pass showText through dealWidthBloodOxygen with 0.5f; only the day view also
        // sets a 30f text size and shows the week label.
        if (dataType == "day") {
            binding.tvShowValue.textSize = 30f
            binding.tvShowValue.text = dealWidthBloodOxygen(showText, 0.5f)
            showWeek()
        } else {
            binding.tvShowValue.text = dealWidthBloodOxygen(showText, 0.5f)
        }
        binding.tvTimeHourMin.text = dealWidthShowText(time)

    }


    /**
     * Requests readings from beginTime to endTime and draws the reply. With no current device it
     * returns before the loading dialog appears.
     */
    override fun getServerData() {
        val currentDevice = DeviceDao.getCurrentDevice() ?: return
        LoadingDialog.showLoadingNoBackground(requireContext())
        // Captured so the observer can compare it with beginTime when the answer arrives. The
        // range is sent in seconds, so a beginTime of 86400000 ms is sent as "86400".
        val reqBegin = beginTime
        val data = homeSecondViewModel.getBloodOxygenData(
            1,
            dataType,
            currentDevice.mac,
            (beginTime / 1000).toString(),
            (endTime / 1000).toString()
        )
        data.observe(this) {
            // A late answer for a range no longer shown is dropped.
            if (reqBegin != beginTime) return@observe
            dataModel = it
            // Only non-empty results are cached, together with beginTime in milliseconds. The key
            // is healthType followed by dataType, so healthType 2 with "week" gives "2week". An
            // empty result still goes on to showData.
            if ((dataModel as HomeFeatureOxygenInfo).list.size > 0) { //data有数据
                (dataModel as HomeFeatureOxygenInfo).key = healthType.toString() + dataType
                (dataModel as HomeFeatureOxygenInfo).beginTime = beginTime.toString()
                HomeSecondDao.addHomeSecondModel(
                    healthType,
                    dataType,
                    dataModel as HomeFeatureOxygenInfo
                )
            }
            LoadingDialog.dismissLoading()
            showData()
        }
    }

    /**
     * Builds one chart point per slot of the period, plus a y-axis range from the highest and
     * lowest readings.
     */
    override fun showChartData() {
        (dataModel as HomeFeatureOxygenInfo).convertWeekData(dataType)
        val bloodOxygenModelList = ArrayList<BaseChartModel>()
        val mRr = (dataModel as HomeFeatureOxygenInfo).list
        var max = "0"
        var min = "0"
        //无数据时最大最小值保持为0
        if (mRr.isNotEmpty()) {
            // For any dataType but "day", each y is "high,low". max takes the largest first field
            // and min the smallest second field, so "98,95" and "99,93" give max "99" and min
            // "93". For "day", each y is a single integer, so 97, 95 and 99 give max "99" and min
            // "95". Comparison is by float, but the original strings are kept.
            if (dataType != "day") {
                max = mRr[0].y.split(",")[0]
                for (index in 1 until mRr.size) {
                    var value = mRr[index].y.split(",")[0]
                    if (max.toFloat() < value.toFloat()) {
                        max = value
                    }
                }
                min = mRr[0].y.split(",")[1]
                for (index in 1 until mRr.size) {
                    var value = mRr[index].y.split(",")[1]
                    if (min.toFloat() > value.toFloat()) {
                        min = value
                    }
                }
            } else {
                var maxValue = mRr[0].y.toInt()
                for (index in 1 until mRr.size) {
                    var value = mRr[index].y.toInt()
                    if (maxValue < value) {
                        maxValue = value
                    }
                }
                max = maxValue.toString()
                var minValue = mRr[0].y.toInt()
                for (index in 1 until mRr.size) {
                    var value = mRr[index].y.toInt()
                    if (minValue > value) {
                        minValue = value
                    }
                }
                min = minValue.toString()
            }
        }
        // The slot count is DAY_COUNT, WEEK_COUNT or YEAR_COUNT, or for "month" whatever
        // TimeUtils.getDaysOfMonth returns for currentDate's year and month. Any other dataType
        // gives 0, which leaves the chart with no points.
        var count = 0
        count = when (dataType) {
            "day" -> {
                DAY_COUNT
            }
            "week" -> {
                WEEK_COUNT
            }
            "year" -> {
                YEAR_COUNT
            }
            "month" -> {
                val year = DateSupport.toString(currentDate, "yyyy").toInt()
                val month = DateSupport.toString(currentDate, "MM").toInt()
                TimeUtils.getDaysOfMonth(year, month)
            }
            else -> {
                0
            }
        }
        // Each slot i gets exactly one point. It is the first reading that matches i, or an (i, 0,
        // 0) placeholder when the inner loop reaches the last reading with no match, or (i, 0)
        // when there are no readings at all.
        for (i in 0 until count) {
            if (mRr.isNotEmpty()) {
                for ((index, value) in mRr.withIndex()) {
                    // Non-day x values count from 1, so x "3" fills slot 2. The high becomes the
                    // value and the low the fourth argument, so "98,95" becomes BaseChartModel(2f,
                    // 98f, null, 95f).
                    if (value.x.toInt() - 1 == i && dataType != "day") {
                        val mss = value.y.split(",")
                        bloodOxygenModelList.add(
                            BaseChartModel(
                                i * 1f,
                                mss[0].toFloat(),
                                null,
                                mss[1].toFloat()
                            )
                        )
                        break
                    } else if (dataType == "day") { //day专属
                        // Day x values count from 0, so x is compared with the slot index
                        // directly.
                        if (value.x.toInt() == i) {//x轴值相等
                            bloodOxygenModelList.add(BaseChartModel(i * 1f, value.y.toFloat()))
                            break
                        } else {//x轴值不相等
                            //获得数据和i对比，最后一个都没有的时候就添加假数据
                            if (index == mRr.size - 1) {
                                bloodOxygenModelList.add(BaseChartModel(i * 1f, 0f, 0f))
                                break
                            }
                        }
                    } else {
                        //获得数据和i对比，最后一个都没有的时候就添加假数据
                        if (index == mRr.size - 1) {
                            bloodOxygenModelList.add(BaseChartModel(i * 1f, 0f, 0f))
                            break
                        }
                    }
                }
            } else {//没有数据的时候加空
                bloodOxygenModelList.add(
                    BaseChartModel(
                        i * 1f,
                        0f
                    )
                )
            }
        }
        // min stays "0" when there are no readings or a reading is "0"; the axis then falls back
        // to 100 down to 84.
        var bloodOxygenPair = Pair(max, min)
        if (min == "0") {
            bloodOxygenPair = Pair("100", "84")
        }
        // Both charts get their axis from CommonUtils.getYaxisBloodOxygen, with max and min as
        // integers. The non-day chart is re-initialised with limitIndicatorX off before its data
        // is set.
        if (dataType == "day") {
            binding.mNormalBarView.setDataAndRefresh(
                CommonUtils.getYaxisBloodOxygen(
                    bloodOxygenPair.first.toInt(),
                    bloodOxygenPair.second.toInt()
                ), bloodOxygenModelList
            )
        } else {
            binding.mBloodOxygenNormalNewChart.limitIndicatorX = false
            binding.mBloodOxygenNormalNewChart.initViewAndInitialData(
                dataType,
                null, yAxis
            )
            binding.mBloodOxygenNormalNewChart.setDataAndRefresh(
                CommonUtils.getYaxisBloodOxygen(
                    bloodOxygenPair.first.toInt(),
                    bloodOxygenPair.second.toInt()
                ), bloodOxygenModelList
            )
        }
    }

    override fun showTopInfo() {
        topInfo(dataModel as HomeFeatureOxygenInfo)
    }

    /**
     * Fills the two top cards. The first is the latest reading, shown as "- -" when nearOxygen is
     * not positive; the second is the day's range.
     */
    private fun topInfo(mHomeFeatureOxygenInfo: HomeFeatureOxygenInfo) {
        binding.rvTop.visibility = View.VISIBLE
        topDataList.clear()
        topDataList.add(
            RvTopModel(
                type = 0,
                title = StringDao.getStringId(R.string.health_tip_latest),
                showValue = if (mHomeFeatureOxygenInfo.nearOxygen > 0) mHomeFeatureOxygenInfo.nearOxygen.toString() else "- -",
                showUnit = "%",
                ifShowColor = true,
                ifShowLoadingImg = false,
                yiXingSmallImg = R.drawable.base_bg_card_r20
            )
        )
        // If either bound is 0 the range reads "--%--%"; otherwise theDayMin 94 and theDayMax 99
        // give "94%-99%".
        val mAverageData =
            if (mHomeFeatureOxygenInfo.theDayMin == 0 || mHomeFeatureOxygenInfo.theDayMax == 0) "--%--%" else "${mHomeFeatureOxygenInfo.theDayMin}%-${mHomeFeatureOxygenInfo.theDayMax}%"
        topDataList.add(
            RvTopModel(
                type = 0,
                title =  StringDao.getStringId(R.string.health_tip_blood_oxygen_range),
                showValue = mAverageData,
                showUnit = "%",
                ifShowColor = false,
                ifShowLoadingImg = true,
                yiXingSmallImg = R.drawable.base_bg_card_r20
            )
        )
        // The list is cleared and rebuilt above, so the whole adapter is refreshed.
        mRvTopAdapter.notifyDataSetChanged()

    }

    /**
     * Blood oxygen uses neither bottom section, so both bottom hooks just hide their layouts.
     */
    override fun showBottomFirstInfo() {
        binding.llBottomFirst.visibility = View.GONE
    }

    override fun showBottomSecondInfo() {
        binding.llBottomSecond.visibility = View.GONE
    }


    override fun showTopExtraInfo() {

    }
}
