/*
 * Groups the courses scheduled for one day of the plan cycle, together with its rest-day value.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

data class PlanExecuteCourseList(
    @SerializedName("restDay")
    val restDay: Int,  //休息日(1-7)
    @SerializedName("day")
    val day: Int,  //周期的第几天
    @SerializedName("course")
    val course: List<PlanExecuteCourseDetail>,
)
