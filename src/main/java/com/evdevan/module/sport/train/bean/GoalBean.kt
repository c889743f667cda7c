/*
 * Pairs a goal id with its text, as listed in an AI coach entry.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

data class GoalBean(
    @SerializedName("id")
    val id: Int,
    @SerializedName("goal")
    val goal: String
)
