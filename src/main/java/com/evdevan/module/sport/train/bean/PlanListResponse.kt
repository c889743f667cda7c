/*
 * Holds one training plan as Gson parses it from JSON, with each property bound by @SerializedName
 * to a key of the same name.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

/**
 * Gson fills duration as an Int and intensity as a String, exactly as the payload types them.
 */
data class PlanListResponse(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("slogan")
    val slogan: String,
    @SerializedName("thumbnail")
    val thumbnail: String,
    @SerializedName("bigImg")
    val bigImg: String,
    @SerializedName("duration")
    val duration: Int,
    @SerializedName("intensity")
    val intensity: String,
    @SerializedName("introduction")
    val introduction: String
)
