/*
 * Gson-mapped snapshot of plan progress: plan name, current day and week against their totals,
 * total distance and a completion ratio.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class PlanStopOverlayMetadata(
    @SerializedName("completion_ratio") val completionRatio: Double,
    @SerializedName("current_day") val currentDay: Int,
    @SerializedName("current_week") val currentWeek: Int,
    @SerializedName("plan_name") val planName: String,
    @SerializedName("total_days") val totalDays: Int,
    @SerializedName("total_distance") val totalDistance: Double,
    @SerializedName("total_weeks") val totalWeeks: Int
)
