/*
 * Function object that sets the weekly added-time TextView to "- -" when invoked.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly

import android.widget.TextView

internal class SportWeeklyAddTimeDashAction(
    private val tvWeekAddTime: TextView
) : () -> Unit {
    override fun invoke() {
        tvWeekAddTime.text = "- -"
    }
}
