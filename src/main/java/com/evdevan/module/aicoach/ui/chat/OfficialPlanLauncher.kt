/*
 * Opens the training service's official plan screen for a goal.
 */
package com.evdevan.module.aicoach.ui.chat

import com.evdevan.module.aicoach.utils.AiDataUtil

/**
 * 按目标展示官方跑步计划（借用训练服务能力）。
 */
@JvmName("showOfficialPlan")
internal fun AIBaseActivity<*>.showOfficialPlan(goal: String?) {
    // When the goal has no mapping, plan 23 and the beginner title are used. A null service shows
    // nothing.
    val planId = AiDataUtil.RunningPlan.getPlanIdByValue(goal) ?: 23
    val titleRes = AiDataUtil.RunningPlan.getDisplayText(goal)
        ?: com.evdevan.module.aicoach.R.string.ai_collect_goal_beginner_1
    sportTrainService?.showOfficialPlan(this, planId, titleRes)
}
