/*
 * Describes one plan day by its number, a restDay value and the list of courses for that day.
 */
package com.evdevan.module.aicoach.bean.ui

data class AiPlanDayDto(
    val day: Int? = null,
    val restDay: Int? = null,
    val course: List<AiPlanCourseDto>? = null
)
