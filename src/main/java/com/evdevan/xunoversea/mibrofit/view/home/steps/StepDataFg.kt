/*
 * Shows a user's step history for one day, week, month or year: a bar chart, summary tiles and,
 * for a single day, a progress ring toward the daily step goal. initData sets up the labels and
 * chart and creates the ViewModel. getServerData then fetches records for the current device,
 * keeps the response in dataModel and caches it when it is not empty. The override hooks
 * (showChartData, showTopInfo, showTopExtraInfo and the two bottom hooks) all render from that
 * shared dataModel, together with currentDate, beginTime and targetNum. Chart touches update
 * currentDate through moveBackValue, and EventBus user updates refresh targetNum.
 */
package com.evdevan.xunoversea.mibrofit.view.home.steps

import android.view.View

import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider

import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.Biz.util.TempBiz
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.dao.DeviceStepDao
import com.evdevan.xunoversea.mibrofit.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.dao.UserDao
import com.evdevan.xunoversea.mibrofit.model.BaseChartNewModel
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo
import com.evdevan.xunoversea.mibrofit.model.SQL.UserModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.util.CommonUtil
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.xunoversea.mibrofit.util.TypefaceManager
import com.evdevan.xunoversea.mibrofit.util.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.utils.system.UnitConvertUtils
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.view.home.second.HomeSecondViewModel
import com.evdevan.xunoversea.mibrofit.view.home.second.base.HomeSecondBaseFg
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvTopModel

import java.util.Date

import leo.work.support.Support.Common.DateSupport

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Step page for one period type; healthType and dataType come from getInstance and are read by
 * every render method.
 */
class StepDataFg : HomeSecondBaseFg() {

    /**
     * Daily step goal taken from the user; 0 means no goal, so the chart scales to the data alone
     * and the ring stays at 0.
     */
    var targetNum = 0
    private lateinit var homeSecondViewModel: HomeSecondViewModel

    companion object {
        /**
         * Sets both fields before the fragment is attached; dataType is compared against "day",
         * "week", "month" and "year" throughout.
         */
        fun getInstance(healthType: Int, dataType: String) = StepDataFg().apply {
            this.healthType = healthType
            this.dataType = dataType
        }
    }

    override fun initData() {
        binding.tvCurrentStep.typeface = TypefaceManager.getInstance().oswaldTypeface
        binding.mNormalBarChart.initViewAndInitialData(dataType, null, yAxis)
        if (dataType == "year") {
            binding.tvShowUnitLeft.visibility = View.VISIBLE
            binding.tvShowUnitLeft.text = StringDao.getString("shuimian_rijun")
            binding.tvShowUnitRight.visibility = View.VISIBLE
        } else {
            binding.tvShowUnitLeft.visibility = View.INVISIBLE
            binding.tvShowUnitRight.visibility = View.VISIBLE
        }
        // This branch decides the final state of the left unit label: for "day" it hides it again,
        // and for "year" it replaces the text set above with the yearly-average string.
        if (dataType == "day") {
            binding.tvWeek.visibility = View.VISIBLE
            binding.llStepInfo.visibility = View.VISIBLE
            binding.tvShowUnitLeft.visibility = View.INVISIBLE
        } else {
            binding.tvWeek.visibility = View.GONE
            if (dataType == "week" || dataType == "month") {
                binding.tvShowUnitLeft.visibility = View.VISIBLE
                binding.tvShowUnitLeft.text = StringDao.getString("shuimian_rijun")
            } else {
                binding.tvShowUnitLeft.visibility = View.VISIBLE
                binding.tvShowUnitLeft.text = StringDao.getString("health_tip_avg_year")
            }
            binding.llStepInfo.visibility = View.GONE
        }

        // Scoped to this fragment; getServerData relies on this lateinit property, so it must run
        // after initData.
        homeSecondViewModel = ViewModelProvider(this).get(HomeSecondViewModel::class.java)
        // On error, dismisses loading and shows the message, then falls back to an empty model
        // unless cached data is already on screen.
        homeSecondViewModel.error.observe(this, {
            LoadingDialog.dismissLoading()
            ToastUtils.show(it)
            errerShowData()
        })

        binding.tvShowUnitRight.visibility = View.VISIBLE
        binding.tvShowUnitRight.text = StringDao.getString("qinyou_bu")
        binding.tvShowValue.visibility = View.VISIBLE
        binding.tvShowValue.text = "- -"
        binding.tvCurrentStepUnit.visibility = View.VISIBLE
        binding.tvCurrentStepUnit.text = StringDao.getString("qinyou_bu")

        binding.viewBlank.visibility = View.VISIBLE
        binding.tvDataShowTip.visibility = View.VISIBLE
        binding.tvDataShowTip.text =
            StringDao.getString("health_converted_from_walking")

        binding.mNormalBarChart.limitIndicatorX = false
        binding.mNormalBarChart.setBaseColor(R.color.color_99ec4f6e)
        binding.mNormalBarChart.indicatorLineColor = R.color.color_44c76c
        // The chart is set up again here, after its colors are set; showChartData sets it up a
        // third time with an axis scaled to the data.
        binding.mNormalBarChart.initViewAndInitialData(dataType, null, yAxis)
        binding.mNormalBarChart.callBack = this
        binding.mNormalBarChart.healthType = healthType

        binding.tvShowValue.paint.isFakeBoldText = true

        // The goal is read once here; onUserModelChange keeps it current afterwards.
        UserDao.getUser()?.let {
            targetNum = it.goalNum
        }

        // A model already present is rendered at once, without waiting for the server.
        if (dataModel != null) {
            showData()
        }
    }

    override fun getServerData() {
        // Without a current device nothing is requested and no loading dialog appears.
        val device = DeviceDao.getCurrentDevice() ?: return
        LoadingDialog.showLoadingNoBackground(context)
        homeSecondViewModel.getStepData(
            isNeed,
            dataType,
            device.mac,
            (beginTime / 1000).toString(),
            (endTime / 1000).toString()
        ).observe(
            this, {
                // dataModel is replaced even by an empty result, but only a non-empty list is
                // cached. The cache key joins healthType and dataType, e.g. 1 and "week" give
                // "1week".
                dataModel = it
                // Throws ClassCastException if the ViewModel delivers any other model type.
                val dataShow = it as HomeFeatureStepInfo
                if (dataShow.list.size > 0) {
                    dataShow.key = healthType.toString() + dataType
                    dataShow.beginTime = beginTime.toString()
                    HomeSecondDao.addHomeSecondModel(healthType, dataType, dataShow)
                }

                LoadingDialog.dismissLoading()
                showData()
            }
        )
    }

    private fun errerShowData() {
        // When cached data exists it stays on screen; otherwise an empty model is drawn, so tiles
        // and chart show zeros.
        if (!hashCache) {
            val failModel = HomeFeatureStepInfo()
            topInfo(failModel)
            dataModel = failModel
            showChartData()
            showTopExtraInfo()
        }
    }

    override fun showChartData() {
        val dataShow = dataModel as HomeFeatureStepInfo
        // Adjusts the model for the period type before it is turned into one int per chart slot.
        dataShow.convertWeekData(dataType)
        val dataArray = TempBiz.stepInfo2ints(dataShow, dataType, beginTime)

        val result = arrayListOf<BaseChartNewModel>()
        // Bar count per period; for a month it follows currentDate, e.g. February 2024 gives 29
        // bars.
        val dataCount: Int = when (dataType) {
            "day" -> DAY_COUNT
            "week" -> WEEK_COUNT
            "year" -> YEAR_COUNT
            "month" -> {
                val year = DateSupport.toString(currentDate, "yyyy").toInt()
                val month = DateSupport.toString(currentDate, "MM").toInt()
                DateSupport.getDaysOfMonth(year, month)
            }
            else -> DAY_COUNT
        }
        for (i in 0 until dataCount) {
            // For a day, slot 24 is charted as zero instead of its array value.
            if (dataType == "day" && i == 24) {
                result.add(BaseChartNewModel(i.toFloat(), 0f))
            } else {
                result.add(BaseChartNewModel(i.toFloat(), dataArray[i].toFloat()))
            }
        }
        // 计算最大值
        var showMax = targetNum
        result.maxOfOrNull { it.y!!.toInt() }?.let {
            if (it > 0) {
                showMax = it
            }
        }

        binding.mNormalBarChart.isDrawIndicator = true
        binding.mNormalBarChart.initViewAndInitialData(
            dataType,
            null,
            CommonUtils.getYaxisStep(showMax)
        )

        // The same rounded axis is passed here and to the setup above, so the grid and the data
        // share one scale.
        binding.mNormalBarChart.setDataAndRefresh(
            CommonUtils.getYaxisStep(showMax),
            result
        )
    }

    override fun showTopInfo() {
        topInfo(dataModel as HomeFeatureStepInfo)
    }

    private fun topInfo(mHomeFeatureStepInfo: HomeFeatureStepInfo) {
        binding.rvTop.visibility = View.VISIBLE
        topDataList.clear()
        // A day shows two tiles (calories, distance); other periods show four: total, average,
        // calories and distance.
        if (dataType == "day") {
            val data = TempBiz.stepInfo2ints(mHomeFeatureStepInfo, dataType, beginTime)
            // The second-to-last element of the converted array is used as the step count for the
            // period.
            val step = data[data.size - 2]
            var calories = mHomeFeatureStepInfo.calorie.toInt()
            // Default stride of 0.7 m, giving kilometres, e.g. 5000 steps give 3.5 km; replaced by
            // the user-based calculation when a user exists.
            var distance = 0.7f * step / 1000
            UserDao.getUser()?.let {
                distance = CommonUtil.calDistanceByStep(step, it) / 1000f
                // Used only when the record has no calorie value: 1.036 × km × weight, e.g. 3.5 km
                // × 60 gives 217 kcal.
                if (calories == 0) {
                    calories = (1.036 * distance * it.weight).toInt()
                }
            }
            // For today, live device totals replace both computed values.
            if (currentDate.time == today) {
                DeviceStepDao.getCurrentDate()?.let {
                    distance = it.distanceAll / 1000f
                    calories = it.kacl
                }
            }

            val caloriesModel = RvTopModel(
                0,
                StringDao.getString("health_tip_consume"),
                dealWidthShowText(calories.toString()),
                StringDao.getString("unit_kcal"),
                false, true
            )
            // The distance goes through Km2Mile and is rounded to two decimals; the unit label is
            // kilometres when unit is 1, otherwise miles.
            val distanceModel = RvTopModel(
                0,
                StringDao.getString("home_juli"),
                dealWidthShowText(
                    (MathUtils.parseFloat(
                        UnitConvertUtils.getInstance().Km2Mile(distance),
                        2,
                        0
                    )).toString()
                ),
                StringDao.getString(if (UnitConvertUtils.getInstance().unit == 1) "unit_gongli" else "unit_mile"),
                true, true
            )
            topDataList.add(caloriesModel)
            topDataList.add(distanceModel)
        } else {
            val totalStepModel = RvTopModel(
                0,
                StringDao.getString("health_tip_total_step"),
                dealWidthShowText((mHomeFeatureStepInfo?.oneStepCount).toString()),
                StringDao.getString("set_bu"),
                false, true, starShow = true
            )
            val avgStepModel = RvTopModel(
                0,
                StringDao.getString("health_tip_avg_step"),
                dealWidthShowText((mHomeFeatureStepInfo?.avgDayStepCount).toString()),
                StringDao.getString("set_bu"),
                true, true, starShow = true
            )

            // Outside the day view, calories always come from the distance formula; the record's
            // calorie field is not read.
            var calories = 0
            var distance = 0.7f * mHomeFeatureStepInfo?.oneStepCount!! / 1000
            UserDao.getUser()?.let {
                distance = CommonUtil.calDistanceByStep(mHomeFeatureStepInfo.oneStepCount, it) / 1000f
                calories = (1.036 * distance * it.weight).toInt()
            }
            val caloriesModel = RvTopModel(
                0,
                StringDao.getString("health_tip_consume"),
                dealWidthShowText(calories.toString()),
                StringDao.getString("unit_kcal"),
                false, true
            )
            val distanceModel = RvTopModel(
                0,
                StringDao.getString("home_juli"),
                dealWidthShowText(
                    (MathUtils.parseFloat(
                        UnitConvertUtils.getInstance().Km2Mile(distance),
                        2,
                        0
                    )).toString()
                ),
                StringDao.getString(if (UnitConvertUtils.getInstance().unit == 1) "unit_gongli" else "unit_mile"),
                true, true
            )

            topDataList.add(totalStepModel)
            topDataList.add(avgStepModel)
            topDataList.add(caloriesModel)
            topDataList.add(distanceModel)
            // Two columns are set only here; the day branch leaves the adapter's current span
            // count.
            mRvTopAdapter.spanCount = 2
        }
        // Full refresh, because the list was cleared and rebuilt.
        mRvTopAdapter.notifyDataSetChanged()
    }

    /**
     * The step page has no first bottom section.
     */
    override fun showBottomFirstInfo() {
        binding.llBottomFirst.visibility = View.GONE
    }

    /**
     * The second bottom section is hidden as well.
     */
    override fun showBottomSecondInfo() {
        binding.llBottomSecond.visibility = View.GONE
    }

    override fun showTopExtraInfo() {
        val dataArray = TempBiz.stepInfo2ints(dataModel as HomeFeatureStepInfo, dataType, beginTime)
        // Same slot as in topInfo; only the day view uses it.
        var step = dataArray[dataArray.size - 2]
        if ("day" == dataType) {
            // For today, the device's running total replaces the stored count.
            if (currentDate.time == today) {
                DeviceStepDao.getCurrentDate()?.let {
                    step = it.stepAll
                }
            }
            binding.tvCurrentStep.text = dealWidthShowText(step.toString())
            // Skips the division when no goal is set. Otherwise it passes a percentage, e.g. 7500
            // of 10000 gives 75, which exceeds 100 once the goal is passed.
            if (targetNum == 0) {
                binding.mProgressStep.setProgress(
                    0,
                    ContextCompat.getColor(requireContext(), R.color.color_health_ring_step),
                    ContextCompat.getColor(requireContext(), R.color.color_bg)
                )
            } else {
                binding.mProgressStep.setProgress(
                    (step * 100f / targetNum).toInt(),
                    ContextCompat.getColor(requireContext(), R.color.color_health_ring_step),
                    ContextCompat.getColor(requireContext(), R.color.color_bg)
                )
            }
            binding.tvGoalStep.text =
                StringDao.getString("qinyou_mubiaobushu") + ":" + dealWidthShowText(targetNum.toString()) + StringDao.getString("set_bu")
        }
    }

    override fun moveBackValue(
        showLeft: String,
        showText: String,
        mScaleXIndex: Int,
        time: String,
        currentDate: Date
    ) {
        // The selected date is shared with the base class; month length, today checks and showWeek
        // read it.
        this.currentDate = currentDate

        binding.tvShowValue.text = dealWidthShowText(showText)
        binding.tvTimeHourMin.text = dealWidthShowText(time)
        if ("day" == dataType) {
            showWeek()
        }
    }

    /**
     * The goal label and targetNum follow the new user model.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onUserModelChange(userModel: UserModel) {
        // Runs on the main thread. This handler updates only the goal text; the ring and chart
        // keep their old values until they are drawn again.
        targetNum = userModel.goalNum
        binding.tvGoalStep.text =
            StringDao.getString("qinyou_mubiaobushu") + ":" + userModel.goalNum + StringDao.getString("set_bu")
    }
}
