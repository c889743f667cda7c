/*
 * Carries a user's running profile as parsed by Gson, with snake_case JSON keys mapped to Kotlin
 * properties.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

/**
 * All fields are nullable, so absent keys read as null.
 */
data class AiRunningProfileResponse(
    @SerializedName("goal")
    val goal: String? = null,
    @SerializedName("distance_level")
    val distanceLevel: String? = null,
    @SerializedName("recent_pbs")
    val recentPbs: Map<String, Number>? = null,
    @SerializedName("preferred_days")
    val preferredDays: List<String>? = null,
    @SerializedName("updated_at")
    val updatedAt: String? = null,
)
