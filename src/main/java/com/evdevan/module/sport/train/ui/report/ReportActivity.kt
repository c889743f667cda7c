/*
 * Shows a summary report for a finished training plan as one RecyclerView of section beans.
 * onCreate colours the status bar, wires the title bar's back button, then asks
 * SportTrainViewModel for the plan report and its weekly report list, using ids read from the
 * launching intent. When a non-null report arrives, initData builds an ordered list of overview,
 * trend, distribution, improvement and weekly-pager beans, leaving out sections with nothing to
 * show. It hands that list to ReportItemAdapter, which is kept so it can be told when the activity
 * is destroyed.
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
import com.evdevan.module.sport.train.bean.ImproveBean
import com.evdevan.module.sport.train.bean.OverviewBean
import com.evdevan.module.sport.train.bean.PlanReportResponse
import com.evdevan.module.sport.train.bean.PlanTrendBean
import com.evdevan.module.sport.train.bean.WeekReportListResponse
import com.evdevan.module.sport.train.bean.WeekReportVpBean
import com.evdevan.module.sport.train.databinding.ActivityReportBinding
import com.evdevan.module.sport.train.recycle.LinearItemDecoration
import com.evdevan.module.sport.train.viewmodel.SportTrainViewModel
import com.evdevan.xunoversea.mibrofit.base.utils.system.ScreenUtils
import com.evdevan.xunoversea.mibrofit.base.widget.title.XunTitleView

import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport

/**
 *description:计划总结报告
 */
class ReportActivity : BaseReportActivity<ActivityReportBinding, PlanReportResponse?>() {

    /**
     * Scoped to this activity by the viewModels delegate, so it lives in the activity's
     * ViewModelStore and survives configuration changes.
     */
    private val viewModel by viewModels<SportTrainViewModel>()
    /**
     * Stays null until report data arrives; onDestroy's safe call then skips the adapter if
     * loading never finished.
     */
    private var mAdapter: ReportItemAdapter? = null
    /**
     * Read lazily from the intent on first use; -1 marks a missing extra and makes loadData return
     * before any request.
     */
    private val reportId by lazy { intent.getIntExtra("reportId", -1) }
    /**
     * Also defaults to -1, but unlike reportId it is not checked and is passed to the view model
     * as is.
     */
    private val userPlanId by lazy { intent.getIntExtra("userPlanId", -1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        initListener()
        loadData()
    }

    private fun initView() {
        // fullScreen lets content draw under the system bar, so the status bar strip is filled
        // with the page background and sized to the real status bar height, which pushes the title
        // bar below it.
        binding.bar.statusBar.setBackgroundColor(ContextCompat.getColor(this@ReportActivity, R.color.color_bg_white))
        LeoSupport.fullScreen(this)
        LeoSupport.setParams(binding.bar.statusBar, ViewGroup.LayoutParams.MATCH_PARENT, Get.getStatusBarHeight(this))
    }

    private fun initListener() {
        // Only the left (back) button does anything; the right button callback is empty.
        binding.mTopBar.setCallBack(object : XunTitleView.OnXunTitleViewCallBack{
            override fun onLeftClick() {
                finish()
            }

            override fun onRightClick() {

            }
        })
    }

    private fun loadData() {
        if (reportId == -1) {
            return
        }

        // The callback gets the plan report and the week list. A null report leaves the page
        // empty, while a null week list only drops the weekly pager section.
        viewModel.getReportInfoAndWeekList(reportId, userPlanId) { planReportResponse, weekList ->
            planReportResponse?.let { initData(it, weekList) }
        }
    }

    private fun initData(
        data: PlanReportResponse,
        listBean: ArrayList<WeekReportListResponse>?
    ) {
        // The call order below is the display order of the sections. Each add method appends at
        // most one bean and the first two always append, so the list holds two to five items.
        val listData = arrayListOf<BaseIntegrationBean>()

        addOverView(data, listData)
        addTrendView(data, listData)
        addDistributionView(data, listData)
        addImproveView(data, listData)
        addVpView(listBean, listData)

        initRecycleView(listData)
    }

    private fun addOverView(
        data: PlanReportResponse,
        listData: ArrayList<BaseIntegrationBean>
    ) {
        val bean = OverviewBean()

        bean.plainName = data.planName
        bean.startTime = data.startTime
        bean.endTime = data.endTime
        bean.completionRate = data.completionRate
        bean.totalExercise = data.totalExercise
        bean.totalRunning = data.totalRunning
        bean.totalHeat = data.totalHeat
        bean.totalTimes = data.totalTimes
        bean.completeList = data.completeList

        listData.add(bean)
    }

    private fun addTrendView(
        data: PlanReportResponse,
        listData: ArrayList<BaseIntegrationBean>
    ) {
        val bean = PlanTrendBean()
        bean.weekList = data.weekList
        bean.avgDistance = data.avgDistance
        bean.avgHeat = data.avgHeat

        listData.add(bean)
    }

    private fun addDistributionView(
        data: PlanReportResponse,
        listData: ArrayList<BaseIntegrationBean>
    ) {
        // Null or empty proportion data means no distribution section, rather than an empty chart.
        val list = data.proportion
        if(list.isNullOrEmpty()){
            return
        }

        val bean = DistributionBean()
        bean.proportion = data.proportion

        listData.add(bean)
    }

    private fun addImproveView(
        data: PlanReportResponse,
        listData: ArrayList<BaseIntegrationBean>
    ) {
        val bean = ImproveBean()

        if (data.lastRunAbility.isNullOrEmpty().not()) {
            bean.lastRunAbility = data.lastRunAbility?.toDoubleOrNull()
        }

        if (data.lastVo2Max.isNullOrEmpty().not()) {
            bean.lastVo2Max = data.lastVo2Max?.toDoubleOrNull()
        }

        if (data.preRunAbility.isNullOrEmpty().not()) {
            bean.preRunAbility = data.preRunAbility?.toDoubleOrNull()
        }

        if (data.preVo2Max.isNullOrEmpty().not()) {
            bean.preVo2Max = data.preVo2Max?.toDoubleOrNull()
        }

        // Only shown when at least one value improved
        bean.isRunShow = (bean.lastRunAbility ?: 0.0) > (bean.preRunAbility ?: 0.0)
        // Missing values count as 0.0. With lastVo2Max 48.0 and preVo2Max null, the test is 48.0 >
        // 0.0 and the VO2 row is shown; with both null it is 0.0 > 0.0, which is false.
        bean.isVoShow = (bean.lastVo2Max ?: 0.0) > (bean.preVo2Max ?: 0.0)

        // If neither row would show, the whole improvement section is left out.
        if (!bean.isRunShow && !bean.isVoShow) {
            return
        }

        listData.add(bean)
    }

    private fun addVpView(
        data: List<WeekReportListResponse>?,
        listData: ArrayList<BaseIntegrationBean>
    ) {
        if (!data.isNullOrEmpty()) {
            // The cast matches what initData passes, which is the ArrayList delivered by the view
            // model callback.
            listData.add(WeekReportVpBean(weekInfoList = data as ArrayList<WeekReportListResponse>))
        }
    }

    private fun initRecycleView(bean: ArrayList<BaseIntegrationBean>) {
        // Spaces items 10dp apart, converted to pixels for this screen's density.
        binding.itemRecycle.addItemDecoration(
            LinearItemDecoration(
                ScreenUtils.dip2px(this,10f), false
            )
        )
        // Keeps up to five off-screen item views, as many as the list can hold, so scrolling back
        // does not rebind them.
        binding.itemRecycle.setItemViewCacheSize(5)
        mAdapter = ReportItemAdapter(this)
        binding.itemRecycle.adapter = mAdapter
        mAdapter?.updateData(bean)
    }

    override fun onDestroy() {
        super.onDestroy()
        // Lets the adapter release its own resources when the activity is torn down.
        mAdapter?.onDestroy()
    }
}
