/*
 * Gson maps a combination and its repeat count, both kept as strings.
 */
package com.evdevan.module.sport.train.biz

import com.google.gson.annotations.SerializedName

data class WatchCombination(
    @SerializedName("combination")
    val combination: String,
    @SerializedName("repeatTimes")
    val repeatTimes: String,
)
