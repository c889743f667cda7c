/*
 * Shows VO2Max on a health second page. Week mode draws a grade ring with the latest value, and
 * every other dataType draws daily bars. getInstance sets the period fields, and initData chooses
 * which views to show, creates the view model and wires its error stream. getServerData fetches
 * through getTrLoadData, stores the model, caches it with HomeSecondDao and calls showData. When a
 * request fails and hashCache is false, an empty TrLoadModel is drawn instead.
 */
package com.evdevan.module.health.ui.maxoxy

import android.view.View

import androidx.lifecycle.ViewModelProvider

import com.evdevan.chart.model.BaseChartModel
import com.evdevan.module.health.R
import com.evdevan.module.health.base.HomeSecondBaseFg
import com.evdevan.module.health.ui.HealthSecondPageAc
import com.evdevan.module.health.ui.HomeSecondViewModel
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.TrLoadModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.chart.HomeItemAdapterUtils
import com.evdevan.module.common.math.MathUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

import java.util.Date

import kotlin.math.abs

import leo.work.support.Support.Common.DateSupport

/**
 * 最大摄氧量（VO2Max）页：周视图为等级环（按年龄与性别分 7 级）与最近值，月视图为每日柱状图。
 * Data comes from the same request as training load (healthType 9 picks the VO2Max list).
 */
class MaxOxyFg : HomeSecondBaseFg() {
    /**
     * This is set in initData; getServerData reads it, so initData must run first.
     */
    private lateinit var homeSecondViewModel: HomeSecondViewModel

    companion object {
        /**
         * The fields are set directly on a new instance; nothing is put into the fragment's
         * arguments Bundle.
         */
        fun getInstance(healthType: Int, dataType: String, hasDataDate: String): MaxOxyFg {
            return MaxOxyFg().apply {
                this.healthType = healthType
                this.dataType = dataType
                this.hasDataDate = hasDataDate
            }
        }
    }

    override fun initData() {
        binding.tvIntroduce.text = StringDao.getStringId(R.string.sport_max_oxygen)
        binding.tvIntroduceDesc.text = StringDao.getStringId(R.string.sport_max_oxygen_performance)
        binding.llBanner.visibility = View.VISIBLE
        val week = dataType == "week"
        binding.mNormalBarChart.visibility = if (week) View.GONE else View.VISIBLE
        binding.mProgressPieView.visibility = if (week) View.VISIBLE else View.GONE
        binding.clShowValue.visibility = if (week) View.GONE else View.VISIBLE
        homeSecondViewModel = ViewModelProvider(this).get(HomeSecondViewModel::class.java)
        // On failure without cache data, an empty model is drawn so the page shows zeros, and the
        // host activity is asked to remeasure its pager.
        homeSecondViewModel.error.observe(this) { s ->
            LoadingDialog.dismissLoading()
            ToastUtils.show(s)
            if (!hashCache) {
                dataModel = TrLoadModel()
                showChartData()
                (activity as? HealthSecondPageAc)?.updateViewPagerHeight()
            }
        }
        showBotttomTitle(0, 0)
        // The bar chart is set up only outside week mode; in week mode it is hidden and
        // showChartData returns early.
        if (!week) {
            binding.mNormalBarChart.setBaseColor(R.color.color_health_bar)
            binding.mNormalBarChart.limitIndicatorX = false
            binding.mNormalBarChart.callBack = this
            binding.mNormalBarChart.healthType = healthType
            binding.mNormalBarChart.dataType = dataType
        }
        binding.tvShowValue.visibility = View.VISIBLE
        // A model that is already present when initData runs is drawn at once, without waiting for
        // a request.
        if (this.dataModel != null) {
            showData()
        }
    }

    override fun getServerData() {
        // Without a current device there is no request and no loading dialog.
        if (DeviceDao.getCurrentDevice() == null) return
        LoadingDialog.showLoadingNoBackground(requireContext())
        homeSecondViewModel.getTrLoadData(
            dataType, (beginTime / 1000).toString(), (endTime / 1000).toString(), healthType
        ).observe(this) { model ->
            dataModel = model
            // The cached model is keyed by this page's query start, as for training load.
            model.beginTime = this@MaxOxyFg.beginTime.toString()
            // The cache key is healthType plus dataType, together with the beginTime stored on the
            // model just above.
            HomeSecondDao.addHomeSecondModel(healthType, dataType, model)
            LoadingDialog.dismissLoading()
            showData()
        }
    }

    /** One bar per day of the month; the model's x is the 1-based day. Days without a value get 0. */
    override fun showChartData() {
        if (dataType == "week") return
        val showModel = dataModel as TrLoadModel
        // The month's year and month come from currentDate, so a 31-day month produces 31 bars.
        val days = TimeUtils.getDaysOfMonth(
            DateSupport.toString(currentDate, "yyyy").toInt(), DateSupport.toString(currentDate, "MM").toInt()
        )
        val data = ArrayList<BaseChartModel>()
        val list = showModel.xyList.orEmpty()
        for (i in 0 until days) {
            // x is 1-based, so an entry with x 1 fills index 0. In a 30-day month, an entry with x
            // 31 matches no index and is dropped. If a day repeats, firstOrNull keeps its first
            // entry.
            val y = list.firstOrNull { it.x.toInt() - 1 == i }?.y?.toFloat() ?: 0f
            data.add(BaseChartModel(i.toFloat(), MathUtils.parseFloat(y, 1, 1)))
        }
        // maxOf and minOf need data to be non-empty, which holds when getDaysOfMonth returns at
        // least one day.
        val yAxis = CommonUtils.getYaxisHeatSportDetailed(data.maxOf { it.y!! }, data.minOf { it.y!! }, "")
        binding.mNormalBarChart.initViewAndInitialData(dataType, null, yAxis)
        binding.mNormalBarChart.setDataAndRefresh(yAxis, data)
    }

    override fun showBottomFirstInfo() {}

    override fun showBottomSecondInfo() {}

    override fun showTopInfo() {
        if (dataType != "week") {
            // Outside week mode the value starts at "0" until moveBackValue shows a picked bar.
            binding.tvShowValue.text = "0"
            return
        }
        // The ring is split into 7 parts, one for each grade.
        binding.mProgressPieView.updateDivider(7)
        val showModel = dataModel as TrLoadModel
        // toInt truncates, so 42.8 shows as 42.
        val vo2 = showModel.nearVo2Max.toInt()
        // No value yet shows "--" and an empty ring.
        val grade = if (vo2 <= 0) -1 else HomeItemAdapterUtils.maxOxygenGrade(vo2)
        val percent = showModel.nearTrend
        val img = when {
            percent > 0 -> R.mipmap.base_home_data_up
            percent < 0 -> R.mipmap.base_home_data_down
            else -> R.mipmap.base_home_curve_variation
        }
        // grade + 1 is the ring progress: no value gives -1 + 1 = 0 filled parts. The trend text
        // drops the sign, so -3.7 becomes "3%" with the down arrow.
        binding.mProgressPieView.showProgressAndText(
            grade + 1,
            if (vo2 <= 0) "--" else vo2.toString(),
            if (grade < 0) "--" else HomeItemAdapterUtils.getMaxOxygenLevelLetter(grade + 1),
            if (percent == 0f) "--" else abs(percent.toInt()).toString() + "%",
            "WoW",
            img, true
        )
    }

    override fun showTopExtraInfo() {}

    override fun moveBackValue(showLeft: String, showText: String, mScaleXIndex: Int, time: String, currentDate: Date) {
        // The chart passes the picked bar's time and value here, and they replace the top texts.
        binding.tvTimeHourMin.text = dealWidthShowText(time)
        binding.tvShowValue.text = showText
    }
}
