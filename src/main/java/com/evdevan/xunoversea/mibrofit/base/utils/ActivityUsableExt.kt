/*
 * Extension helpers that hand back an Activity only while it is neither finishing nor destroyed,
 * so callers can skip UI work on a dead screen.
 */
package com.evdevan.xunoversea.mibrofit.base.utils

import android.app.Activity
import android.content.Context

fun Activity.isUsableForUi(): Boolean = !isFinishing && !isDestroyed

fun Context.asActivityIfUsable(): Activity? {
    val activity = this as? Activity ?: return null
    return if (activity.isUsableForUi()) activity else null
}
