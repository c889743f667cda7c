/*
 * Top level of an AI training plan, holding its name, duration, two stop flags, weekly courses, id
 * and creation time; data nests from plan to weeks, days, courses and actions.
 */
package com.evdevan.module.aicoach.bean.ui

data class AiTrainingPlanDto(
    val planName: String? = null,

    val duration: Int? = null,

    val isStop: Boolean? = null,

    val stopped: Boolean? = null,

    // 计划周课程列表
    val planCourses: List<AiPlanCourseWeekDto>? = null,

    val id: String? = null,

    val createTime: Long? = null
)
