/*
 * Shows valid-activity MET values for a week, month or year as a bar chart, with a two-row summary
 * of the total and the daily average. initData sets up the labels and the chart and registers the
 * error observer, and it draws at once if dataModel is already filled. getServerData loads data
 * for the current device, stores non-empty results through HomeSecondDao, then calls showData.
 * showChartData turns the model into one bar per day or month, and topInfo fills the summary rows.
 * moveBackValue keeps currentDate in step with the chart's selection, and showChartData reads that
 * date to size a month.
 */
package com.evdevan.module.health.ui.valid

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evdevan.chart.model.BaseChartModel
import com.evdevan.model_chart.R
import com.evdevan.module.health.base.HomeSecondBaseFg
import com.evdevan.module.health.databinding.HealthFragmentHomeSecondBinding
import com.evdevan.module.health.model.RvTopModel
import com.evdevan.module.health.ui.HealthSecondPageAc
import com.evdevan.module.health.ui.HomeSecondViewModel
import com.evdevan.module.health.utils.TempBiz
import com.evdevan.xunoversea.mibrofit.base.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.base.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureValidActiveInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeSecondShowModel
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.DeviceModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog
import java.util.Date
import leo.work.support.Support.Common.DateSupport

class ValidDataFg : HomeSecondBaseFg() {
    override fun initData() {
        // The left-unit visibility set here is overwritten below, where both branches make it
        // visible.
        initStlTabData(dataType)
        // The view model is scoped to this fragment. Because the property is lateinit,
        // getServerData or the error path would throw if they ran before this assignment.
        homeSecondViewModel = ViewModelProvider(this).get(
            HomeSecondViewModel::
            class.java
        )
        // On any error, the loading dialog is dismissed and the message is toasted. errorShow then
        // draws an empty state, but only when there is no cache.
        homeSecondViewModel!!.error.observe(this, { message ->
                LoadingDialog.dismissLoading()
                ToastUtils.show(message)
                errorShow()
        })
        showBotttomTitle(0, 0)
        binding?.tvWeek!!.visibility = View.GONE
        binding?.tvShowValue!!.visibility = View.VISIBLE
        binding?.tvShowUnitRight!!.visibility = View.VISIBLE
        binding?.tvShowUnitRight!!.text = StringDao.getStringId(R.string.health_tip_met)
        binding?.mNormalBarChart!!.callBack = this
        binding?.mNormalBarChart!!.barColor = R.color.color_health_bar
        binding?.mNormalBarChart!!.healthType = healthType
        binding?.viewBlank!!.visibility = View.VISIBLE
        // This first setup uses the base class yAxis with no data. showChartData later rebuilds
        // the chart with an axis derived from the values.
        binding?.mNormalBarChart!!.initViewAndInitialData(dataType, null, yAxis)
        var tvPaint = binding?.tvShowValue!!.paint
        tvPaint.isFakeBoldText = true
        // Week and month use the daily-average label. Every other dataType, year included, falls
        // to the yearly-average label.
        if ("week" == dataType ||
            "month" == dataType) {
            binding?.tvShowUnitLeft!!.visibility = View.VISIBLE
            binding?.tvShowUnitLeft!!.text = StringDao.getStringId(R.string.shuimian_rijun)
        }else{
            binding?.tvShowUnitLeft!!.visibility = View.VISIBLE
            binding?.tvShowUnitLeft!!.text = StringDao.getStringId(R.string.health_tip_avg_year)
        }
        // A model that is already present is drawn at once, without waiting for a server reply.
        if (dataModel!= null){
            showData()
        }
    }

    override fun getServerData() {
        // With no current device, the method returns before the loading dialog is shown.
        val currentDevice: DeviceModel = DeviceDao.getCurrentDevice() ?: return
        LoadingDialog.showLoadingNoBackground(requireContext())
        val testData = isNeed
        val mac = currentDevice.mac
        // The times are milliseconds converted to whole seconds by integer division, so
        // 1700000000999 becomes "1700000000".
        val validInfo = homeSecondViewModel!!.getMetoData(
            testData,
            dataType,
            mac,
            "${beginTime / 1000}",
            "${endTime / 1000}"
        )
        validInfo.observe(this, { dataModel ->
            this.dataModel = dataModel
            // Only non-empty lists are cached, under the key healthType followed by dataType, for
            // example 5 and "week" give "5week". Empty replies are still shown.
            if ((this.dataModel as HomeFeatureValidActiveInfo).list.size > 0){
                (this.dataModel as HomeFeatureValidActiveInfo).key = healthType.toString() + dataType
                (this.dataModel as HomeFeatureValidActiveInfo).beginTime = beginTime.toString()
                HomeSecondDao.addHomeSecondModel(healthType, dataType, this.dataModel as HomeFeatureValidActiveInfo)
            }
            LoadingDialog.dismissLoading()
            showData()
        })
    }

    override fun showChartData() {
        val validInfo: HomeFeatureValidActiveInfo = dataModel as HomeFeatureValidActiveInfo
        validInfo.convertWeekData(dataType)
        // mets holds one value per slot, indexed from 0, and must have at least count entries for
        // the loop below.
        val mets = TempBiz.validActiveInfo2ints(validInfo, dataType, beginTime)
        val list = ArrayList<BaseChartModel>()
        var count = WEEK_COUNT
        // Month uses the day count that TimeUtils gives for the year and month of currentDate.
        // Year uses YEAR_COUNT, and week or any other type uses WEEK_COUNT.
        count = when (dataType) {
            "month" -> {
                val year = DateSupport.toString(currentDate, "yyyy").toInt()
                val month = DateSupport.toString(currentDate, "MM").toInt()
                TimeUtils.getDaysOfMonth(year, month)
            }
            "year" -> {
                YEAR_COUNT
            }
            else -> {
                WEEK_COUNT
            }
        }
        //判断是否有数据，如果全部是0，则无数据
        var hasValue = false
        for (x in 0 until count) {
            // compareTo gives 1 only when the value is above zero. So values of 0, 0 and 3 set
            // hasValue, while all zeros leave it false.
            if (mets[x].toFloat().compareTo(0) == 1) hasValue = true
            list.add(BaseChartModel(x.toFloat(), mets[x].toFloat()))
        }


        // The largest bar is truncated to an Int, so 12.7 becomes 12. Together with hasValue it
        // picks the y axis.
        var yAxis = CommonUtils.getYaxisMett(list.maxBy { it.y!! }?.y!!.toInt(),hasValue)
        // The chart is rebuilt with the new axis before the data is set. That way the bars are
        // scaled against this axis, not the earlier one.
        binding?.mNormalBarChart!!.initViewAndInitialData(dataType, null, yAxis)
        binding?.mNormalBarChart!!.limitIndicatorX = false
        binding?.mNormalBarChart!!.setDataAndRefresh(yAxis, list)
    }

    private fun errorShow(){
        // Without a cache, zeroed summary rows and zero bars are shown. dataModel is replaced
        // first because showChartData casts it. The host activity is asked to resize its pager
        // only when it is a HealthSecondPageAc.
        if (!hashCache){
            topInfo(HomeFeatureValidActiveInfo())
            dataModel = HomeFeatureValidActiveInfo()
            showChartData()
            val activity = requireActivity()
            val healthSecondPageAc = if (activity is HealthSecondPageAc) activity else null
            healthSecondPageAc?.updateViewPagerHeight()
        }
    }

    private lateinit var homeSecondViewModel: HomeSecondViewModel

    override fun showTopInfo() {
        topInfo(dataModel as HomeFeatureValidActiveInfo)
    }

    /**
     * Rebuilds the two summary rows from scratch, total first and average second, both in MET. For
     * a dataType other than week, month or year, no label text is chosen.
     */
    private fun topInfo(validActiveInfo: HomeFeatureValidActiveInfo) {
        binding?.rvTop!!.visibility = View.VISIBLE
        topDataList.clear()
        var allTipStr = ""
        var avTipStr = ""
        when (dataType) {
            "week" -> {
                allTipStr = StringDao.getStringId(R.string.youxiaohuodong_benzhouleiji)
                avTipStr = StringDao.getStringId(R.string.tizhong_benzhourijun)
            }
            "month" -> {
                allTipStr = StringDao.getStringId(R.string.youxiaohuodong_benyueleiji)
                avTipStr = StringDao.getStringId(R.string.tizhong_benyuerijun)

            }
            "year" -> {
                allTipStr = StringDao.getStringId(R.string.youxiaohuodong_bennianleiji)
                avTipStr = StringDao.getStringId(R.string.tizhong_bennianrijun)
            }
        }
        val showTallSum = dealWidthShowText("${validActiveInfo.allSum}")
        val showTallAvg = dealWidthShowText("${validActiveInfo.theDayAvg}")
        val showTallSumModel = RvTopModel(
            0, allTipStr, showTallSum,
            StringDao.getStringId(R.string.health_tip_met), isTopFirst = false,
            isTopFirstShowLine = true
        )
        val showTallAvgModel = RvTopModel(
            0, avTipStr, showTallAvg,
            StringDao.getStringId(R.string.health_tip_met), isTopFirst = true,
            isTopFirstShowLine = true
        )
        topDataList.add(showTallSumModel)
        topDataList.add(showTallAvgModel)
        // The whole list is redrawn, since every row was replaced.
        mRvTopAdapter.notifyDataSetChanged()
    }

    /**
     * This screen has no bottom sections, so both are hidden.
     */
    override fun showBottomFirstInfo() {
        binding?.llBottomFirst!!.visibility = View.GONE
    }

    override fun showBottomSecondInfo() {
        binding?.llBottomSecond!!.visibility = View.GONE
    }

    /**
     * There is no extra top information for this data.
     */
    override fun showTopExtraInfo() {

    }

    /**
     * Year shows all three value views. Other types hide the left unit but keep its space, because
     * INVISIBLE still takes up layout.
     */
    private fun initStlTabData(type: String) {
        if ("year" == type) {
            binding?.tvShowUnitLeft!!.visibility = View.VISIBLE
            binding?.tvShowUnitRight!!.visibility = View.VISIBLE
            binding?.tvShowValue!!.visibility = View.VISIBLE
        } else {
            binding?.tvShowUnitLeft!!.visibility = View.INVISIBLE
            binding?.tvShowUnitRight!!.visibility = View.VISIBLE
            binding?.tvShowValue!!.visibility = View.VISIBLE
        }
    }

    /**
     * Called when the chart reports a selected point. Storing currentDate here changes the month
     * length that the next showChartData uses.
     */
    override fun moveBackValue(showLeft: String, showText: String, mScaleXIndex: Int, time: String, currentDate: Date) {
        this.currentDate = currentDate
        binding?.tvShowValue!!.text = dealWidthShowText(showText)
        binding?.tvTimeHourMin!!.text = dealWidthShowText(time)
        // The weekday label appears only for the day type. Every other type hides it.
        if ("day" == dataType) {
            binding?.tvWeek!!.visibility = View.VISIBLE
            showWeek()
        } else {
            binding?.tvWeek!!.visibility = View.GONE
        }
    }

    companion object {
        /**
         * The arguments are written straight into the new instance's fields before the fragment is
         * returned.
         */
        fun getInstance(healthType: Int, dataType: String, hasDataDate: String): ValidDataFg {
            val fragment = ValidDataFg()
            fragment.healthType = healthType
            fragment.dataType = dataType
            fragment.hasDataDate = hasDataDate
            return fragment
        }
    }
}
