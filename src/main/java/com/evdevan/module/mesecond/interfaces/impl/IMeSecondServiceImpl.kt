/*
 * Service implementation registered via TheRouter's @ServiceProvider that forwards
 * agreement-update checks to AppUpdateManager.
 */
package com.evdevan.module.mesecond.interfaces.impl

import android.app.Activity
import com.therouter.inject.ServiceProvider
import com.evdevan.module.mesecond.manager.AppUpdateManager
import com.evdevan.xunoversea.mibrofit.base.interfaces.meSecond.IMeSecondService

@ServiceProvider
class IMeSecondServiceImpl : IMeSecondService{
    override fun checkAgreementUpdate(activity: Activity, needShow: Boolean) {
        // The second argument is always true here; only needShow comes from the caller.
        AppUpdateManager.checkAgreementUpdate(activity,true, needShow)
    }



}
