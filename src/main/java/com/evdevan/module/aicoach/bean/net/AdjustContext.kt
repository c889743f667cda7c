/*
 * Gson model that pairs an original entry with its adjusted counterpart for one numbered day.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class AdjustContext(
    @SerializedName("adjusted")
    val adjusted: Adjusted,
    @SerializedName("day")
    val day: Int,
    @SerializedName("original")
    val original: Original
)
