/*
 * Function object that sets the weekly added-heat TextView to "- -" when invoked.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly

import android.widget.TextView

internal class SportWeeklyAddHeatDashAction(
    private val tvWeekAddHeat: TextView
) : () -> Unit {
    override fun invoke() {
        tvWeekAddHeat.text = "- -"
    }
}
