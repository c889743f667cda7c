package com.evdevan.xunoversea.mibrofit.view.home.MotionRecord

/**
 * 统计数据
 */
data class StatisDataModel(
    val motionDuration: Float,
    val movementTimes: Int,
    val consumeKcal: Int,
    val distance: Float,
    val statisType: Int
)
