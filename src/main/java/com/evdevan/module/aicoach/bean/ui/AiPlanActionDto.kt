package com.evdevan.module.aicoach.bean.ui

// 最小动作单元
data class AiPlanActionDto(
    val id: Int? = null,
    val order: Int? = null,
    val stage: Int? = null,
    val type: Int? = null,
    val value: String? = null,
    val intensityType: Int? = null,
    val intensityLevel: String? = null
)
