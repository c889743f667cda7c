/*
 * Callbacks the sleep date bar's buttons invoke for period navigation and the calendar.
 */
package com.evdevan.module.health.utils

interface SleepV3DateActions {
    fun onPrevPeriod()
    fun onNextPeriod()
    fun isNextPeriodEnabled(): Boolean
    fun onOpenCalendar()
}
