/*
 * Shows step data for one period type ("day", "week", "month" or "year") as a bar chart, summary
 * cards and, for the day view, a current-step progress ring. initData must run first: it sets
 * labels by period, creates the view model that getServerData uses and reads the user's goal.
 * getServerData fetches steps for the current device between beginTime and endTime, caches
 * non-empty results and hands off to the base class's showData. A fetch error falls back to an
 * empty model when nothing is cached. The chart's scrub callback and EventBus goal updates keep
 * the labels current afterwards.
 */
package com.evdevan.module.health.ui.step

import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.evdevan.chart.model.BaseChartModel
import com.evdevan.module.health.R
import com.evdevan.module.health.base.HomeSecondBaseFg
import com.evdevan.module.health.model.RvTopModel
import com.evdevan.module.health.ui.HomeSecondViewModel
import com.evdevan.module.health.utils.TempBiz
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceStepDao
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureStepInfo
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceStepModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.UserModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager
import com.evdevan.xunoversea.mibrofit.base.utils.UnitHelper
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

import java.util.ArrayList
import java.util.Date

import leo.work.support.Support.Common.DateSupport

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * des  步数
 */
class StepDataFg: HomeSecondBaseFg() {
    /**
     * Assigned only in initData; calling getServerData before initData throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var homeSecondViewModel: HomeSecondViewModel
    /**
     * Step goal of the stored user, 0 when no user exists; it is the chart's fallback ceiling and
     * the progress ring's denominator, and onUserModelChange replaces it.
     */
    private var targetNum:Int = 0

    override fun initData() {
        binding.tvCurrentStep.typeface = TypefaceManager.getInstance().oswaldTypeface
        binding.mNormalBarChart.initViewAndInitialData(dataType, null, yAxis)
        if ("year" == dataType) {
            binding.tvShowUnitLeft.visibility = View.VISIBLE
            binding.tvShowUnitLeft.text = StringDao.getStringId(R.string.shuimian_rijun)
            binding.tvShowUnitRight.visibility = View.VISIBLE
        } else {
            binding.tvShowUnitLeft.visibility = View.INVISIBLE
            binding.tvShowUnitRight.visibility = View.VISIBLE
        }
        // This branch overrides the left label set just above: "day" hides it and shows the week
        // and step-info rows, "week" and "month" show the daily-average text, and any other type
        // shows the yearly-average text.
        if ("day" == dataType) {
            binding.tvWeek.visibility = View.VISIBLE
            binding.llStepInfo.visibility = View.VISIBLE
            binding.tvShowUnitLeft.visibility = View.INVISIBLE
        } else {
            binding.tvWeek.visibility = View.GONE
            if ("week" == dataType || "month" == dataType) {
                binding.tvShowUnitLeft.visibility = View.VISIBLE
                binding.tvShowUnitLeft.text = StringDao.getStringId(R.string.shuimian_rijun)
            } else {
                binding.tvShowUnitLeft.visibility = View.VISIBLE
                binding.tvShowUnitLeft.text = StringDao.getStringId(R.string.health_tip_avg_year)
            }
            binding.llStepInfo.visibility = View.GONE
        }
        //数据model
        homeSecondViewModel = ViewModelProvider(this)[HomeSecondViewModel::class.java]
        //数据返回回调
        homeSecondViewModel.error.observe(this) { error ->
            LoadingDialog.dismissLoading()
            ToastUtils.show(error)
            errorShowData()
        }
        binding.tvShowUnitRight.visibility = View.VISIBLE
        binding.tvShowUnitRight.text = StringDao.getStringId(R.string.unit_bu)
        binding.tvShowValue.visibility = View.VISIBLE
        binding.tvShowValue.text = "- -"
        binding.tvCurrentStepUnit.visibility = View.VISIBLE
        binding.tvCurrentStepUnit.text = StringDao.getStringId(R.string.unit_bu)
        binding.viewBlank.visibility = View.VISIBLE
        binding.tvDataShowTip.visibility = View.VISIBLE
        binding.tvDataShowTip.text = StringDao.getStringId(R.string.health_converted_from_walking)
        binding.mNormalBarChart.limitIndicatorX = false
        binding.mNormalBarChart.setBaseColor(R.color.color_health_bar)
        // Chart is initialized again here, after the base colour and the limit flag are set.
        binding.mNormalBarChart.initViewAndInitialData(dataType, null, yAxis)
        binding.mNormalBarChart.callBack = this
        binding.mNormalBarChart.healthType = healthType
        val paint = binding.tvShowValue.paint
        paint.isFakeBoldText = true
        // With no stored user the goal stays 0, which later turns the progress ring to 0.
        UserDao.getUser()?.let {
            targetNum = it.goalNum
        }
        // When a model is already present, render it now rather than waiting for a fetch.
        if (dataModel != null) {
            showData()
        }
    }

    override fun getServerData() {
        val currentDevice = DeviceDao.getCurrentDevice()
        // With no current device nothing is requested and no loading dialog opens.
        if (currentDevice == null) {
            return
        }
        LoadingDialog.showLoadingNoBackground(requireContext())
        homeSecondViewModel.getStepData(
            isNeed,
            dataType,
            currentDevice.mac,
            (beginTime / 1000).toString(),
            (endTime / 1000).toString()
        )
            .observe(this) {
                dataModel = it
                val data = dataModel as HomeFeatureStepInfo
                // Only non-empty results are cached, keyed by health type plus period, e.g. type 3
                // with "week" gives "3week"; empty results are still shown.
                if (data.list.size > 0) {
                    data.key = healthType.toString() + dataType
                    data.beginTime = beginTime.toString()
                    HomeSecondDao.addHomeSecondModel(healthType, dataType, data)
                }
                LoadingDialog.dismissLoading()
                showData()
            }
    }

    private fun errorShowData() {
        // Only without a cached model: a fresh HomeFeatureStepInfo is built so cards, chart and
        // top info show an empty state.
        if (!hashCache) {
            val data = HomeFeatureStepInfo()
            topInfo(data)
            dataModel = data
            showChartData()
            showTopExtraInfo()
        }
    }

    override fun showChartData() {
        val mHomeFeatureStepInfo = dataModel as HomeFeatureStepInfo
        // The model is adjusted for the period before stepInfo2ints reads it, so this call must
        // come first.
        mHomeFeatureStepInfo.convertWeekData(dataType)
        val ints = TempBiz.stepInfo2ints(mHomeFeatureStepInfo, dataType, beginTime)
        val list: ArrayList<BaseChartModel> = ArrayList()
        // Bar count per period; "month" uses the number of days TimeUtils reports for the year and
        // month of currentDate. The ints array must hold at least this many entries.
        val i:Int = when(dataType){
            "week"->{
                WEEK_COUNT
            }
            "day"->{
                DAY_COUNT
            }
            "year"->{
                YEAR_COUNT
            }
            "month"->{
                val year = DateSupport.toString(currentDate, "yyyy").toInt()
                val month = DateSupport.toString(currentDate, "MM").toInt()
                TimeUtils.getDaysOfMonth(year,month)
            }
            else->{
                DAY_COUNT
            }
        }
        for (index in 0 until i) {
            if (dataType == "day" && index == 24) {
                list.add(BaseChartModel(index.toFloat(), ints[index].toFloat()))
            } else {
                list.add(BaseChartModel(index.toFloat(), ints[index].toFloat()))
            }
        }
        // The y ceiling is the goal unless a bar exceeds zero: goal 8000 with a largest bar of
        // 12000 gives 12000, while all-zero bars keep 8000.
        var yaxis = targetNum
        var maxYaxis = if (list.isNotEmpty()) {
            list.maxOf { it.y!!.toInt() }
        }else{
            0
        }
        if (maxYaxis > 0) yaxis = maxYaxis
        binding.mNormalBarChart.isDrawIndicator = true
        // The chart is reset with the computed axis before the points are set, so both calls use
        // the same step scale.
        binding.mNormalBarChart.initViewAndInitialData(dataType,null,CommonUtils.getYaxisStep(yaxis))
        binding.mNormalBarChart.setDataAndRefresh(CommonUtils.getYaxisStep(yaxis), list)
    }

    override fun showTopInfo() {
        val mHomeFeatureStepInfo = dataModel as HomeFeatureStepInfo
        topInfo(mHomeFeatureStepInfo)
    }

    private fun topInfo(mHomeFeatureStepInfo: HomeFeatureStepInfo) {
        // Rebuilds the summary cards from scratch; the list is cleared so repeated calls do not
        // stack cards.
        binding.clBottom.setBackgroundResource(R.drawable.base_bg_card_r20)
        binding.rvTop.visibility = View.VISIBLE
        topDataList.clear()
        if (dataType == "day") {
            var distance: Float = mHomeFeatureStepInfo.oneDistance
            var calorie: Int = mHomeFeatureStepInfo.oneCalorie
            // For today's day view the device's stored totals replace the server values;
            // distanceAll is divided by 1000 to reach the unit Km2Mile takes, e.g. 2500 becomes
            // 2.5.
            if (currentDate.time == today) {
                val deviceStepModel = DeviceStepDao.getCurrentDate()
                if (deviceStepModel != null) {
                    distance = deviceStepModel.distanceAll.toFloat() / 1000
                    calorie = deviceStepModel.kcalAll
                }
            }
            val RvTopModel1 = RvTopModel(
                0,
                StringDao.getStringId(R.string.health_tip_consume),
                dealWidthShowText(calorie.toString()),
                StringDao.getStringId(R.string.unit_kcal),
                false,
                true,
                R.drawable.base_bg_card_r20_left
            )
            // Distance passes through Km2Mile and MathUtils.parseFloat before display, with its
            // unit label from UnitHelper.getGLUnit.
            val RvTopModel2 = RvTopModel(
                0,
                StringDao.getStringId(R.string.home_juli),
                dealWidthShowText(
                    MathUtils.parseFloat(UnitConvertUtils.getInstance().Km2Mile(distance), 2, 0)
                        .toString()
                ),
                UnitHelper.getGLUnit(),
                true,
                true,
                R.drawable.base_bg_card_r20_right
            )
            topDataList.add(RvTopModel1)
            topDataList.add(RvTopModel2)
        } else {
            // Periods other than "day" get four cards (total, daily average, calories, distance)
            // laid out two per row.
            val RvTopModel1 = RvTopModel(
                0,
                StringDao.getStringId(R.string.health_tip_total_step),
                dealWidthShowText(mHomeFeatureStepInfo.oneStepCount.toString()),
                StringDao.getStringId(R.string.unit_bu),
                false,
                true,
                R.drawable.base_bg_card_r20_left,
                isPoint = true
            )
            val RvTopModel2 = RvTopModel(
                0,
                StringDao.getStringId(R.string.health_tip_avg_step),
                dealWidthShowText(mHomeFeatureStepInfo.avgDayStepCount.toString()),
                StringDao.getStringId(R.string.unit_bu),
                true,
                true,
                R.drawable.base_bg_card_r20_right,
                isPoint = true
            )
            var calorie = 0
            val userDao: UserModel? = UserDao.getUser()
            // Without a user, distance assumes 0.7 per step over 1000, so 10000 steps give 7.0 and
            // calories stay 0. With a user, distance comes from calDistanceByStep and calories are
            // distance times 1.036 times weight, e.g. 7.0 and 60 give 435.
            var distance = (0.7f * mHomeFeatureStepInfo.oneStepCount / 1000)
            if (userDao != null) {
                distance =
                    CommonUtils.calDistanceByStep(mHomeFeatureStepInfo.oneStepCount, userDao) / 1000f
                calorie = (distance * 1.036 * userDao.weight).toInt()
            }
            val RvTopModel3 = RvTopModel(
                0,
                StringDao.getStringId(R.string.health_tip_consume),
                dealWidthShowText(calorie.toString()),
                StringDao.getStringId(R.string.unit_kcal),
                false,
                true,
                R.drawable.base_bg_card_r20_left
            )
            val RvTopModel4 = RvTopModel(
                0,
                StringDao.getStringId(R.string.home_juli),
                dealWidthShowText(
                    MathUtils.parseFloat(UnitConvertUtils.getInstance().Km2Mile(distance), 2, 0).toString()
                ),
                UnitHelper.getGLUnit(),
                true,
                true,
                R.drawable.base_bg_card_r20_right
            )
            topDataList.add(RvTopModel1)
            topDataList.add(RvTopModel2)
            topDataList.add(RvTopModel3)
            topDataList.add(RvTopModel4)
            // Span count is set only here; the day branch keeps whatever value the adapter already
            // holds.
            mRvTopAdapter.spanCount = 2
        }
        mRvTopAdapter.userBigBottomDivider = false
        mRvTopAdapter.useBigLeftRightDivider = false
        // Full refresh because the list was cleared and refilled.
        mRvTopAdapter.notifyDataSetChanged()
    }

    override fun showBottomFirstInfo() {
        // Step data has no bottom sections, so both are hidden.
        binding.llBottomFirst.visibility = View.GONE
    }

    override fun showBottomSecondInfo() {
        binding.llBottomSecond.visibility = View.GONE
    }

    override fun showTopExtraInfo() {
        val ints = TempBiz.stepInfo2ints(dataModel as HomeFeatureStepInfo?, dataType, beginTime)
        // The second-to-last entry of ints is the starting value, so ints needs at least two
        // entries; only the day view shows it.
        var current = ints[ints.size-2]
        if (dataType == "day") {
            if (currentDate.time == today) {
                // This local shadows the currentDate field; for today it replaces the value with
                // the device's stored step total.
                val currentDate: DeviceStepModel? = DeviceStepDao.getCurrentDate()
                if (currentDate != null) {
                    current = currentDate.stepAll
                }
            }
            binding.tvCurrentStep.text = dealWidthShowText(current.toString())
            // A goal of 0 gives 0 progress and avoids dividing by zero; otherwise it is a
            // percentage, e.g. 6000 of 8000 gives 75, and 12000 of 8000 gives 150.
            if (targetNum == 0) {
                binding.mProgressStep.setProgress(
                    0,
                    ContextCompat.getColor(requireContext(), R.color.color_focus),
                    ContextCompat.getColor(requireContext(), R.color.color_health_bar)
                )
            } else {
                binding.mProgressStep.setProgress(
                    (current * 100f / targetNum).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.color_focus),
                    ContextCompat.getColor(requireContext(), R.color.color_health_ring_bg)
                )
            }
            binding.tvGoalStep.text = StringDao.getStringId(R.string.qinyou_mubiaobushu) + ":" + dealWidthShowText(
                targetNum.toString()
            ) + StringDao.getStringId(R.string.unit_bu)
        }
    }

    /**
     * Called by the chart, since initData sets this fragment as its callBack, when the selection
     * moves; it stores the selected date and shows its value and time, and the day view also
     * updates the week label.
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
        if (dataType == "day") {
            showWeek()
        }
    }

    companion object {
        /**
         * Sets the base fields before the fragment is attached; initData reads healthType and
         * dataType from them.
         */
        fun getInstance(healthType: Int, dataType: String, hasDataDate: String): StepDataFg {
            val fg = StepDataFg()
            fg.healthType = healthType
            fg.dataType = dataType
            fg.hasDataDate = hasDataDate
            return fg
        }
    }

    /**
     * EventBus delivers user changes on the main thread; this updates the goal and its label only,
     * and the chart and progress ring pick up the new goal on their next redraw.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserModelChange(userModel: UserModel) {
        targetNum = userModel.goalNum
        binding.tvGoalStep.text =
            StringDao.getStringId(R.string.qinyou_mubiaobushu) + ":" + userModel.goalNum + StringDao.getStringId(R.string.unit_bu)
    }

}
