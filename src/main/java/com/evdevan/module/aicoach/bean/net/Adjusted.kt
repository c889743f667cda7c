/*
 * Gson model for the adjusted entry, with course name and intensity level declared non-null and
 * distance and course URL nullable.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class Adjusted(
    @SerializedName("courseName")
    val courseName: String,
    @SerializedName("distance")
    val distance: Double?,
    @SerializedName("intensityLevel")
    val intensityLevel: String,
    @SerializedName("courseUrl")
    val courseUrl: String?
)
