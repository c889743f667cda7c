package com.evdevan.module.aicoach.event

/**
 * 计划状态事件
 */
class AiPlanStateEvent(
    val state: Int,
    val id: String? = null,
    val reason: String? = null
)
