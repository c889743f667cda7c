package com.evdevan.xunoversea.mibrofit.base.utils.system

import android.content.Context
import android.os.BatteryManager

/**
 * The phone's own battery level (0 to 100), as sent with an SOS report.
 */
object BatteryLevelUtils {
    /** Null when the phone does not report it. */
    fun getBatteryLevelOrNull(context: Context): Int? {
        val manager = context.getSystemService(Context.BATTERY_SERVICE) as? BatteryManager ?: return null
        val level = manager.getIntProperty(BatteryManager.BATTERY_PROPERTY_CAPACITY)
        return if (level in 0..100) level else null
    }
}
