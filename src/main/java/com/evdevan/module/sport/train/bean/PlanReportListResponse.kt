package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

/**
 * 运动-计划训练类型报告
 */
data class PlanReportListResponse(
    @SerializedName("planId")
    val planId: Int,
    @SerializedName("userPlanId")
    val userPlanId: Int,
    @SerializedName("planName")
    val planName: String,
    @SerializedName("reportId")
    val reportId: Int
) : ReportListResponse(0L, 0L)
