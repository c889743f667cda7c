package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

/** One day of a plan week: its number in the plan, whether it is a rest day (1), its courses. */
data class Day(
    @SerializedName("day")
    val day: Int,
    @SerializedName("restDay")
    val restDay: Int = 0,
    @SerializedName("course")
    val course: List<Course> = emptyList(),
)
