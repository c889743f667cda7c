/*
 * Shows a pending trial-activation page once per user. It reads a TrialInfoBean stored as JSON
 * under a preference key that includes the uid, routes to the offer page with it as an extra, then
 * deletes the entry so it is not shown again.
 */
package com.evdevan.module.member.utils

import android.app.Activity
import com.google.gson.Gson
import com.therouter.TheRouter
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.model.sql.Device.TrialInfoBean
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.isUsableForUi
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
object MemberTrialStartedManager {

    private const val TAG = "[Member/MemberTrialStartedManager]"

    fun tryShow(activity: Activity?) {
        // When the activity is null or unusable, the method returns without touching the stored
        // entry, so a later call can still show it.
        if (activity == null || !activity.isUsableForUi()) return

        val uid = UserDao.getUid()
        val pendingTrialInfo = loadPendingTrialInfo(uid) ?: return

        XunLogUtil.e(TAG, "[MemberPay] tryShow 打开试用激活页, uid=$uid")
        TheRouter.build("/member/offer/subscribe")
            .withSerializable(
                "extra_trial_info",
                pendingTrialInfo
            )
            .navigation(activity)

        // The entry is cleared right after navigation is requested, not after the page confirms it
        // opened.
        clearPendingTrialInfo(uid)
    }

    private fun loadPendingTrialInfo(uid: Int): TrialInfoBean? {
        val json = PreferencesUtils.getString(
            MyBaseApp.getContext(),
            "sp_key_member_bind_trial_info_$uid",
            ""
        )
        // A missing or blank value means nothing is pending.
        if (json.isNullOrBlank()) return null

        return Gson().fromJson(json, TrialInfoBean::class.java)
    }

    private fun clearPendingTrialInfo(uid: Int) {
        PreferencesUtils.remove("sp_key_member_bind_trial_info_$uid")
    }

}
