/*
 * Wires the sleep date bar's calendar, previous and next buttons to a `SleepV3DateActions`. If
 * `actions` is null, every click does nothing.
 */
package com.evdevan.module.health.utils

import android.widget.Button
import android.widget.ImageView

object SleepV3DateNavigationBinder {

    fun bindNavigation(
        ivMenu: ImageView,
        ivLast: Button,
        ivRight: Button,
        actions: SleepV3DateActions?,
    ) {
        ivMenu.setOnClickListener { actions?.onOpenCalendar() }
        ivLast.setOnClickListener { actions?.onPrevPeriod() }
        // Next only fires when `isNextPeriodEnabled()` returns true; otherwise the click is
        // ignored.
        ivRight.setOnClickListener {
            if (actions?.isNextPeriodEnabled() == true) actions.onNextPeriod()
        }
    }
}
