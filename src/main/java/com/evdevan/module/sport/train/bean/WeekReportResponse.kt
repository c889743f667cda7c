package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

/**
 * 周报告页面数据
 */
data class WeekReportResponse(

    @SerializedName("planName")
    val planName : String,
    @SerializedName("comparedWeek")
    val comparedWeek : Double,
    @SerializedName("completionRate")
    val completionRate : Double,
    @SerializedName("endTime")
    val endTime : Long,
    @SerializedName("period")
    val period : Int,
    @SerializedName("proportion")
    val proportion : Map<String, Double>,
    @SerializedName("reportId")
    val reportId : Int,
    @SerializedName("startTime")
    val startTime : Long,
    @SerializedName("totalExercise")
    val totalExercise : Long,
    @SerializedName("totalHeat")
    val totalHeat : Int,
    @SerializedName("totalRunning")
    val totalRunning : Double,
    @SerializedName("totalTimes")
    val totalTimes : Int,
    @SerializedName("weekList")
    val weekList : List<Week>

)
