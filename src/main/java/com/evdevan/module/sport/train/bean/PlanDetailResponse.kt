/*
 * Holds a training plan's detail: images, duration, intensity, introduction, plan id, name,
 * version and its weekly courses.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName
import kotlinx.serialization.Serializable

/**
 * Every property has a default, so an empty instance can be built with no arguments. PlainCourse
 * is marked Contextual, so kotlinx.serialization needs its serializer registered in the
 * serializers module in use.
 */
@Serializable
data class PlanDetailResponse(
    @SerializedName("bigImg")
    val bigImg: String="",
    @SerializedName("duration")
    val duration: Int=0,  // 约N周
    @SerializedName("intensity")
    val intensity: String="",
    @SerializedName("introduction")
    val introduction: String="",
    @SerializedName("planCourses")
    val planCourses: MutableList<@kotlinx.serialization.Contextual PlainCourse> = ArrayList(),
    @SerializedName("planId")
    val planId: Int=0,
    @SerializedName("planName")
    val planName: String="",
    @SerializedName("version")
    val version: Int=0,
    @SerializedName("planLevelUrl")
    val planLevelUrl: String="",  // AI 计划等级图
    @SerializedName("iconUrl")
    val iconUrl: String=""
)
