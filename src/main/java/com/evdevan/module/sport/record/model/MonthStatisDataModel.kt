/*
 * Holds one month's sport totals: session count, calories, duration, distance, times and peak
 * altitude.
 */
package com.evdevan.module.sport.record.model

data class MonthStatisDataModel(
    val month: String,
    val movementTimes: Int,
    val consumeKcal: Int,
    val motionDuration: Float,
    val distance: Float,
    val monthStatisType: Int,
    val times: Int,
    val maxAltitude: Float
)
