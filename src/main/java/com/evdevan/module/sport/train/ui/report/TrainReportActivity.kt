/*
 * Shows a training plan report as one vertical list of section cards. On creation it reads a
 * report id and a plan id from the intent and asks the view model for the report and its weekly
 * reports, with a loading dialog shown meanwhile. It then builds section beans in a fixed order
 * (overview, trend, distribution, improvement, weekly pager) and passes them to a
 * ReportItemAdapter. Sections lacking data are skipped, so the list holds two to five items. The
 * adapter is kept in a field so onDestroy can release it.
 */
package com.evdevan.module.sport.train.ui.report

import android.os.Bundle
import androidx.activity.viewModels
import com.evdevan.module.common.system.XunScreenUtils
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
import com.evdevan.xunoversea.mibrofit.base.delegate.NavIconType
import com.evdevan.xunoversea.mibrofit.base.utils.ToolbarUtils
import com.evdevan.xunoversea.mibrofit.base.view.dialog.LoadingDialog

class TrainReportActivity : BaseReportActivity<ActivityReportBinding, PlanReportResponse>() {

    private val viewModel: SportTrainViewModel by viewModels()
    /**
     * Defaults to -1 when the extra is absent, and loadData treats -1 as having no report to show.
     */
    private val reportId: Int by lazy { intent.getIntExtra("reportId", -1) }
    /**
     * A missing plan id stays -1 and is passed to the view model as is.
     */
    private val userPlanId: Int by lazy { intent.getIntExtra("userPlanId", -1) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        initView()
        loadData()
    }

    private fun initView() {
        ToolbarUtils.setToolbar(this, "", R.color.color_bg_white, NavIconType.BACK)
        initStatusNavigationBar(this, R.color.color_bg_white, R.color.color_bg_white)
    }

    private fun loadData() {
        // Without a report id no request is made and no dialog appears, so the list stays empty.
        if (reportId == -1) {
            return
        }
        LoadingDialog.showLoading(this)
        viewModel.getReportInfoAndWeekList(reportId, userPlanId) { planListBean, weeklyList ->
            LoadingDialog.dismissLoading()
            // The dialog is dismissed before the null check, so it closes on a failed load too. A
            // null report leaves the screen empty, while a null weekly list becomes an empty one
            // and only drops the weekly section.
            if (planListBean != null) initData(planListBean, weeklyList ?: arrayListOf())
        }
    }

    private fun initData(
        planListBean: PlanReportResponse,
        weeklyList: ArrayList<WeekReportListResponse>
    ) {
        // The order of the calls below is the order in which the sections are handed to the
        // adapter.
        val data = ArrayList<BaseIntegrationBean>()
        addOverView(planListBean, data)
        addTrendView(planListBean, data)
        addDistributionView(planListBean, data)
        addImproveView(planListBean, data)
        addVpView(weeklyList, data)
        initRecycleView(data)
    }

    /**
     * 添加计划总览
     */
    private fun addOverView(planListBean: PlanReportResponse, listData: ArrayList<BaseIntegrationBean>) {
        val dataOverViewBean = OverviewBean().apply {
            plainName = planListBean.planName
            startTime = planListBean.startTime
            endTime = planListBean.endTime
            completionRate = planListBean.completionRate
            totalExercise = planListBean.totalExercise
            totalRunning = planListBean.totalRunning
            totalHeat = planListBean.totalHeat
            totalTimes = planListBean.totalTimes
            completeList = planListBean.completeList
        }
        listData.add(dataOverViewBean)
    }

    /**
     * 添加趋势模块
     */
    private fun addTrendView(planListBean: PlanReportResponse, listData: ArrayList<BaseIntegrationBean>) {
        val planTrendBean = PlanTrendBean().apply {
            weekList = planListBean.weekList
            avgDistance = planListBean.avgDistance
            avgHeat = planListBean.avgHeat
        }
        listData.add(planTrendBean)
    }

    /**
     * 添加分布模块
     */
    private fun addDistributionView(planListBean: PlanReportResponse, listData: ArrayList<BaseIntegrationBean>) {
        // The distribution section is left out when proportion is null or empty.
        if (!planListBean.proportion.isNullOrEmpty()) {
            val distributionBean = DistributionBean().apply {
                proportion = planListBean.proportion
            }
            listData.add(distributionBean)
        }
    }

    /**
     * 能力提升模块
     */
    private fun addImproveView(planListBean: PlanReportResponse, listData: ArrayList<BaseIntegrationBean>) {
        val improveBean = ImproveBean().apply {
            // Each metric arrives as a string. Text that does not parse gives null, and an empty
            // or null string leaves the field unset.
            if (!planListBean.lastRunAbility.isNullOrEmpty()) {
                lastRunAbility = planListBean.lastRunAbility.toDoubleOrNull()
            }
            if (!planListBean.lastVo2Max.isNullOrEmpty()) {
                lastVo2Max = planListBean.lastVo2Max.toDoubleOrNull()
            }
            if (!planListBean.preRunAbility.isNullOrEmpty()) {
                preRunAbility = planListBean.preRunAbility.toDoubleOrNull()
            }
            if (!planListBean.preVo2Max.isNullOrEmpty()) {
                preVo2Max = planListBean.preVo2Max.toDoubleOrNull()
            }

            // A missing value counts as 0.0. For example, last 45.2 with no previous value shows
            // the run metric, while last 40.0 against previous 42.0, or two equal values, hides
            // it.
            isRunShow = (lastRunAbility ?: 0.0) > (preRunAbility ?: 0.0)
            isVoShow = (lastVo2Max ?: 0.0) > (preVo2Max ?: 0.0)
        }
        // The section is added only when at least one of the two metrics went up.
        if (improveBean.isRunShow || improveBean.isVoShow) {
            listData.add(improveBean)
        }
    }

    /**
     * 添加每周训练总览模块
     */
    private fun addVpView(weeklyList: List<WeekReportListResponse>?, listData: ArrayList<BaseIntegrationBean>) {
        if (!weeklyList.isNullOrEmpty()) {
            // The cast relies on the caller passing an ArrayList, which initData does.
            val weekReportVpBean = WeekReportVpBean(weeklyList as ArrayList<WeekReportListResponse>)
            listData.add(weekReportVpBean)
        }
    }

    private fun initRecycleView(bean: ArrayList<BaseIntegrationBean>) {
        // Adds 10dp spacing between section cards.
        binding?.itemRecycle?.addItemDecoration(
            LinearItemDecoration(XunScreenUtils.dp2px(this, 10f), false, false)
        )
        // Keeps up to five off-screen item views cached instead of rebinding them on scroll.
        binding?.itemRecycle?.setItemViewCacheSize(5)
        mAdapter = ReportItemAdapter(this)
        binding?.itemRecycle?.setAdapter(mAdapter)
        mAdapter?.updateData(bean)
    }

    // 用于管理数据的自定义RecyclerView适配器
    private var mAdapter: ReportItemAdapter? = null

    override fun onDestroy() {
        super.onDestroy()
        // The adapter is still null if no data ever arrived, so this call is skipped then.
        mAdapter?.onDestroy()
    }
}
