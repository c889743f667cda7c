package com.evdevan.module.sport.record.model

/**
 * Totals for one statistics interval; MonthStatisDataModel repeats these fields per month.
 */
data class StatisDataModel(
    val motionDuration: Float, //统计时间间隔内运动总时长
    val movementTimes: Int, //记录条数
    val consumeKcal: Int, //统计时间间隔内运动总卡路里
    val distance: Float, //统计时间间隔内运动总距离
    val statisType: Int,
    val times: Int, //统计时间间隔内总次数
    val maxAltitude: Float //最高海拔
)
