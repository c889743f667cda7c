/*
 * Carries the titles, values and units for a trace image's three bottom columns, and
 * showThirdColumn is simply the inverse of hideThirdColumn.
 */
package com.evdevan.module.sport.share.template

/**
 * 轨迹图底部三列展示数据。
 *
 * @param hideThirdColumn 为 true 时第三列不显示
 */
data class SportShareTraceBottomThree(
    val timeTitle: String,
    val timeValue: String,
    val midTitle: String,
    val midValue: String,
    val midUnit: String,
    val kcalTitle: String,
    val kcalValue: String,
    val kcalUnit: String,
    val hideThirdColumn: Boolean,
) {
    fun showThirdColumn(): Boolean = !hideThirdColumn
}
