/*
 * Popup that first offers each back press to an optional listener, and shows with no entry
 * animation.
 */
package com.evdevan.xunoversea.mibrofit.base.view.pop

import android.content.Context
import android.view.animation.Animation

import razerdp.basepopup.BasePopupWindow

class DialogMibroJourneyPop(context: Context) : BasePopupWindow(context) {
    /** Asked first on back press; returning true consumes it. */
    var onBackPressListener: (() -> Boolean)? = null

    override fun onBackPressed(): Boolean {
        // A null listener, or one returning false, falls through to the base handling.
        return onBackPressListener?.invoke() == true || super.onBackPressed()
    }

    override fun onCreateShowAnimation(): Animation? {
        return null
    }
}
