/*
 * Carries a user's training plan report as Gson parses it from JSON. It holds averages, totals,
 * the completion rate, running ability and VO2 max from before and after the plan, and per-week
 * and completion lists. Each property is bound through @SerializedName. Gson matches keys by case
 * by default, and lastVo2Max is read from the key "LastVo2Max" with a capital L while preVo2Max
 * uses a lowercase key.
 */
package com.evdevan.module.sport.train.bean

import com.google.gson.annotations.SerializedName

/**
 * completeList and weekList are declared mutable, so any holder of this report can change them in
 * place after parsing; proportion maps each String key to a Double share.
 */
data class PlanReportResponse(
    /**
     * 平均距离(km)
     */
    @SerializedName("avgDistance")
    val avgDistance: Double,
    /**
     * 平均消耗
     */
    @SerializedName("avgHeat")
    val avgHeat: Double,
    /**
     * 完成百分比
     */
    @SerializedName("completeList")
    val completeList: MutableList<com.evdevan.module.sport.train.bean.Complete>,
    @SerializedName("completionRate")
    val completionRate: Double,
    /**
     * 开始时间
     */
    @SerializedName("startTime")
    val startTime: Long,
    /**
     * 结束时间
     */
    @SerializedName("endTime")
    val endTime: Long,
    @SerializedName("lastRunAbility")
    val lastRunAbility: String,
    /**
     * 上次最大摄氧量
     */
    @SerializedName("LastVo2Max")
    val lastVo2Max: String,
    /**
     * 计划id
     */
    @SerializedName("planId")
    val planId: Int,
    @SerializedName("userPlanId")
    val userPlanId: Int,
    /**
     * 计划名称
     */
    @SerializedName("planName")
    val planName: String,
    @SerializedName("preRunAbility")
    val preRunAbility: String,
    /**
     * 之前最大摄氧量
     */
    @SerializedName("preVo2Max")
    val preVo2Max: String,
    /**
     * 运动占比
     */
    @SerializedName("proportion")
    val proportion: Map<String, Double>,
    @SerializedName("totalExercise")
    val totalExercise: Long,
    /**
     * 消耗总热量
     */
    @SerializedName("totalHeat")
    val totalHeat: Int,
    @SerializedName("totalRunning")
    val totalRunning: Double,
    @SerializedName("totalTimes")
    val totalTimes: Int,
    @SerializedName("weekList")
    val weekList: MutableList<Week>
)
