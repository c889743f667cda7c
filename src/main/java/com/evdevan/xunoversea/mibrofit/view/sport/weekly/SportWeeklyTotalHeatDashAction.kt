/*
 * Function object that sets the weekly total-heat TextView to "- -" when invoked.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly

import android.widget.TextView

internal class SportWeeklyTotalHeatDashAction(
    private val tvWeekTotalHeat: TextView
) : () -> Unit {
    override fun invoke() {
        tvWeekTotalHeat.text = "- -"
    }
}
