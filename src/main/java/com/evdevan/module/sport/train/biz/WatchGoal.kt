/*
 * Gson maps a goal as a string value and an integer type.
 */
package com.evdevan.module.sport.train.biz

import com.google.gson.annotations.SerializedName

data class WatchGoal(
    @SerializedName("goalValue")
    val goalValue:String,
    @SerializedName("goalType")
    val goalType:Int
)
