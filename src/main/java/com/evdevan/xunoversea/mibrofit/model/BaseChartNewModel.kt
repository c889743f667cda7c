package com.evdevan.xunoversea.mibrofit.model

/**
 * A point of the newer charts: x and up to four stacked values y, y2, y3 and y4, each value after
 * the first with its own x (x2, x3, x4), as the callers pass them: (x, y, x2, y2, x3, y3, x4, y4).
 */
data class BaseChartNewModel(
    var x: Float = 0f,
    var y: Float = 0f,
    var x2: Float? = 0f,
    var y2: Float = 0f,
    var x3: Float? = 0f,
    var y3: Float = 0f,
    var x4: Float? = 0f,
    var y4: Float = 0f,
)
