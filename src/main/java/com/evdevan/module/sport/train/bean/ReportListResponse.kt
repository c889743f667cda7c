package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

/**
 * A report of the report list (week or plan report): the period it covers, in epoch seconds.
 * Gson fills the times of the subclasses from the JSON.
 */
open class ReportListResponse(
    @SerializedName("startTime")
    val startTime: Long,
    @SerializedName("endTime")
    val endTime: Long,
)
