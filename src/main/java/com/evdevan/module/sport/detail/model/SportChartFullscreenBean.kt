/*
 * Holds everything one fullscreen sport chart needs as one immutable value: labels, preformatted
 * group values, y-axis scale, points, a target line and display flags.
 */
package com.evdevan.module.sport.detail.model

import com.evdevan.chart.model.BaseChartModel

/**
 * Every property has a default, so callers can pass by name only the fields their chart uses.
 */
data class SportChartFullscreenBean(
    val chartType: Int = 0,
    val detailType: Int = 0,
    val title: String = "",
    val unit: String = "",
    val labelX: String = "",
    val labelY: String = "",
    val labelGp1: String = "",
    val labelGp2: String = "",
    val valueGp1: String = "",
    val valueGp2: String = "",
    val motionDuration: Float = 0f,
    val yAxis: List<Float> = emptyList(),
    val points: List<BaseChartModel> = emptyList(),
    val targetLineValue: Float = 0f,
    val targetText: String = "",
    //是否单位后显示/h
    val isShowSpeedUnitY: Boolean = false,
    //y轴文本排序方式
    val yTextOrderBy: String = "",
    //Y轴坐标为0时，是否显示文本0
    val isDrawYScaleZeroText: Boolean = false,
    val yTextValuePositiveWholeNumber: Boolean = false,
    val isZeroBoundary: Boolean = false
)
