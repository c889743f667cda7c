/*
 * Holds one day's course progress, read and written by Gson under the keys dayIndex,
 * movementCreateTime and completionRatio.
 */
package com.evdevan.module.sport.train.biz

import com.google.gson.annotations.SerializedName

data class WatchPlanExecuteCourseDetail(
    @SerializedName("dayIndex") val dayIndex: Int,
    @SerializedName("movementCreateTime") val movementCreateTime: Long,
    @SerializedName("completionRatio") val completionRatio: Int,
)
