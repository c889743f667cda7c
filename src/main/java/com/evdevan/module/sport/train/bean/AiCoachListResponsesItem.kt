/*
 * Holds one AI coach entry parsed by Gson, with each property bound to the JSON key named in its
 * SerializedName annotation.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

/**
 * Keywords arrive twice, as a string list and as a single string.
 */
data class AiCoachListResponsesItem(
    @SerializedName("id")
    val id: Int,
    @SerializedName("jobDesc")
    val jobDesc: String,
    @SerializedName("briefIntro")
    val briefIntro: String,
    @SerializedName("expertise")
    val expertise: String,
    @SerializedName("icon")
    val icon: String,
    @SerializedName("keyWordList")
    val keyWordList: List<String>,
    @SerializedName("goalList")
    val goalList: List<GoalBean> = mutableListOf(),
    @SerializedName("keywords")
    val keywords: String
)
