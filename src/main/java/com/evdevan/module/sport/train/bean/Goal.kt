/*
 * Gson-parsed goal pair: an integer goalType with its goalValue kept as text.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

data class Goal(
    @SerializedName("goalType")
    val goalType: Int,
    @SerializedName("goalValue")
    val goalValue: String
)
