package com.evdevan.chart.model

/**
 * 类描述：唤醒阶段、零星小睡
 */
data class SleepDaySporadicModel(var xLeft: Float, var xRight: Float, var duration: Int, var dataType: Int, var startTime: Int, var endTime: Int)
