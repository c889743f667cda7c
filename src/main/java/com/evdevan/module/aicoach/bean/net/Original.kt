/*
 * Gson-mapped course description in which name and intensity level are required, while distance
 * and course URL may be null.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class Original(
    @SerializedName("courseName") val courseName: String,
    @SerializedName("distance") val distance: Double?,
    @SerializedName("intensityLevel") val intensityLevel: String,
    @SerializedName("courseUrl") val courseUrl: String?
)
