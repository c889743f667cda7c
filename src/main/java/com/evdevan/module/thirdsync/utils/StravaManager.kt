/*
 * Returns STATE_AVAILABLE or STATE_UNAVAILABLE, depending on the user's area id.
 */
package com.evdevan.module.thirdsync.utils

import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils

object StravaManager {

    const val STATE_UNAVAILABLE = 1
    const val STATE_AVAILABLE = 2

    fun getAvailAbleState(): Int {
        // Uses the stored preference when there is no user or no area id, and only 22 yields
        // STATE_UNAVAILABLE.
        val areaId = UserDao.getUser()?.areaId ?: PreferencesUtils.getInt("sp_key_user_area_id")
        if (22 == areaId) {
            return STATE_UNAVAILABLE
        }
        return STATE_AVAILABLE
    }
}
