/*
 * Declares one check for an updated agreement, which is given an Activity and a needShow flag.
 */
package com.evdevan.xunoversea.mibrofit.base.interfaces.meSecond

import android.app.Activity

interface IMeSecondService {
    fun checkAgreementUpdate(activity: Activity, needShow: Boolean)
}
