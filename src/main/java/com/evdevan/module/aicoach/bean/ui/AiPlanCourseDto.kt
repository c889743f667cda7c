/*
 * Holds one course of an AI plan: its name, tips, intensity level and list of actions, with every
 * field nullable and null by default.
 */
package com.evdevan.module.aicoach.bean.ui

data class AiPlanCourseDto(
    val courseName: String? = null,

    val courseTips: String? = null,

    val intensityLevel: String? = null,

    val actions: List<AiPlanActionDto>? = null
    )
