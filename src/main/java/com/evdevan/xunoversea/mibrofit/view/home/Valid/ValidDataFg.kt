/*
 * Shows effective activity (MET) for a week, month or year as a bar chart, with a total row and a
 * daily-average row above it. initData creates the view model, routes its errors to errorShow and
 * sets up labels. getServerData then asks the view model for the current device's data between
 * beginTime and endTime. When the result has entries, it is stored through HomeSecondDao before
 * showData runs. showChartData turns dataModel into bars and a y axis, and topInfo fills the two
 * summary rows. That is why dataModel must hold a HomeFeatureValidActiveInfo whenever either of
 * them runs.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Valid

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.evdevan.xunoversea.mibrofit.Biz.util.TempBiz
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.databinding.FragmentHomeSecondHealthBinding
import com.evdevan.xunoversea.mibrofit.model.BaseChartNewModel
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.view.home.second.HomeSecondViewModel
import com.evdevan.xunoversea.mibrofit.view.home.second.base.HomeSecondBaseFg
import com.evdevan.xunoversea.mibrofit.view.home.second.model.HomeSecondShowModel
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvTopModel

import java.util.Date

import leo.work.support.Support.Common.DateSupport

class ValidDataFg : HomeSecondBaseFg() {
    /**
     * Assigned in initData; getServerData reads it, so calling getServerData before initData
     * throws an uninitialized lateinit error.
     */
    private lateinit var homeSecondViewModel: HomeSecondViewModel

    override fun initData() {
        initStlTabData(dataType)
        homeSecondViewModel = ViewModelProvider(this).get(HomeSecondViewModel::class.java)
        // Any error closes the loading dialog, shows the message, then lets errorShow draw an
        // empty chart.
        homeSecondViewModel.error.observe(this, { error ->
            LoadingDialog.dismissLoading()
            ToastUtils.show(error)
            errorShow()
        })
        showBotttomTitle("","")


        binding.tvWeek.visibility = View.GONE
        binding.tvShowValue.visibility = View.VISIBLE
        binding.tvShowUnitRight.visibility = View.VISIBLE
        binding.tvShowUnitRight.text = StringDao.getString("health_tip_met")
        binding.tvHealthTitle.text = StringDao.getString("setting_guanyu") + StringDao.getString("home_youxiaohuodongliang")
        binding.mNormalBarChart.callBack = this
        binding.mNormalBarChart.healthType = healthType
        binding.viewBlank.visibility = View.VISIBLE
        // The chart is first set up with the inherited yAxis; showChartData later rebuilds it with
        // an axis computed from the real values.
        binding.mNormalBarChart.initViewAndInitialData(dataType, null, yAxis)
        binding.tvShowValue.paint.setFakeBoldText(true)
        // Week and month get the daily-average label; every other dataType, year included, gets
        // the yearly-average label.
        if (dataType == "week" || dataType == "month") {
            binding.tvShowUnitLeft.visibility = View.VISIBLE
            binding.tvShowUnitLeft.text = StringDao.getString("shuimian_rijun")
        } else {
            binding.tvShowUnitLeft.visibility = View.VISIBLE
            binding.tvShowUnitLeft.text = StringDao.getString("health_tip_avg_year")
        }

        // A model that is already present is drawn at once instead of waiting for a fetch.
        if (dataModel != null) {
            showData()
        }
    }

    override fun getServerData() {
        // Without a current device it returns before the loading dialog appears, so nothing is
        // requested.
        val currentDevice = DeviceDao.getCurrentDevice() ?: return
        LoadingDialog.showLoadingNoBackground(context)
        val metoData =
            homeSecondViewModel.getMetoData(isNeed, dataType, currentDevice.mac, (beginTime / 1000).toString(), (endTime / 1000).toString())
        metoData.observe(this, { homeFeatureValidActiveInfo ->
            dataModel = homeFeatureValidActiveInfo.apply {
                // Only non-empty results are stored; the key joins healthType and dataType, so 5
                // and "week" give "5week".
                if (list.size > 0) {
                    key = this@ValidDataFg.healthType.toString() + this@ValidDataFg.dataType
                    this.beginTime = this@ValidDataFg.beginTime.toString()
                    HomeSecondDao.addHomeSecondModel(this@ValidDataFg.healthType, this@ValidDataFg.dataType, this as HomeSecondShowModel)
                }
            }
            LoadingDialog.dismissLoading()
            // showData runs even for an empty list, so an empty period still renders.
            showData()
        })
    }

    override fun showChartData() {
        (dataModel as HomeFeatureValidActiveInfo).convertWeekData(dataType)
        val intData = TempBiz.validActiveInfo2ints(dataModel as HomeFeatureValidActiveInfo, dataType, beginTime)
        val dataList = arrayListOf<BaseChartNewModel>()
        // Sets the bar count; intData must have at least this many entries or indexing fails. A
        // 30-day month in currentDate gives 30 bars, and an unknown dataType falls back to
        // WEEK_COUNT.
        val maxCount: Int = when (dataType) {
            "week" -> {
                WEEK_COUNT
            }
            "month" -> {
                val year = DateSupport.toString(currentDate, "yyyy").toInt()
                val month = DateSupport.toString(currentDate, "MM").toInt()
                DateSupport.getDaysOfMonth(year, month)
            }

            "year" -> {
                YEAR_COUNT
            }
            else -> WEEK_COUNT
        }
        // Set when at least one value is above zero
        var isZero = false
        // Bar x is the slot index and y its value: intData [0, 3, 0] gives points (0,0), (1,3),
        // (2,0) and sets the flag.
        repeat(maxCount) { index ->
            if (intData[index].toFloat() > 0) {
                isZero = true
            }
            dataList.add(BaseChartNewModel(index.toFloat(), intData[index].toFloat()))
        }
        // Extremes are truncated to Int before sizing the axis, so 3.0 becomes 3.
        val maxY = dataList.maxOf { it.y!! }
        val minY = dataList.minOf { it.y!! }
        val yaxisMett = CommonUtils.getYaxisMett(maxY.toInt(), minY.toInt(), isZero)

        binding.mNormalBarChart.initViewAndInitialData(dataType, null, yaxisMett)
        binding.mNormalBarChart.limitIndicatorX = false
        binding.mNormalBarChart.setDataAndRefresh(yaxisMett, dataList)
    }

    /**
     * Only acts when hashCache is false; it then shows summary rows and a chart built from a
     * freshly constructed model.
     */
    private fun errorShow() {
        if (!hashCache) {
            topInfo(HomeFeatureValidActiveInfo())
            dataModel = HomeFeatureValidActiveInfo()
            showChartData()
        }
    }

    /**
     * The cast throws if dataModel is null or of another type.
     */
    override fun showTopInfo() {
        topInfo(dataModel as HomeFeatureValidActiveInfo)
    }

    private fun topInfo(validActiveInfo: HomeFeatureValidActiveInfo) {
        binding.rvTop.visibility = View.VISIBLE
        // Cleared first so the list ends with exactly the two rows added below.
        topDataList.clear()

        val topAllText: String
        val topAvgText: String
        // An unrecognised dataType leaves both row titles empty.
        when (dataType) {
            "week" -> {
                topAllText = StringDao.getString("youxiaohuodong_benzhouleiji")
                topAvgText  = StringDao.getString("tizhong_benzhourijun")
            }
            "month" -> {
                topAllText= StringDao.getString("youxiaohuodong_benyueleiji")
                topAvgText  = StringDao.getString("tizhong_benyuerijun")
            }
            "year" -> {
                topAllText  = StringDao.getString("youxiaohuodong_bennianleiji")
                topAvgText   = StringDao.getString("tizhong_bennianrijun")
            }
            else -> {
                topAllText = ""
                topAvgText = ""
            }

        }
        // Both rows show their value in MET units; they differ in title, value and the fifth flag.
        val top1 = RvTopModel(
            0,
            topAllText,
            dealWidthShowText(validActiveInfo.allSum.toString()),
            StringDao.getString("health_tip_met"),
            false,
            true
        )
        val top2 = RvTopModel(
            0,
            topAvgText,
            dealWidthShowText(validActiveInfo.theDayAvg.toString()),
            StringDao.getString("health_tip_met"),
            true,
            true
        )
        topDataList.add(top1)
        topDataList.add(top2)
        // The whole list is replaced, so the adapter is refreshed in full.
        mRvTopAdapter.notifyDataSetChanged()
    }

    /**
     * This screen has no bottom sections, so both are hidden.
     */
    override fun showBottomFirstInfo() {
        binding.llBottomFirst.visibility = View.GONE
    }

    override fun showBottomSecondInfo() {
        binding.llBottomSecond.visibility = View.GONE
    }

    override fun showTopExtraInfo() {

    }


    /**
     * Year shows the left unit label; other types make it INVISIBLE, which keeps its layout space.
     * initData later sets it VISIBLE for all types.
     */
    private fun initStlTabData(str: String) {
        if ("year" == str) {
            binding.tvShowUnitLeft.visibility = View.VISIBLE
            binding.tvShowUnitRight.visibility = View.VISIBLE
            binding.tvShowValue.visibility = View.VISIBLE
        } else {
            binding.tvShowUnitLeft.visibility = View.INVISIBLE
            binding.tvShowUnitRight.visibility = View.VISIBLE
            binding.tvShowValue.visibility = View.VISIBLE
        }
    }

    companion object {
        /**
         * Sets healthType and dataType on the new instance before any lifecycle method reads them.
         */
        fun getInstance(healthType: Int, dataType: String): ValidDataFg {
            return ValidDataFg().apply {
                this.healthType = healthType
                this.dataType = dataType
            }
        }
    }

    /**
     * The chart holds this fragment as its callBack. Storing currentDate means a later
     * showChartData counts month days from the date reported here. tvWeek is shown only for "day".
     */
    override fun moveBackValue(
        showLeft: String,
        showText: String,
        mScaleXIndex: Int,
        time: String,
        currentDate: Date
    ) {
        this.currentDate = currentDate
        binding.tvShowValue.text = dealWidthShowText(showText)
        binding.tvTimeHourMin.text = dealWidthShowText(time)
        if ("day" != dataType) {
            binding.tvWeek.visibility = View.GONE
        } else {
            binding.tvWeek.visibility = View.VISIBLE
            showWeek()
        }
    }
}
