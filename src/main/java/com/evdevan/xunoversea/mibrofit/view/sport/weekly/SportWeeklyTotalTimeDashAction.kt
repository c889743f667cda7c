/*
 * Function object that sets the weekly total-time TextView to "- -" when invoked.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly

import android.widget.TextView

internal class SportWeeklyTotalTimeDashAction(
    private val tvWeekTotalTime: TextView
) : () -> Unit {
    override fun invoke() {
        tvWeekTotalTime.text = "- -"
    }
}
