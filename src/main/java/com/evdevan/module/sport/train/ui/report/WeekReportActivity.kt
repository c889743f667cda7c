/*
 * Shows one weekly report of a training plan, using the same RecyclerView layout and adapter as
 * the plan summary. onCreate sets up the status bar and back button. If the intent carries a
 * non-empty string reportId, it then requests the weekly report from SportTrainViewModel. A
 * non-null response becomes overview and trend beans, plus a distribution bean when proportion
 * data exists, and ReportItemAdapter renders them in that order.
 */
package com.evdevan.module.sport.train.ui.report

import android.os.Bundle
import android.view.ViewGroup

import androidx.activity.viewModels
import androidx.core.content.ContextCompat

import com.evdevan.module.sport.train.R
import com.evdevan.module.sport.train.adapter.ReportItemAdapter
import com.evdevan.module.sport.train.bean.BaseIntegrationBean
import com.evdevan.module.sport.train.bean.DistributionBean
import com.evdevan.module.sport.train.bean.WeekOverviewBean
import com.evdevan.module.sport.train.bean.WeekReportResponse
import com.evdevan.module.sport.train.bean.WeekTrendBean
import com.evdevan.module.sport.train.databinding.ActivityReportBinding
import com.evdevan.module.sport.train.recycle.LinearItemDecoration
import com.evdevan.module.sport.train.viewmodel.SportTrainViewModel
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView

import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport

/**
 * 周报详情
 */
class WeekReportActivity : BaseReportActivity<ActivityReportBinding, WeekReportResponse?>() {

    private val viewModel by viewModels<SportTrainViewModel>()
    /**
     * Unlike the plan report, the id here is a String extra; null or empty means no request is
     * made.
     */
    private val reportId by lazy { intent.getStringExtra("reportId") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
        loadData()
    }

    private fun loadData() {
        if (reportId.isNullOrEmpty()) {
            return
        }

        // The !! cannot fail, because the check above already returned on null or empty. A null
        // response leaves the screen blank.
        viewModel.getWeeklyReportInfo(reportId!!) {
            it?.let { initData(it) }
        }
    }

    private fun initView() {
        // fullScreen runs first, then the strip is sized to the status bar height, so the title
        // bar sits just below the system bar.
        LeoSupport.fullScreen(this)
        binding.bar.statusBar.setBackgroundColor(ContextCompat.getColor(this@WeekReportActivity, R.color.color_bg_white))
        LeoSupport.setParams(binding.bar.statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(this))
    }

    private fun initListener() {

        // Only back navigation is wired; the right button does nothing.
        binding.mTopBar.setCallBack(object : XunTitleView.OnXunTitleViewCallBack {
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {
            }

        })

    }

    private fun initData(data: WeekReportResponse) {
        // Overview and trend are always added, so the list holds two or three items in call order.
        val listData = arrayListOf<BaseIntegrationBean>()

        addOverView(data, listData)
        // 训练趋势
        addTrendView(data, listData)
        // 训练配比
        addDistributionView(data, listData)

        initRecycleView(listData)
    }


    private fun addOverView(
        data: WeekReportResponse,
        listData: ArrayList<BaseIntegrationBean>
    ) {
        val bean = WeekOverviewBean()

        bean.let {
            it.planName = data.planName
            it.period = data.period
            it.startTime = data.startTime
            it.endTime = data.endTime
            it.completionRate = data.completionRate
            it.totalExercise = data.totalExercise
            it.totalRunning = data.totalRunning
            it.totalHeat = data.totalHeat
            it.totalTimes = data.totalTimes
        }

        listData.add(bean)
    }

    private fun addTrendView(
        data: WeekReportResponse,
        listData: ArrayList<BaseIntegrationBean>
    ) {
        val bean = WeekTrendBean()

        bean.let {
            // totalRunning is copied into both the overview bean and the trend bean from the same
            // response field.
            it.comparedWeek = data.comparedWeek
            it.totalRunning = data.totalRunning
            it.weekList = data.weekList
        }

        listData.add(bean)
    }

    private fun addDistributionView(
        data: WeekReportResponse,
        listData: ArrayList<BaseIntegrationBean>
    ) {

        // Same rule as the plan report: without proportion data there is no distribution section.
        val list = data.proportion

        if(list.isNullOrEmpty()){
            return
        }

        val bean = DistributionBean()
        bean.proportion = data.proportion

        listData.add(bean)
    }

    private fun initRecycleView(bean: ArrayList<BaseIntegrationBean>) {
        binding.itemRecycle.addItemDecoration(
            LinearItemDecoration(
                ScreenUtils.dip2px(this,10f), false
            )
        )

        // Held only in a local variable and by the RecyclerView. This screen sets no item view
        // cache size and has no onDestroy hook for the adapter.
        val adapter = ReportItemAdapter(this)
        binding.itemRecycle.adapter = adapter
        adapter.updateData(bean)
    }


}
