/*
 * Holds one day's fullscreen health chart data: labels, the day's average, target text, y-axis
 * values, chart points and two drawing flags. Every field defaults to empty or zero.
 */
package com.evdevan.module.health.model

import com.evdevan.chart.model.BaseChartModel

data class HomeChartFullscreenBean(
    val healthType: Int = 0,
    val dayStartMillis: Long = 0L,
    val title: String = "",
    val unit: String = "",
    val metricLabel: String = "",
    val theDayAvg: Float = 0f,
    val targetText: String = "",
    val yAxis: List<Float> = emptyList(),
    val points: List<BaseChartModel> = emptyList(),
    val isDrawBottom2Height: Boolean = false,
    val isUseMultipleColor: Boolean = false
)
