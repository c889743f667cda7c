/*
 * Pairs a coach value with a nested running profile; either is null when its JSON key is absent.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class AiUserPreferencesResponse(
    @SerializedName("coach")
    val coach: String? = null,
    @SerializedName("running_profile")
    val runningProfile: AiRunningProfileResponse? = null,
)
