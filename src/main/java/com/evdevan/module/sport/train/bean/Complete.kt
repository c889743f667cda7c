/*
 * Gson-mapped week number whose completion value stays a string.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

data class Complete(
    @SerializedName("week")
    val week: Int,
    @SerializedName("weekComplete")
    val weekComplete: String
)
