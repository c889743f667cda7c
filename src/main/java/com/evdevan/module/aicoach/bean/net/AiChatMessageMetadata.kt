/*
 * Holds the optional fields of an AI chat message's metadata as Gson maps them from JSON keys,
 * keeping loosely shaped values as raw JsonElement trees for later parsing.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.JsonElement
import com.google.gson.annotations.SerializedName

/**
 * Every field defaults to null, so any subset of keys may be absent; action, id and goal have no
 * SerializedName, so their JSON keys are the property names, and the "progress" key fills
 * planStopOverlay.
 */
data class AiChatMessageMetadata(
    @SerializedName("category") val category: String? = null,
    @SerializedName("coach") val coach: String? = null,
    @SerializedName("workout_id") val workoutId: JsonElement? = null,
    @SerializedName("plan") val plan: JsonElement? = null,
    @SerializedName("progress") val planStopOverlay: PlanStopOverlayMetadata? = null,
    @SerializedName("plan_id") val planId: String? = null,
    val action: String? = null,
    val id: String? = null,
    val goal: String? = null,
    @SerializedName("distance_level") val distanceLevel: String? = null,
    @SerializedName("recent_pbs") val recentPbs: JsonElement? = null,
    @SerializedName("preferred_days") val preferredDays: JsonElement? = null,
    @SerializedName("start_date") val startDate: String? = null,
    @SerializedName("blocked") val blocked: Boolean? = null,
    @SerializedName("blocked_intent") val blockedIntent: String? = null,
    @SerializedName("reported") val reported: Int? = null
)
