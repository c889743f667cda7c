/*
 * Displays heartbeat data for a "day", "week", "month" or "year" range. initData picks the line
 * view for "day" and the bar view for the others, and makes this fragment the chart callback.
 * getServerData asks the view model for the current range, caches non-empty answers in
 * HomeSecondDao and hands the model to showData. An error answer draws an empty model when there
 * is no cache. showChartData turns the model into chart points, topInfo fills two summary rows,
 * and moveBackValue mirrors chart indicator moves into the value and time text.
 */
package com.evdevan.module.health.ui.heart

import android.text.TextPaint
import android.view.View
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.module.health.base.HomeSecondBaseFg
import com.evdevan.module.health.databinding.HealthFragmentHomeSecondBinding
import com.evdevan.module.health.model.RvTopModel
import com.evdevan.module.health.ui.HomeSecondViewModel
import com.evdevan.module.health.utils.TempBiz
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureHeartbeatInfo
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import java.util.Date
import leo.work.support.Support.Common.DateSupport

class HeartDataFg :  HomeSecondBaseFg() {

    /**
     * Created in initData, so getServerData must not run before initData.
     */
    private lateinit var homeSecondViewModel :HomeSecondViewModel

    companion object{
        /**
         * Sets the base-class fields before the fragment is shown; dataType is later compared with
         * "day", "week", "month" and "year", so other values draw no bars.
         */
        fun getInstance(healthType:Int, dataType: String,hasDataDate :String): HeartDataFg {
            val fragment = HeartDataFg()
            fragment.healthType = healthType
            fragment.dataType = dataType
            fragment.hasDataDate = hasDataDate
            return fragment
        }
    }


    override fun initData() {
        homeSecondViewModel = ViewModelProvider(this).get(HomeSecondViewModel::class.java)

        // View-model failures close the loading dialog opened in getServerData and show the
        // message; without a cache the screen is then reset to empty data.
        homeSecondViewModel.error.observe(
            this,
            Observer { error: String? ->
                LoadingDialog.dismissLoading()
                ToastUtils.show(error)
                errorShowData()
            }
        )

        showBotttomTitle(R.string.bind_guide_sport_setting, 0)
        binding.tvShowUnitRight.setVisibility(View.VISIBLE)
        binding.tvShowUnitRight.setText(StringDao.getStringId(R.string.xinlv_ci_fenzhong))
        binding.tvShowValue.setVisibility(View.VISIBLE)
        binding.llBottomFirst.setVisibility(View.GONE)
        binding.llBottomSecond.setVisibility(View.GONE)
        binding.viewBlank.setVisibility(View.VISIBLE)
        // Only the "day" range uses the heart line view and the week label; every other range uses
        // the bar view.
        if (dataType == "day") {
            binding.mHeartView.setVisibility(View.VISIBLE)
            binding.mHeartView.limitIndicatorX = false
            binding.mHeartView.callBack = this
            binding.tvWeek.setVisibility(View.VISIBLE)
            binding.mHeartView.healthType = healthType
            binding.mHeartView.dataType = dataType
            binding.mHeartView.initViewAndInitialData(dataType, null, yAxis)
        } else {
            binding.mNormalBarView.setVisibility(View.VISIBLE)
            binding.tvWeek.setVisibility(View.GONE)
            binding.mNormalBarView.initViewAndInitialData(dataType, null, yAxis)
            binding.mNormalBarView.callBack = this
            binding.mNormalBarView.limitIndicatorX = false
            binding.mNormalBarView.healthType = healthType
        }
        val paint: TextPaint = binding.tvShowValue.getPaint()
        paint.setFakeBoldText(true)
        // A model that is already set before initData runs is drawn right away instead of waiting
        // for the server.
        if (dataModel != null) {
            showData()
        }
    }

    private fun errorShowData(){
        // hashCache comes from the base class; when it is true, the current model stays on screen
        // and nothing is reset.
        if(!hashCache){
            topInfo(HomeFeatureHeartbeatInfo())
            dataModel = HomeFeatureHeartbeatInfo()
            showChartData()
        }
    }


    override fun getServerData() {
        // Without a current device, no request is made and no loading dialog appears.
        val deviceInfo = DeviceDao.getCurrentDevice() ?: return
        LoadingDialog.showLoadingNoBackground(requireContext())
        // beginTime is captured so the observer can tell whether the shown range changed before
        // the answer arrived.
        val reqBegin = beginTime
        // Times go out in whole seconds, e.g. a beginTime of 1234567 ms is sent as "1234".
        val observe = homeSecondViewModel.getHeartData(
            1,
            dataType!!, deviceInfo.mac, java.lang.String.valueOf(beginTime / 1000),
            java.lang.String.valueOf(endTime / 1000)
        )
        observe.observe(this, Observer<HomeFeatureHeartbeatInfo?> { info: HomeFeatureHeartbeatInfo? ->
            // A late answer for a range no longer shown is dropped.
            if (reqBegin != beginTime) return@Observer
            dataModel = info
            dataModel = dataModel as HomeFeatureHeartbeatInfo
            // Only non-empty answers are cached, keyed by health type and range name joined as
            // text, e.g. healthType 2 and "week" give "2week"; the begin time is stored as text
            // too.
            if ((dataModel as HomeFeatureHeartbeatInfo?)!!.getList().size > 0) {
                (dataModel as HomeFeatureHeartbeatInfo?)!!.key = "" + healthType + dataType
                (dataModel as HomeFeatureHeartbeatInfo?)!!.beginTime = "" + beginTime
                HomeSecondDao.addHomeSecondModel(healthType, dataType, (dataModel as HomeFeatureHeartbeatInfo?)!!)
            }
            // The dialog is closed and showData runs even for an empty answer, so an empty range
            // is still redrawn.
            LoadingDialog.dismissLoading()
            showData()
        })
    }

    override fun showChartData() {
        if (dataModel == null) return
        val baseChartModels: ArrayList<BaseChartModel> = ArrayList()
        (dataModel as HomeFeatureHeartbeatInfo?)!!.convertWeekData(dataType)
        val intData: IntArray? = TempBiz.heartbeatInfo2int((dataModel as HomeFeatureHeartbeatInfo?)!!, dataType, 0)
        var lengthData = 0
        // The slot count sets how many bars are built: zero for "day", which showHeartDayData
        // draws instead, and the day count of currentDate's month for "month", e.g. 29 for a leap
        // February.
        when (dataType) {
            "day" -> {}
            "week" -> lengthData = WEEK_COUNT;
            "month" -> lengthData = TimeUtils.getDaysOfMonth(
                Integer.valueOf(DateSupport.toString(currentDate, "yyyy")),
                Integer.valueOf(DateSupport.toString(currentDate, "MM"))
            );
            "year" -> lengthData = YEAR_COUNT;
        }

        // Slot i reads intData at 2*i and 2*i+1, e.g. slot 3 uses indices 6 and 7, so intData must
        // hold at least twice lengthData values.
        for (i in 0 until lengthData) {
            baseChartModels.add(
                BaseChartModel(
                    i.toFloat(),
                    intData!![2 * i].toFloat(), i.toFloat(), intData[2 * i + 1].toFloat()
                )
            )
        }
        if (dataType == "day") {
            showHeartDayData()
        } else {
            // The bar view is re-initialised with the range name before the new points are set.
            binding.mNormalBarView.initViewAndInitialData(dataType, null, yAxis)
            binding.mNormalBarView.setDataAndRefresh(
                CommonUtils
                    .getYaxisHeat(
                        220, 0
                    ), baseChartModels
            )
        }
    }

    override fun showTopInfo() {
        topInfo(dataModel as HomeFeatureHeartbeatInfo)
    }

    /**
     * Rebuilds both summary rows from the given model: the latest value, and the min-max range,
     * e.g. theDayMin 58 and theDayMax 120 give "58-120". errorShowData also calls it with an empty
     * model.
     */
    private fun topInfo(mHomeFeatureHeartbeatInfo : HomeFeatureHeartbeatInfo){
        binding.rvTop.visibility =View.VISIBLE
        topDataList.clear()

        val recentData = RvTopModel(
            0, StringDao.getStringId(R.string.health_tip_latest),
            dealWidthShowText(mHomeFeatureHeartbeatInfo.nearHeartBeat.toString()), StringDao.getStringId(R.string.xinlv_ci_fenzhong), topTextCommonShow = true,
            topUnitCommonShow = true
        )

        val averageData = RvTopModel(
            0, StringDao.getStringId(R.string.qinyou_xinlvfanwei),
            dealWidthShowText(mHomeFeatureHeartbeatInfo.theDayMin.toString() + "-" + mHomeFeatureHeartbeatInfo.theDayMax),
                StringDao.getStringId(R.string.xinlv_ci_fenzhong), topTextCommonShow = true, topValueCommonShow = true

        )

        topDataList.add(recentData)
        topDataList.add(averageData)

        // The whole adapter is refreshed because the list was cleared and refilled.
        mRvTopAdapter.notifyDataSetChanged()
    }

    /**
     * Both bottom sections stay hidden on this screen, as set in initData.
     */
    override fun showBottomFirstInfo() {
        binding.llBottomFirst.visibility = View.GONE
    }

    override fun showBottomSecondInfo() {
        binding.llBottomSecond.visibility = View.GONE
    }

    /**
     * Called by the chart views through callBack when the indicator moves. The date it passes is
     * stored in currentDate, which showChartData later uses to size a month.
     */
    override fun moveBackValue(
        showLeft: String, showText: String, mScaleXIndex: Int, time: String, currentDate: Date
    ) {
        this.currentDate = currentDate
        binding.tvTimeHourMin.setText(dealWidthShowText(time))
        // Only the day layout shows the week label, so only it is refreshed.
        if (dataType == "day") {
            showWeek()
        }
        binding.tvShowValue.setText(dealWidthShowText(showText))
    }

    /**
     * Builds line points straight from the model list rather than from TempBiz, keeping each
     * point's own x value.
     */
    private fun showHeartDayData() {
        (dataModel as HomeFeatureHeartbeatInfo).convertWeekData(dataType)
        val java = (dataModel as HomeFeatureHeartbeatInfo).list
        val baseChartModels: ArrayList<BaseChartModel> = ArrayList()
        var i = 0
        // Points sharing the same x with the next point are skipped; the last one of each run is kept
        while (i < java.size) {
            // For x values 5, 5, 6, the first point is skipped because its x equals the next one,
            // giving the second 5 and then 6; the final element is always added.
            if (i + 1 < java.size) {
                if (java.get(i).x != java.get(i + 1).x) {
                    baseChartModels.add(
                        BaseChartModel(
                            java.get(i).x.toFloat(),
                            java.get(i).y.toFloat()
                        )
                    )
                }
            } else {
                baseChartModels.add(
                    BaseChartModel(
                        java.get(i).x.toFloat(),
                        java.get(i).y.toFloat()
                    )
                )
            }
            i++
        }
        binding.mHeartView.initViewAndInitialData(dataType, null, yAxis)
        binding.mHeartView.setDataAndRefresh(CommonUtils.getYaxisHeat(220, 0), baseChartModels)
    }

    /**
     * No extra information is shown for heartbeat data.
     */
    override fun showTopExtraInfo() {
    }
}
