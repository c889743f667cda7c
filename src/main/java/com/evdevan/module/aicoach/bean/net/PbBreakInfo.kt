/*
 * Gson-mapped payload with a coach avatar, message content, and new and old Pb values as Long
 * numbers.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class PbBreakInfo(
    @SerializedName("coachAvatar") val coachAvatar: String,
    @SerializedName("content") val content: String,
    @SerializedName("newPb") val newPb: Long,
    @SerializedName("oldPb") val oldPb: Long
)
