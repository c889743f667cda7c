/*
 * Sends one workout id as the workout_id field of a JSON body.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class AnalysisRequest(
    @SerializedName("workout_id")
    val workoutId: Long
)
