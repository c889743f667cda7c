/*
 * Int codes for sport chart kinds, numbered 1 to 9 with no gaps, so each code maps to exactly one
 * chart.
 */
package com.evdevan.module.sport.common.chart

object SportChartTypeConstants {
    const val CHART_TYPE_HEART: Int = 1
    const val CHART_TYPE_SPEED: Int = 2
    const val CHART_TYP_FREQUENCY: Int = 3
    const val CHART_TYPE_STRIDE: Int = 4
    //海拔
    const val CHART_TYPE_ALTITUDE: Int = 5
    const val CHART_TYPE_SWOLF: Int = 6
    // 触地时间
    const val CHART_TYPE_TOUCH_DOWN_TIME = 7
    // 垂直幅度
    const val CHART_TYPE_VERTICAL_AMPLITUDE = 8
    // 垂直步幅比
    const val CHART_TYPE_VERTICAL_STRIDE_RATIO = 9
}
