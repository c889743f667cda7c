/*
 * Gson-mapped pair in which both combination and repeatTimes arrive as strings.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

data class Combination(
    @SerializedName("combination")
    val combination: String,
    @SerializedName("repeatTimes")
    val repeatTimes: String
)
