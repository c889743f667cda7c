package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

/**
 * 周报列表
 */
data class WeekReportListResponse(
    @SerializedName("period")
    val period: Int,
    @SerializedName("reportId")
    val reportId: Int
): ReportListResponse(0L, 0L)
