package com.evdevan.module.padel.bean

import com.google.gson.annotations.SerializedName

/** 课程详情（含 actions 动作列表）*/
data class PadelCourseDetail(
    val id: Int? = null,
    val name: String? = null,
    val slogan: String? = null,
    val description: String? = null,
    val coverUrl: String? = null,
    val videoUrl: String? = null,
    val mp4Url: String? = null,
    val videoSize: Double? = null,
    val duration: Int? = null,
    val intensity: String? = null,
    @SerializedName("difficulty")
    val difficulty: String? = null,
    val equipment: List<String>? = null,
    val equipmentStr: String? = null,
    val tags: List<String>? = null,
    val actions: List<PadelCourseAction>? = null,
)
