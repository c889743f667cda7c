/*
 * Recognises push intents by a non-empty google.message_id extra and wraps their extras under
 * KEY_PUSH_JUMP_EXTRAS. It later reads jumpType, jumpUrl and jumpParams from the top level of a
 * given bundle and passes them to XunMessageJumpHelper. The sport-detail helpers only forward to
 * XunMessageJumpHelper.
 */
package com.evdevan.module.mesecond.ui.message

import android.app.Activity
import android.content.Intent
import android.os.Bundle

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
object NotificationPushJumpHelper {

    private const val TAG = "NotificationPushJump"
    const val KEY_PUSH_JUMP_EXTRAS = "pushJumpExtras"

    fun isPushIntent(intent: Intent?): Boolean {
        val id = intent?.extras?.getString("google.message_id")
        return !id.isNullOrEmpty()
    }

    fun buildPushJumpExtras(intent: Intent?): Bundle? {
        // A non-push intent, or a null one, gives null rather than an empty bundle.
        if (!isPushIntent(intent)) {
            return null
        }
        val extras = intent?.extras ?: return null
        return Bundle().apply {
            putBundle(KEY_PUSH_JUMP_EXTRAS, extras)
        }
    }

    fun dispatchPushJump(activity: Activity, pushExtras: Bundle?) {
        pushExtras ?: return
        if (pushExtras.isEmpty) {
            return
        }

        XunLogUtil.e(TAG, "收到推送跳转: $pushExtras")
        try {
            // jumpType must be present as a numeric string, so "2" becomes 2. A missing key throws
            // at the non-null assertion and "abc" throws at toInt; both are caught below, so no
            // navigation happens.
            val jumpType = pushExtras.getString("jumpType")!!.toInt()
            val jumpUrl = pushExtras.getString("jumpUrl")
            // Missing params become an empty JSON object, so only the URL is strictly required
            // besides the type.
            val jumpParams = pushExtras.getString("jumpParams") ?: "{}"
            if (jumpUrl.isNullOrEmpty()) {
                return
            }
            // Push jumps carry no title, so an empty one is passed.
            XunMessageJumpHelper.dispatch(activity, "", jumpType, jumpParams, jumpUrl)
        } catch (e: Exception) {
            e.printStackTrace()
            XunLogUtil.e(TAG, "Exception:" + e.message)
        }
    }

    fun isPushSportRecordDetail(jumpType: Int, jumpUrl: String): Boolean {
        return XunMessageJumpHelper.isSportRecordDetail(jumpType, jumpUrl)
    }

    fun openSportRecordDetailFromPush(activity: Activity, jumpParams: String) {
        XunMessageJumpHelper.openSportRecordDetail(activity, jumpParams)
    }
}
