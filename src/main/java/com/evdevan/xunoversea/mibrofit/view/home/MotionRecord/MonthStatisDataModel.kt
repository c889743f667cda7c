package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord

/**
 * 每月统计
 */
data class MonthStatisDataModel(
    val month: String,
    val movementTimes: Int,
    val consumeKcal: Int,
    val motionDuration: Float,
    val distance: Float,
    val monthStatisType: Int
)
