/*
 * Shows a bottom sheet that introduces one official training plan and the goal it was picked for.
 * The companion's show puts the plan id and goal into the arguments and opens the sheet under a
 * fixed tag. After the view is created, initData asks SportTrainViewModel for the plan list and
 * picks the plan whose id matches the argument. initView then fills the title, the duration and
 * intensity line, the images and the goal tip, and makes a tap open the plan details route.
 * findPlanByIdFunctional is a separate lookup over categories grouped by style.
 */
package com.evdevan.module.sport.train.ui.pop

import com.evdevan.xunoversea.mibrofit.base.view.dialog.SheetConfig
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.viewModels
import com.therouter.TheRouter
import com.evdevan.module.common.extend.loadRoundedUrl
import com.evdevan.module.common.extend.setDebouncedClickListener
import com.evdevan.module.sport.train.bean.TrainStyleResponse
import com.evdevan.module.sport.train.databinding.FragmentOfficialPlanGuideBinding
import com.evdevan.module.sport.train.viewmodel.SportTrainViewModel
import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.sheet.BaseBottomSheetDialogFragment
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * 官方训练计划引导页面
 * planId  计划id
 */
class OfficialPlanGuideFragment : BaseBottomSheetDialogFragment() {

    companion object {
        const val COURSE_INFO_FRAGMENT_TAG = "OfficialPlanGuideFragment"
        const val ARGUMENTS_PLAN_ID = "planId"
        const val ARGUMENTS_GOAL = "goal"

        fun show(
            activity: AppCompatActivity,
            planId: Int, goal: Int
        ) {
            XunLogUtil.e(
                COURSE_INFO_FRAGMENT_TAG,
                "触发跳转 activity=$activity planId=$planId goal=$goal"
            )
            val fragmentManager = activity.supportFragmentManager
            if (!fragmentManager.isDestroyed) {
                val existing = fragmentManager.findFragmentByTag(COURSE_INFO_FRAGMENT_TAG)
                // A sheet already attached under this tag blocks a new one, so repeated calls
                // don't stack sheets; a fragment under the tag that isn't added, or is of another
                // type, does not block it.
                if (existing !is OfficialPlanGuideFragment || !existing.isAdded) {
                    val arguments = Bundle().apply {
                        putInt(ARGUMENTS_PLAN_ID, planId)
                        putInt(ARGUMENTS_GOAL, goal)
                    }
                    val fragment = OfficialPlanGuideFragment().apply {
                        setArguments(arguments)
                    }
                    fragment.show(fragmentManager, COURSE_INFO_FRAGMENT_TAG)
                }
            }
        }
    }

    /**
     * The sheet cannot be dragged and does not open fully expanded.
     */
    override var sheetConfig: SheetConfig = SheetConfig(true, isDraggable = false, isExpandedByDefault = false)

    private val mViewModel: SportTrainViewModel by viewModels()
    /**
     * Inflated once, on first access, and returned by onCreateView, so the fragment's view always
     * comes from this single binding.
     */
    private val mBinding: FragmentOfficialPlanGuideBinding by lazy {
        FragmentOfficialPlanGuideBinding.inflate(layoutInflater)
    }

    private val mPlanId: Int by lazy {
        // The -1 fallback applies only when there is no arguments bundle; Bundle.getInt gives 0
        // for a bundle that lacks the key.
        arguments?.getInt(ARGUMENTS_PLAN_ID) ?: -1
    }
    private val mGoal: Int by lazy {
        // Holds a string resource id, not a count: initView resolves it through StringDao and
        // formats it into the tip. Without arguments it falls back to the beginner goal string.
        arguments?.getInt(ARGUMENTS_GOAL) ?: R.string.ai_collect_goal_beginner_1
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return mBinding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initData()
    }

    private fun initView(bean: TrainStyleResponse.Plan) {
        val tip = StringDao.getStringId(R.string.ai_creat_plan_err_tip)
        // The error-tip template gets the resolved goal text as its format argument, and the
        // result is shown in the gradient view.
        val tipStr = String.format(tip, StringDao.getStringId(mGoal))
        mBinding.apply {
            title.text = bean.planName
            // For example, duration 4 and intensity "High" give "4 <week string> • High". Duration
            // 0 gives just "High", because the separator is only added after existing text.
            val descStr = StringBuilder()
            if (bean.duration != 0) {
                descStr.append(
                    bean.duration.toString() + " " + StringDao.getStringId(
                        R.string.qinyou_zhou
                    )
                )
            }
            if (!bean.intensity.isNullOrEmpty()) {
                if (descStr.isNotEmpty()) {
                    descStr.append(" • ")
                }
                descStr.append(bean.intensity)
            }
            desc.text = descStr.toString()
            // 图标地址
            bean.iconUrl.let {
                // An empty URL skips loading, so iconPlan keeps what the layout gives it.
                if (it.isNotEmpty()) {
                    iconPlan.loadRoundedUrl(it, 11f)
                }
            }
            gradient.text = tipStr
            ivTopBg.loadRoundedUrl(bean.bigImg, 24f)
            // The click captures this bean, so the details page opens with the planId of the plan
            // shown.
            palnRoot.setDebouncedClickListener {
                val routerBuilder = TheRouter.build("/sport_train/details")
                    .withInt("planId", bean.planId)
                routerBuilder.navigation()
            }
        }
    }

    private fun initData() {
        // The list comes back in a callback. A null list, or no entry whose id equals mPlanId,
        // means initView never runs and the sheet stays unfilled.
        mViewModel.getTrainPlanList {
            it?.let {
                // The plan list this view model serves is the flat PlanListResponse list; the plan is
                // taken from it into the style list's Plan shape (it carries no icon).
                val plan = it.firstOrNull { p -> p.id == mPlanId }?.let { p ->
                    TrainStyleResponse.Plan(p.id, p.name, p.thumbnail, "", p.bigImg, p.duration, p.intensity)
                }
                plan?.let {
                    initView(it)
                }
            }
        }
    }

    /**
     * 在嵌套列表中通过planId查找plan
     */
    fun findPlanByIdFunctional(
        data: List<TrainStyleResponse>,
        targetPlanId: Int
    ): TrainStyleResponse.Plan? {

        XunLogUtil.e(COURSE_INFO_FRAGMENT_TAG, "开始查找 planId: $targetPlanId")
        XunLogUtil.e(COURSE_INFO_FRAGMENT_TAG, "总分类数量: ${data.size}")

        // Style 1 categories give their own planList, and style 2 categories give the plans of
        // every content in list. A null planList or list counts as empty, and any other style adds
        // nothing.
        val allPlans = data.flatMap { category ->
            when (category.style) {
                1 -> {
                    // style=1: 直接使用planList
                    val plans = category.planList ?: emptyList()
                    XunLogUtil.e(COURSE_INFO_FRAGMENT_TAG, "Style 1 (Curated Plan) - 分类: ${category.name}, 计划数量: ${plans.size}")
                    plans
                }
                2 -> {
                    // style=2: 从List中的content获取planList并合并
                    val plans = (category.list?.flatMap { content ->
                        content.planList
                    } ?: emptyList()).also { plans ->
                        XunLogUtil.e(COURSE_INFO_FRAGMENT_TAG, "Style 2 (Performance Improvement) - 分类: ${category.name}, 计划数量: ${plans.size}")
                    }
                    plans
                }
                else -> {
                    XunLogUtil.e(COURSE_INFO_FRAGMENT_TAG, "未知 style: ${category.style}, 分类: ${category.name}")
                    emptyList()
                }
            }
        }

        XunLogUtil.e(COURSE_INFO_FRAGMENT_TAG, "共提取 ${allPlans.size} 个计划")

        // When several categories hold the same planId, the first one in flattened order wins; the
        // result is null when none match.
        val targetPlan = allPlans.find { it.planId == targetPlanId }

        if (targetPlan != null) {
            XunLogUtil.e(COURSE_INFO_FRAGMENT_TAG, "✅ 找到计划: ${targetPlan.planName} (planId: ${targetPlan.planId})")
        } else {
            XunLogUtil.e(COURSE_INFO_FRAGMENT_TAG, "❌ 未找到 planId: $targetPlanId")
        }

        return targetPlan
    }
}
