package com.evdevan.xunoversea.mibrofit.model

/**
 * A point of the newer charts: x and up to three stacked values y, y2 and y3.
 */
data class BaseChartNewModel(
    var x: Float = 0f,
    var y: Float = 0f,
    var y2: Float = 0f,
    var y3: Float = 0f,
)
