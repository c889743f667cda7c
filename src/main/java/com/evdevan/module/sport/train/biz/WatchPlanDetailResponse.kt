/*
 * Carries a plan's id, name, duration, intensity and optional course list, each mapped by Gson
 * from the JSON key named in its annotation.
 */
package com.evdevan.module.sport.train.biz

import com.google.gson.annotations.SerializedName

data class WatchPlanDetailResponse(
    @SerializedName("planId")
    val planId: Int,
    @SerializedName("planName")
    val planName: String,
    @SerializedName("duration")
    val duration: Int,

    @SerializedName("intensity")
    val intensity: String,

    @SerializedName("planCourses")
    val planCourses: List<WatchPlainCourse>?
)
