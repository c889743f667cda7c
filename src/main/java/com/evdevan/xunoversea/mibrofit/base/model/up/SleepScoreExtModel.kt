package com.evdevan.xunoversea.mibrofit.base.model.up

/**
 * Plain value holder with no range checks, so scores and durations are kept exactly as supplied.
 */
data class SleepScoreExtModel(
    val scoreVersion:Int, // : 睡眠分数的计算⽅式
    val sleepScore:Int,// : 睡眠分数
    val sleepDurationScore:Int, //: 睡眠时⻓分数
    val deepSleepScore:Int, //: 深睡时⻓分数
    val remScore:Int, //: 快动眼时⻓分数
    val sleepEfficiencyScore:Int, //: 睡眠效率分数
    val sleepSufficiencyScore:Int, //: 睡眠充⾜度分数
    val recoveryScore:Int, //: 恢复分数
    val healthySleepMin:Int, //: 健康睡眠时⻓（min）
    val sleepRequirement:Int, //: 睡眠需求（min）
    val totalDuration:Int, // : 总睡眠时⻓（min）
    val avgHrv:Int, // : 平均HRV（ms）
    val avgHr:Int, // : 平均⼼率（bpm）
    val wakeTimes:Int, // : 醒来次数
)
