/*
 * Groups a plan's days under a week number, with both fields nullable and null by default.
 */
package com.evdevan.module.aicoach.bean.ui

data class AiPlanCourseWeekDto(
    val week: Int? = null,

    val dayList: List<AiPlanDayDto>? = null
)
