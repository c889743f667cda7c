package com.evdevan.module.padel.bean

/** 细化动作项（id/actionName/coverUrl/gifUrl/视频片段区间/文案列表）。 */
data class PadelCourseAction(
    val id: Int? = null,
    val actionName: String? = null,
    val coverUrl: String? = null,
    val gifUrl: String? = null,
    val videoStartTime: Int? = null,
    val videoEndTime: Int? = null,
    val description: String? = null,
    val actionPointsList: List<String>? = null,
    val commonErrorsList: List<String>? = null,
    val duration: Int? = null,
)
