/*
 * Holds one entry of a plan's course list: week, period, period name and an optional day list,
 * each bound to a JSON key.
 */
package com.evdevan.module.sport.train.biz

import com.google.gson.annotations.SerializedName

data class WatchPlainCourse(
    @SerializedName("week")
    val week: Int,
    @SerializedName("period")
    val period: Int,
    @SerializedName("periodName")
    val periodName: String,
    @SerializedName("dayList")
    val dayList: List<WatchDay>?
)
