/*
 * Shows blood-oxygen readings for one period ("day", "week", "month" or "year") on a
 * HomeSecondBaseFg page, which supplies binding, dataType, healthType, the time range, dataModel
 * and the top card list. initData picks the chart for the period: mNormalBarView for "day",
 * mBloodOxygenNormalNewChart for the rest. getServerData loads readings for beginTime..endTime,
 * caches non-empty results through HomeSecondDao and then calls showData. showChartData turns the
 * readings into one chart point per x slot and sets the y-axis bounds, and topInfo fills the two
 * top cards. When the chart is scrubbed, moveBackValue updates the value and time texts.
 */
package com.evdevan.xunoversea.mibrofit.view.home.BloodOxygen

import android.view.View
import androidx.core.content.ContextCompat
import androidx.lifecycle.ViewModelProvider
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.databinding.FragmentHomeSecondHealthBinding
import com.evdevan.xunoversea.mibrofit.model.BaseChartNewModel
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.util.LanguageUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.view.home.second.HomeSecondViewModel
import com.evdevan.xunoversea.mibrofit.view.home.second.base.HomeSecondBaseFg
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvTopModel
import java.util.Date
import leo.work.support.Support.Common.DateSupport

class BloodOxygenDataFg : HomeSecondBaseFg() {

    private lateinit var homeSecondViewModel: HomeSecondViewModel

    override fun initData() {
        // The view model is scoped to this fragment. Any error closes the loading dialog, shows
        // the message and falls back to empty data through errerShowData.
        homeSecondViewModel = ViewModelProvider(this).get(HomeSecondViewModel::class.java)
        homeSecondViewModel.error.observe(this) {
            LoadingDialog.dismissLoading()
            ToastUtils.show(it)
            errerShowData()
        }

        showBotttomTitle("xueyang_spo2_cankaozhi", "")
        binding.tvHealthTitle.text =
            StringDao.getString("setting_guanyu") + StringDao.getString("blood_oxygen_banner_itle")
        binding.tvShowValue.text = "- -"
        // Only "day" uses the bar view with several colours and a fixed healthType of 2. Every
        // other period uses the second chart with the fragment's own healthType.
        if (dataType == "day") {
            binding.mNormalBarView.isDrawBottom2Height = true
            binding.mNormalBarView.isUseMultipleColor = true
            binding.mNormalBarView.callBack = this
            binding.mNormalBarView.initViewAndInitialData(
                dataType,
                null,
                yAxis
            )
            binding.mNormalBarView.visibility = View.VISIBLE
            binding.mNormalBarView.healthType = 2
            binding.mNormalBarView.limitIndicatorX = false
            binding.tvShowUnitRight.visibility = View.VISIBLE
        } else {
            binding.mBloodOxygenNormalNewChart.initViewAndInitialData(
                dataType,
                null,
                yAxis
            )
            binding.mBloodOxygenNormalNewChart.healthType = healthType
            binding.mBloodOxygenNormalNewChart.callBack = this
            binding.mBloodOxygenNormalNewChart.visibility = View.VISIBLE
            binding.tvWeek.visibility = View.GONE
            binding.tvShowUnitLeft.text = StringDao.getString("shuimian_rijun")
        }



        binding.llIndicatorStrip.visibility = View.VISIBLE
        binding.viewBlank.visibility = View.VISIBLE
        binding.tvShowValue.visibility = View.VISIBLE
        binding.tvTimeHourMin.visibility = View.VISIBLE
        binding.tvShowUnitRight.text = "%"
        showIndicatorStrip()
        // Three indicator entries are shown, one for each dot coloured in showIndicatorStrip, and
        // ll4 is hidden there.
        showIndicatorStripLayout(3)

        // dataModel can already hold data when the view is built. In that case it is drawn at once
        // instead of waiting for getServerData.
        if (null != dataModel) {
            showData()
        }
    }

    private fun errerShowData() {
        // Placeholders are drawn only when no cached data is shown. An empty HomeFeatureOxygenInfo
        // makes the top cards read "- -" and gives the chart zero points on the default 84–100
        // axis.
        if (!hashCache) {
            topInfo(HomeFeatureOxygenInfo())
            dataModel = HomeFeatureOxygenInfo()
            showChartData()
        }
    }

    private fun showIndicatorStrip() {
        binding.tvDesc1.text = StringDao.getString("health_tip_normal")
        binding.tvDesc2.text = StringDao.getString("health_tip_mild")
        binding.tvDesc3.text = StringDao.getString("health_tip_serious")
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


    override fun moveBackValue(
        showLeft: String,
        showText: String,
        mScaleXIndex: Int,
        time: String,
        currentDate: Date
    ) {
        // The date is stored because showChartData reads currentDate to get the number of days in
        // the month.
        this.currentDate = currentDate
        if (dataType == "day") {
            binding.tvShowValue.textSize = 30f
            binding.tvShowValue.text = dealWidthBloodOxygen(showText, 0.5F)
            showWeek()
        } else {
            binding.tvShowValue.text = dealWidthBloodOxygen(showText, 0.5F)
        }

        binding.tvTimeHourMin.text = dealWidthShowText(time)
    }

    override fun getServerData() {
        // With no current device nothing is requested and the loading dialog is never shown.
        val currentDevice = DeviceDao.getCurrentDevice() ?: return
        LoadingDialog.showLoadingNoBackground(context)
        // The start of this request is captured so the observer can compare it with beginTime when
        // the answer arrives.
        val reqBegin = beginTime
        // Times are sent as whole seconds using integer division by 1000, so 1700000000123 becomes
        // "1700000000".
        homeSecondViewModel.getBloodOxygenData(
            1,
            dataType,
            currentDevice.mac,
            (beginTime / 1000).toString(),
            (endTime / 1000).toString()
        ).observe(this) {
            // A late answer for a range no longer shown is dropped.
            if (reqBegin != beginTime) return@observe
            dataModel = it
            // Only non-empty results are cached. The key joins healthType and dataType, so
            // healthType 2 with "week" gives "2week".
            if ((dataModel as HomeFeatureOxygenInfo).list.size > 0) {
                (dataModel as HomeFeatureOxygenInfo).key = healthType.toString() + dataType
                (dataModel as HomeFeatureOxygenInfo).beginTime = beginTime.toString()
                HomeSecondDao.addHomeSecondModel(healthType, dataType, dataModel as HomeFeatureOxygenInfo)
            }
            LoadingDialog.dismissLoading()
            showData()
        }
    }

    override fun showChartData() {
        (dataModel as HomeFeatureOxygenInfo).convertWeekData(dataType)
        var max = "0"
        var min = "0"
        val datas = ArrayList<BaseChartNewModel>()
        val beanList = (dataModel as HomeFeatureOxygenInfo).list
        // For periods other than "day", each y holds "max,min". For example, entries "98,92" and
        // "99,95" give max "99" and min "92". For "day", y is a single integer.
        if (beanList.isNotEmpty()) {
            if (dataType != "day") {
                max = beanList.first().y.split(",")[0]
                beanList.drop(1).forEach {
                    if (max.toFloat() < it.y.split(",")[0].toFloat()) {
                        max = it.y.split(",")[0]
                    }
                }
                min = beanList.first().y.split(",")[1]
                beanList.drop(1).forEach {
                    if (min.toFloat() > it.y.split(",")[1].toFloat()) {
                        min = it.y.split(",")[1]
                    }
                }
            } else {
                var mMax = beanList.first().y.toInt()
                beanList.drop(1).forEach {
                    if (mMax < it.y.toInt()) {
                        mMax = it.y.toInt()
                    }
                }
                max = mMax.toString()
                var mMin = beanList.first().y.toInt()
                beanList.drop(1).forEach {
                    if (mMin > it.y.toInt()) {
                        mMin = it.y.toInt()
                    }
                }
                min = mMin.toString()
            }

        }
        // This is the number of x slots. "month" uses the length of currentDate's month, so
        // February 2024 gives 29. An unknown dataType gives 0 slots and therefore no points.
        val xLenth = when (dataType) {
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
                DateSupport.getDaysOfMonth(
                    DateSupport.toString(currentDate, "yyyy").toInt(),
                    DateSupport.toString(currentDate, "MM").toInt()
                )
            }

            else -> {
                0
            }
        }
        // Each slot scans the whole list. Outside "day", x is 1-based, so an entry with x "3"
        // fills slot 2 with max as y and min as the fourth value. For "day", x is 0-based. A slot
        // with no match gets (i, 0, 0) once the scan reaches the last entry.
        for (i in 0 until xLenth) {
            if (beanList.isNotEmpty()) {
                for ((index, filterData) in beanList.withIndex()) {
                    if (filterData.x.toInt() - 1 == i && dataType != "day") {
                        val list = filterData.y.split(",")
                        datas.add(
                            BaseChartNewModel(
                                i.toFloat(),
                                list[0].toFloat(),
                                null,
                                list[1].toFloat()
                            )
                        )
                        break
                    } else if (dataType == "day") {
                        if (filterData.x.toInt() == i) {
                            datas.add(BaseChartNewModel(i.toFloat(), filterData.y.toFloat()))
                            break
                        } else if (index == beanList.size - 1) {
                            datas.add(BaseChartNewModel(i.toFloat(), 0f, 0f))
                            break
                        }
                    } else {
                        if (index == beanList.size - 1) {
                            datas.add(BaseChartNewModel(i.toFloat(), 0f, 0f))
                            break
                        }
                    }
                }
            } else {
                // With no readings at all, every slot gets a single zero value.
                datas.add(BaseChartNewModel(i.toFloat(), 0f))
            }

        }
        // min stays "0" for an empty list, or when the lowest reading is exactly "0". In both
        // cases the axis falls back to 84–100.
        if (min == "0") {
            max = "100"
            min = "84"
        }
        if (dataType == "day") {
            binding.mNormalBarView.setDataAndRefresh(
                CommonUtils.getYaxisBloodOxygen(
                    max.toInt(),
                    min.toInt()
                ), datas
            )
        } else {
            // The chart is re-initialised with the period and yAxis before each refresh.
            binding.mBloodOxygenNormalNewChart.limitIndicatorX = false
            binding.mBloodOxygenNormalNewChart.initViewAndInitialData(
                dataType,
                null,
                yAxis
            )
            binding.mBloodOxygenNormalNewChart.setDataAndRefresh(
                CommonUtils.getYaxisBloodOxygen(
                    max.toInt(),
                    min.toInt()
                ), datas
            )
        }


    }

    override fun showTopInfo() {
        topInfo(dataModel as HomeFeatureOxygenInfo)
    }

    /**
     * 顶部
     */
    private fun topInfo(mHomeFeatureOxygenInfo: HomeFeatureOxygenInfo) {
        binding.rvTop.visibility = View.VISIBLE
        topDataList.clear()
        // The stored time is in seconds, so it is scaled to milliseconds. When it reads 0, the
        // label shows "- -".
        val timeLong = PreferencesUtils.getLong(requireActivity(), "oxygenLastAppTime") * 1000
        // The label uses HH:mm for today, a full date with the year for another year, and M/d for
        // other days this year.
        val timeFormat = if (TimeUtils.isSameDay(System.currentTimeMillis(), timeLong)) {
            "HH:mm"
        } else if (!TimeUtils.isSameYear(System.currentTimeMillis(), timeLong)) {
            if (LanguageUtils.isChineseEnvironment) "yyyy/M/d" else "MMM dd yyyy"
        } else {
            "M/d"
        }
        var rvTopData = RvTopModel(
            0,
            StringDao.getString("health_tip_latest") + if (timeLong == 0L) "- -" else DateSupport.toString(
                timeLong,
                timeFormat
            ),
            if (mHomeFeatureOxygenInfo.nearOxygen > 0) mHomeFeatureOxygenInfo.nearOxygen.toString() else "- -",
            "%",
            false,
            true
        )
        topDataList.add(rvTopData)

        val bloodOxygenMin = mHomeFeatureOxygenInfo.theDayMin
        val bloodOxygenMax = mHomeFeatureOxygenInfo.theDayMax
        rvTopData = RvTopModel(
            0,
            StringDao.getString("health_tip_blood_oxygen_range"),
            if (bloodOxygenMin == 0 || bloodOxygenMax == 0) "- -" else (bloodOxygenMin.toString() + "%" + "-" + bloodOxygenMax + "%"),
            "%",
            true,
            false,
            null,
            0,
            0,
            false,
            false,
            0,
            true
        )
        topDataList.add(rvTopData)
        // The list was cleared first, so it always holds exactly these two cards.
        mRvTopAdapter.notifyDataSetChanged()
    }

    /**
     * This page adds nothing beyond the two top cards, and both bottom sections are hidden.
     */
    override fun showTopExtraInfo() {

    }

    override fun showBottomFirstInfo() {
        binding.llBottomFirst.visibility = View.GONE
    }

    override fun showBottomSecondInfo() {
        binding.llBottomSecond.visibility = View.GONE
    }

    companion object {
        /**
         * healthType and dataType must be set before the fragment starts, because initData and the
         * data calls branch on them.
         */
        fun getInstance(healthType: Int, dataType: String): BloodOxygenDataFg {
            val fg = BloodOxygenDataFg()
            fg.healthType = healthType
            fg.dataType = dataType
            return fg
        }
    }
}
