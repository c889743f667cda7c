/*
 * Describes one social media entry that Gson maps from JSON, with its icon, link, region, display
 * flag and sort order.
 */
package com.evdevan.module.mesecond.model.socialmedia

import com.google.gson.annotations.SerializedName

/**
 * isShow and sort have no default values, so Kotlin callers must always pass them.
 */
data class SocialMediaBean(
    @SerializedName("icon")
    val icon: String = "",
    @SerializedName("id")
    val id: String = "",
    @SerializedName("isShow")
    val isShow: Int,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("region")
    val region: String = "",
    @SerializedName("sort")
    val sort: Int,
    @SerializedName("updateTime")
    val updateTime: String = "",
    @SerializedName("url")
    val url: String = ""
)
