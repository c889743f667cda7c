/*
 * Holds the chosen training days as Calendar day-of-week numbers.
 */
package com.evdevan.module.aicoach.ui.collection

/** 第 4 步：训练日用户选择 */
data class Step4WeekdaySelection(
    val calendarDays: Set<Int>
) {
    override fun toString(): String = "Step4WeekdaySelection(calendarDays=$calendarDays)"
}
