/*
 * Shows training-load data on a health detail page, as a weekly gauge or as a monthly bar chart
 * with one bar per day. getInstance sets healthType, dataType and hasDataDate, then initData sets
 * up the views and the view model and draws any model already assigned. getServerData asks the
 * view model for the range beginTime to endTime, keeps the result in dataModel and in the
 * HomeSecondDao cache, and then calls the inherited showData. showChartData fills the month chart
 * and showTopInfo fills the week gauge. errorShow draws an empty model when a request fails and
 * hashCache is false.
 */
package com.evdevan.module.health.ui.trload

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
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeSecondShowModel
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

import org.apache.commons.lang3.StringUtils

class TrainingLoadFg : HomeSecondBaseFg() {
    private lateinit var homeSecondViewModel: HomeSecondViewModel

    companion object {
        /**
         * The inherited fields are set on the new instance before it is attached; dataType is then
         * compared with "week" and "month" throughout the class.
         */
        fun getInstance(healthType: Int, dataType: String, hasDataDate: String): TrainingLoadFg {
            return TrainingLoadFg().apply {
                this.healthType = healthType
                this.dataType = dataType
                this.hasDataDate = hasDataDate
            }
        }
    }

    override fun initData() {
        initStlTabData(dataType)
        // The view model is scoped to this fragment. On error the observer closes the loading
        // dialog, shows the message and falls back to an empty display.
        homeSecondViewModel =  ViewModelProvider(this).get(HomeSecondViewModel::class.java)
        homeSecondViewModel.error.observe(this) { s ->
            LoadingDialog.dismissLoading()
            ToastUtils.show(s)
            errorShow()
        }
        showBotttomTitle(0, 0)
        // Only the month view configures the bar chart, including registering this fragment as its
        // callBack.
        if (dataType == "month") {
            binding.mNormalBarChart.setBaseColor(R.color.color_health_bar)
            binding.mNormalBarChart.limitIndicatorX = false
            binding.mNormalBarChart.callBack = this
            binding.mNormalBarChart.callBack = this
            binding.mNormalBarChart.healthType = healthType
            binding.mNormalBarChart.dataType = dataType
        } else {
            binding.tvTimeHourMin.visibility = View.GONE
            binding.ivMenu.visibility = View.GONE
            binding.mProgressPieView.visibility = View.VISIBLE
        }
        binding.tvShowValue.visibility = View.VISIBLE
        // Rendering happens here only if a model was assigned before initData; otherwise it waits
        // for getServerData.
        if (this.dataModel != null) {
            showData()
        }
    }

    private fun initStlTabData(type: String) {
        binding.tvIntroduce.text = StringDao.getStringId(R.string.health_banner_tr_load)
        binding.tvIntroduceDesc.text = StringDao.getStringId(R.string.health_banner_tr_load_desc)
        // Week uses the pie gauge and hides the bar chart; every other type shows the bar chart
        // instead.
        if (dataType == "week") {
            binding.mNormalBarChart.visibility = View.GONE
            binding.mProgressPieView.visibility = View.VISIBLE
        } else {
            binding.mNormalBarChart.visibility = View.VISIBLE
            binding.mProgressPieView.visibility = View.GONE
        }
        if (dataType == "week") {
            binding.clShowValue.visibility = View.GONE
            binding.viewTime.visibility = View.GONE
            binding.tvTimeHourMin.visibility = View.VISIBLE
        } else {
            binding.clShowValue.visibility = View.VISIBLE
        }
        binding.llBanner.visibility = View.VISIBLE
    }

    /**
     * 请求数据
     */
    override fun getServerData() {
        // Without a current device nothing is requested and no loading dialog appears.
        if (DeviceDao.getCurrentDevice() == null)
            return
        LoadingDialog.showLoadingNoBackground(requireContext())
        // beginTime and endTime are in milliseconds and are sent as whole seconds, e.g.
        // 1700000000000 becomes "1700000000".
        val data = homeSecondViewModel.getTrLoadData(
            dataType,
            (beginTime / 1000).toString(),
            (endTime / 1000).toString(),
            healthType
        )

        data.observe(this) { `object` ->
            dataModel = `object` as HomeSecondShowModel
            val showModel = dataModel as (TrLoadModel)
            // For the label, the date part before the first space is kept and its dashes become
            // slashes, e.g. "yyyy-MM-dd HH:mm" becomes "yyyy/MM/dd". A space at index 0 leaves the
            // text whole, and an empty value shows "- -".
            var beginTime = showModel.beginTime
            binding.tvTimeHourMin.text =if (StringUtils.isNotEmpty(beginTime)) {
                val index = beginTime.indexOf(" ")
                if (index > 0) {
                    beginTime = beginTime.substring(0, index).replace("-", "/")
                }
                beginTime
            } else {
                "- -"
            }
            // The cached model keys its begin time by the fragment's query start
            showModel.beginTime = this@TrainingLoadFg.beginTime.toString()
            // The model stored under healthType and dataType now has its begin time set to the
            // millisecond query start, not the label text.
            HomeSecondDao.addHomeSecondModel(healthType, dataType, showModel)
            LoadingDialog.dismissLoading()
            showData()
        }
    }


    /**
     * 展示图表数据
     */
    override fun showChartData() {
        // Only the month type draws anything here, because the week type hides the bar chart.
        val showModel = dataModel as TrLoadModel
        if (dataType == "month") {
            val data = ArrayList<BaseChartModel>()
            var indexCount = 0
            if (dataType == "month") {
                // The number of daily slots comes from currentDate's year and month, e.g. February
                // in a leap year gives 29.
                indexCount=TimeUtils.getDaysOfMonth(DateSupport.toString(currentDate, "yyyy").toInt(),DateSupport.toString(currentDate, "MM").toInt())
            }
            // For each day index i, the first xy point whose 1-based x minus 1 equals i adds its
            // rounded y. If no point matches, a zero is added after the last point is checked. For
            // example, points at x=1 and x=3 fill indexes 0 and 2 and give index 1 a zero. A null
            // list adds nothing.
            for (i in 0 until indexCount) {
                val list = showModel.xyList
                if (list != null) {
                    if (list.isNotEmpty()) {
                        for ((index, xyModel) in list.withIndex()) {
                            if (xyModel.x.toInt() - 1 == i) {
                                data.add(
                                    BaseChartModel(
                                        i.toFloat(),
                                        MathUtils.parseFloat(xyModel.y.toFloat(), 1, 1)
                                    )
                                )
                                break
                            } else {
                                if (index == list.size - 1) {
                                    data.add(BaseChartModel(i.toFloat(), 0f))
                                }
                            }
                        }
                    } else {
                        data.add(BaseChartModel(i.toFloat(), 0f))
                    }
                }
            }
            // The y-axis scale comes from the largest and smallest day values. An empty list,
            // which happens when xyList is null, uses yAxisMaxOxy.
            val mYaxis = if (data.isNotEmpty()) {
                CommonUtils.getYaxisHeatSportDetailed(
                    data.maxOf { it.y!! },
                    data.minOf { it.y!! },
                    ""
                )
            } else {
                yAxisMaxOxy
            }
            binding.mNormalBarChart.initViewAndInitialData(dataType, null, mYaxis)
            binding.mNormalBarChart.setDataAndRefresh(mYaxis, data)
        }
    }

    override fun showBottomFirstInfo() {

    }

    override fun showBottomSecondInfo() {

    }

    /**
     * The week gauge has 4 dividers. The sign of nearTrend picks the up, down or flat icon. A
     * weekLoad of 0 forces level -1, so the gauge progress becomes 0 and the value shows "--".
     */
    override fun showTopInfo() {
        if (dataType == "week") {
            binding.mProgressPieView.updateDivider(4)
            val showModel = dataModel as TrLoadModel
            val percent: Float = showModel.nearTrend
            val img: Int = if (percent > 0) {
                R.mipmap.base_home_data_up//上升
            } else if (percent < 0) {
                R.mipmap.base_home_data_down//下降
            } else {
                R.mipmap.base_home_curve_variation//持平
            }
            var levelType = HomeItemAdapterUtils.trainingLoadLevelIndex(showModel.weekLoad)
            if (showModel.weekLoad == 0) {
                levelType = -1
            }

            // The trend is shown as a truncated absolute percent, e.g. -12.7 gives "12%". An exact
            // 0 shows "--".
            binding.mProgressPieView.showProgressAndText(
                levelType + 1,
                if (showModel.weekLoad == 0) "--" else showModel.weekLoad.toString(),
                HomeItemAdapterUtils.trainingLoadLevelText(levelType),
                if (percent == 0f) "--" else abs(percent.toInt()).toString() + "%",
                "WoW",
                img, true
            )

        } else {
            // For non-week types the top value starts at "0" until moveBackValue replaces it.
            binding.tvShowValue.text = "0"
        }
    }

    override fun showTopExtraInfo() {

    }

    override fun moveBackValue(
        showLeft: String,
        showText: String,
        mScaleXIndex: Int,
        time: String,
        currentDate: Date
    ) {
        // The time of the selected bar is formatted by dealWidthShowText for the time label, and
        // showText becomes the value label.
        binding.tvTimeHourMin.text = dealWidthShowText(time)
        binding.tvShowValue.text = showText
    }

    private fun errorShow() {
        // The fallback runs only when no cached data exists. It draws an empty TrLoadModel and
        // then asks a HealthSecondPageAc host to resize its view pager.
        if (!hashCache) {
            dataModel = TrLoadModel()
            showChartData()
            requireActivity().let {
                if (it is HealthSecondPageAc) {
                    it.updateViewPagerHeight()
                }
            }
        }
    }

}
