package com.evdevan.module.mesecond.ui.message

import android.app.Activity

import com.therouter.TheRouter
import com.evdevan.model_message.util.XunJumpUtil
import com.evdevan.module.mesecond.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import com.evdevan.xunoversea.mibrofit.base.interfaces.sport.ISportService
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.json.JSONObject

/**
 * Sends a message's jump fields to a destination. A type-1 link whose URL names
 * SportRecordDetailActivity goes to the sport service's detail screen, type 2 opens the router's
 * /app/web page with the URL and title, and every other type goes to XunJumpUtil.jump.
 * Sport-detail parameters come from a JSON string, and any missing or bad piece shows one error
 * toast instead of navigating.
 */
object XunMessageJumpHelper {

    private const val TAG = "XunMessageJump"
    private const val SPORT_RECORD_DETAIL_CLASS = "SportRecordDetailActivity"

    /**
     * Exceptions from any branch are logged and swallowed, so a bad jump never reaches the caller.
     */
    fun dispatch(activity: Activity, title: String, jumpType: Int, jumpParams: String, jumpUrl: String) {
        try {
            if (isSportRecordDetail(jumpType, jumpUrl)) {
                openSportRecordDetail(activity, jumpParams)
                return
            }

            if (jumpType == 2) {
                TheRouter.build("/app/web")
                    .withString("url", jumpUrl)
                    .withString("title", title)
                    .withBoolean("hideTitle", true)
                    .navigation(activity)
            } else {
                XunJumpUtil.jump(activity, title, jumpType, jumpParams, jumpUrl)
            }
        } catch (e: Exception) {
            e.printStackTrace()
            XunLogUtil.e(TAG, "Exception:" + e.message)
        }
    }

    fun isSportRecordDetail(jumpType: Int, jumpUrl: String): Boolean {
        // This is a substring match, so any URL containing the class name, such as
        // "pkg.SportRecordDetailActivity", qualifies.
        return jumpType == 1 && jumpUrl.contains(SPORT_RECORD_DETAIL_CLASS)
    }

    fun openSportRecordDetail(activity: Activity, jumpParams: String) {
        val params = try {
            // Blank params parse as an empty object, which then fails the syncId check; malformed
            // JSON toasts here.
            val jsonString = jumpParams.trim().ifEmpty { "{}" }
            JSONObject(jsonString)
        } catch (e: Exception) {
            toastJumpError()
            return
        }

        // syncId is the one required key; a missing or whitespace-only value stops the jump.
        val syncId = params.optString("syncId", "").trim()
        if (syncId.isEmpty()) {
            toastJumpError()
            return
        }

        val isDetail = params.optBoolean("detail", true)
        // movementType is read as a string and parsed, so "3" gives 3 while "abc" or an absent key
        // gives 0.
        val movementType = params.optString("movementType", "0").toIntOrNull() ?: 0
        // With no detailType given, 1 is used, just as detail defaults to true above.
        val detailType = params.optInt("detailType", 1)
        val sportService = TheRouter.get(ISportService::class.java)
        // If no ISportService is registered with the router, the user gets the error toast rather
        // than a crash.
        if (sportService == null) {
            toastJumpError()
            return
        }
        sportService.getSportDetail(activity, movementType, detailType, syncId, isDetail, true)
    }

    private fun toastJumpError() {
        ToastUtils.show(StringDao.getStringId(R.string.tip_1026_1))
    }
}
