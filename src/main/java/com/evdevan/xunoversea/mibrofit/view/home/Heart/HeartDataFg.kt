/*
 * Shows heart-rate data for one period type: a line chart in mHeartView for "day" and a bar chart
 * in mNormalBarView for any other dataType, above two summary rows for the latest reading and the
 * min-max range. initData binds the ViewModel and picks the chart view, and it only calls showData
 * when dataModel is already set. getServerData asks for the beginTime..endTime window in seconds,
 * caches non-empty answers through HomeSecondDao, then calls showData. On an error with no cache,
 * errerShowData shows an empty HeartbeatInfo. moveBackValue takes chart indicator moves and writes
 * the selected time and value into the header.
 */
package com.evdevan.xunoversea.mibrofit.view.home.Heart

import android.view.View
import androidx.lifecycle.ViewModelProvider
import com.evdevan.xunoversea.mibrofit.Biz.util.TempBiz
import com.evdevan.xunoversea.mibrofit.R
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.dao.DeviceDao
import com.evdevan.xunoversea.mibrofit.dao.HomeSecondDao
import com.evdevan.xunoversea.mibrofit.dao.StringDao
import com.evdevan.xunoversea.mibrofit.model.BaseChartNewModel
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.util.LanguageUtils
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.util.ToastUtils
import com.evdevan.xunoversea.mibrofit.view.dialog.LoadingDialog
import com.evdevan.xunoversea.mibrofit.view.home.second.HomeSecondViewModel
import com.evdevan.xunoversea.mibrofit.view.home.second.base.HomeSecondBaseFg
import com.evdevan.xunoversea.mibrofit.view.home.second.model.RvTopModel
import leo.work.support.Support.Common.DateSupport
import java.util.ArrayList
import java.util.Date

class HeartDataFg : HomeSecondBaseFg() {

    private lateinit var homeSecondViewModel:HomeSecondViewModel

    override fun initData() {
        // The ViewModel is scoped to this fragment, and its error stream closes the loading
        // dialog, shows the message as a toast and falls back to empty data.
        homeSecondViewModel = ViewModelProvider(this).get(HomeSecondViewModel::class.java)
        homeSecondViewModel.error.observe(this, { s ->
            LoadingDialog.dismissLoading()
            ToastUtils.show(s)
            //显示全部无数据
            errerShowData()
        })

        showBotttomTitle("xinlv_yundong_xinlv", "")

        binding?.tvHealthTitle?.text = StringDao.getString("setting_guanyu") + StringDao.getString("heart_banner_title")
        binding?.tvShowUnitRight?.visibility = View.VISIBLE
        binding?.tvShowUnitRight?.text = StringDao.getString("xinlv_ci_fenzhong")
        binding?.tvShowValue?.visibility = View.VISIBLE
        binding?.llBottomFirst?.visibility = View.GONE
        binding?.llBottomSecond?.visibility = View.GONE
        binding?.viewBlank?.visibility = View.VISIBLE
        // Only the exact string "day" uses mHeartView; "week", "month", "year" and any other value
        // take the bar-chart branch.
        if (dataType == "day") {
            //日数据
            binding?.mHeartView?.visibility = View.VISIBLE
            binding?.mHeartView?.limitIndicatorX = false
            binding?.mHeartView?.callBack = this
            binding?.tvWeek?.visibility = View.VISIBLE
            binding?.mHeartView?.healthType = healthType
            binding?.mHeartView?.dataType = dataType
            binding?.mHeartView?.initViewAndInitialData(dataType, null,yAxis)
        } else {
            // 心率    周、月、年数据
            binding?.mNormalBarView?.visibility = View.VISIBLE
            binding?.tvWeek?.visibility = View.GONE


            binding?.mNormalBarView?.initViewAndInitialData(dataType, null, yAxis)
            binding?.mNormalBarView?.callBack = this
            binding?.mNormalBarView?.setBaseColor(R.color.color_FFCDCA)
            binding?.mNormalBarView?.indicatorLineColor = R.color.color_03DEAE
            binding?.mNormalBarView?.limitIndicatorX = false
            binding?.mNormalBarView?.healthType = healthType
        }

        binding?.tvShowValue?.paint?.isFakeBoldText = true

        if (null != dataModel) {
            showData()
        }
    }

    private fun errerShowData() {
        // When hashCache is true the data already on screen is kept; otherwise a blank model fills
        // the top rows and the chart so they show no values.
        if (!hashCache) {
            //网络错误或者 没有相关数据
            topInfo(HomeFeatureHeartbeatInfo())
            dataModel = HomeFeatureHeartbeatInfo()
            showChartData()
        }
    }

    override fun getServerData() {
        // Without a current device it returns before the loading dialog opens, so no dialog is
        // left open.
        val device = DeviceDao.getCurrentDevice() ?: return
        LoadingDialog.showLoadingNoBackground(context)
        // beginTime is captured when the request is made so the callback can compare it with the
        // field's value when the answer arrives.
        val reqBegin = beginTime
        homeSecondViewModel.getHeartData(
            1,
            dataType,
            device.mac,
            (beginTime / 1000).toString(),
            (endTime / 1000).toString()
        ).observe(
            this
        ) { homeFeatureHeartbeatInfo ->
            // A late answer for a range no longer shown is dropped.
            if (reqBegin != beginTime) return@observe
            dataModel = homeFeatureHeartbeatInfo
            val mHomeFeatureHeart = dataModel as HomeFeatureHeartbeatInfo
            // Only non-empty lists are cached, under a key made of healthType followed by dataType
            // (1 and "week" give "1week") and with beginTime kept in milliseconds.
            if (mHomeFeatureHeart.list.size > 0) {
                mHomeFeatureHeart.key = healthType .toString() + dataType
                mHomeFeatureHeart.beginTime = beginTime.toString()
                HomeSecondDao.addHomeSecondModel(
                    healthType,
                    dataType,
                    mHomeFeatureHeart
                )
            }
            // An empty list still closes the dialog and goes on to showData; it just isn't cached.
            LoadingDialog.dismissLoading()
            showData()
        }
    }


    override fun showChartData() {
        if (dataModel == null) {
            return
        }

        val dataType = dataType
        // This local 0L hides the beginTime field and is what heartbeatInfo2intsNew receives.
        val beginTime = 0L

        val mBaseChartList = ArrayList<BaseChartNewModel>()
        val model = dataModel as HomeFeatureHeartbeatInfo
        model.convertWeekData(dataType)
        // modelI is read as pairs: bar i takes modelI[2i] and modelI[2i+1] as its two values, with
        // start and stop both at i, so it needs at least 2*kk entries.
        val modelI = TempBiz.heartbeatInfo2intsNew(model, dataType, beginTime)
        val kk: Int
        // Bar count: WEEK_COUNT for week, the days in currentDate's month for month (February 2024
        // gives 29), YEAR_COUNT for year, and 0 otherwise, which skips the loop.
        kk = when (dataType) {
            "week" -> {
                WEEK_COUNT
            }
            "month" -> {
                val mYear = DateSupport.toString(currentDate, "yyyy")
                val mMonth = DateSupport.toString(currentDate, "MM")
                DateSupport.getDaysOfMonth(mYear.toInt(), mMonth.toInt())
            }
            "year" -> {
                YEAR_COUNT
            }
            else -> {
                0
            }
        }
        for (i in 0 until kk) {
            val start = (i.toFloat())
            val stop = (i.toFloat())
            val mBaseChartNewModel = BaseChartNewModel(
                start,
                modelI[i * 2].toFloat(),
                stop,
                modelI[i * 2 + 1].toFloat()
            )
            mBaseChartList.add(mBaseChartNewModel)
        }

        // For "day" the bar list built above is unused and the line chart is drawn from the raw
        // points instead.
        if (dataType == "day") {
            showHeartDayData()
        } else {
            binding?.mNormalBarView?.initViewAndInitialData(dataType, null, yAxis)
            // The y axis comes from getYaxisHeat(220, 0), and the view is re-initialised first so
            // each refresh starts from a fresh layout.
            binding?.mNormalBarView?.setDataAndRefresh(CommonUtils.getYaxisHeat(220, 0), mBaseChartList)
        }
    }

    override fun showTopInfo() {
        val mHomeFeatureHeartbeatInfo = dataModel as HomeFeatureHeartbeatInfo

        topInfo(mHomeFeatureHeartbeatInfo)
    }

    private fun topInfo(mHomeFeatureHeartbeatInfo: HomeFeatureHeartbeatInfo) {
        binding?.rvTop?.visibility = View.VISIBLE
        topDataList.clear()

        // The saved time is in seconds and becomes milliseconds here. Its date format is "HH:mm"
        // for today, "M/d" for an earlier day of this year, and a language-dependent full date for
        // other years.
        val mLastTestTime = PreferencesUtils.getLong(requireActivity(), "heartLastAppTime") * 1000
        val format = if (TimeUtils.isSameDay(System.currentTimeMillis(), mLastTestTime)) {
            "HH:mm"
        } else {
            if (!TimeUtils.isSameYear(System.currentTimeMillis(), mLastTestTime)) {
                if (LanguageUtils.isChineseEnvironment) "yyyy/M/d" else "MMM dd yyyy"
            } else {
                "M/d"
            }
        }


        // A saved time of 0 shows "- -" instead of a formatted date.
        val lastAppTime = StringDao.getString("health_tip_latest") + if (mLastTestTime == 0L) "- -" else DateSupport.toString(mLastTestTime, format)
        val rvTopModel1 = RvTopModel(
            0,
            lastAppTime,
            dealWidthShowText(mHomeFeatureHeartbeatInfo.nearHeartBeat.toString()),
            StringDao.getString("xinlv_ci_fenzhong"),
            false,
            true
        )

        val rvTopModel2 = RvTopModel(
            0,
            StringDao.getString("qinyou_xinlvfanwei"),
            dealWidthShowText(mHomeFeatureHeartbeatInfo.theDayMin.toString() + "-" + mHomeFeatureHeartbeatInfo.theDayMax),
            StringDao.getString("xinlv_ci_fenzhong"),
            true,
            true
        )



        topDataList.add(rvTopModel1)
        topDataList.add(rvTopModel2)

        // The whole list is redrawn because both rows are replaced on every call.
        mRvTopAdapter.notifyDataSetChanged()
    }

    /**
     * Both bottom sections stay hidden for heart data.
     */
    override fun showBottomFirstInfo() {
        binding?.llBottomFirst?.visibility = View.GONE
    }

    override fun showBottomSecondInfo() {
        binding?.llBottomSecond?.visibility = View.GONE
    }


    override fun showTopExtraInfo() {}


    /**
     * 图表指示线移动回调
     * @param showText 当前选中值
     * @param time 当前选中时间
     * @param currentDate 当前选中日期
     */
    override fun moveBackValue(
        showLeft: String,
        showText: String,
        mScaleXIndex: Int,
        time: String,
        currentDate: Date
    ) {
        // The selected date is written to the shared currentDate, which the month bar count in
        // showChartData also reads.
        this.currentDate = currentDate
        binding?.tvTimeHourMin?.text = dealWidthShowText(time)

        // The weekday label is updated only in day mode, where tvWeek is visible.
        if (dataType == "day") {
            showWeek()
        }
        binding?.tvShowValue?.text = dealWidthShowText(showText)
    }
    /**
     * 心率 日数据展示
     */
    private fun showHeartDayData() {
        val model = dataModel as HomeFeatureHeartbeatInfo
        model.convertWeekData(dataType)

        val list = model.list
        val mBaseChartList = ArrayList<BaseChartNewModel>()
        var i = 0
        // A point is kept only when the next point has a different x, so of a run with the same x
        // the last one wins and the final point is always kept. For example, x values 3, 3, 4 keep
        // the second 3 and the 4.
        for (mListBean in list) {

            i++
            if (i < list.size) {
                val mListBean2 = list.get(i)
                if (mListBean.x != mListBean2.x) {
                    val mBaseChartNewModel = BaseChartNewModel(
                        mListBean.x.toFloat(),
                        mListBean.y.toFloat()
                    )
                    mBaseChartList.add(mBaseChartNewModel)
                }
            } else {
                val mBaseChartNewModel = BaseChartNewModel(
                    mListBean.x.toFloat(),
                    mListBean.y.toFloat()
                )
                mBaseChartList.add(mBaseChartNewModel)
            }

        }
        binding?.mHeartView?.initViewAndInitialData(dataType, null, yAxis)
        binding?.mHeartView?.setDataAndRefresh(CommonUtils.getYaxisHeat(220, 0), mBaseChartList)
    }

    companion object {
        /**
         * initData reads healthType and dataType, so this factory sets them before the fragment is
         * used.
         */
        fun getInstance(healthType:Int,dataType: String): HeartDataFg {
            val homeSecondBaseFg = HeartDataFg()
            homeSecondBaseFg.healthType = healthType
            homeSecondBaseFg.dataType = dataType
            return homeSecondBaseFg
        }
    }


}
