/*
 * Holds one sport record as parsed by Gson, with each property bound to the JSON key of the same
 * name.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

/**
 * No parameter has a default, so Gson builds this without the constructor, and an absent key
 * leaves zero or null even in non-null fields.
 */
data class AiSportResponse(
    @SerializedName("consumeKcal")
    val consumeKcal: Double,
    @SerializedName("courseId")
    val courseId: Int,
    @SerializedName("createTime")
    val createTime: Long,
    @SerializedName("distance")
    val distance: Double,
    @SerializedName("maxAltitude")
    val maxAltitude: Int,
    @SerializedName("motionDuration")
    val motionDuration: Int,
    @SerializedName("movementType")
    val movementType: Int,
    @SerializedName("recordType")
    val recordType: Int,
    @SerializedName("syncId")
    val syncId: String,
    @SerializedName("times")
    val times: Int,
    @SerializedName("trainingName")
    val trainingName: String,
    @SerializedName("trainingStatus")
    val trainingStatus: Int,
    @SerializedName("vo2max")
    val vo2max: Double
)
