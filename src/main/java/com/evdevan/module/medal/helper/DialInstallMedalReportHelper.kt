/*
 * Reports the watch-face install badge event, keyed per user by a boolean preference that is
 * written only in the success callback. The badge service is looked up through TheRouter on each
 * call. On success, the returned badges are tagged with source 1, their ids are marked as shown,
 * and the list goes to MedalBadgeLottieNavigation. Errors are only logged, so the flag stays unset
 * and a later install tries again.
 */
package com.evdevan.module.medal.helper

import android.content.Context
import com.therouter.TheRouter
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.service.provider.IMedalHomeBadgeService
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlin.jvm.JvmStatic

object DialInstallMedalReportHelper {
    private const val TAG = "DialInstallMedalReport"

    /**
     * 表盘安装成功后上报一次 `reportBadge`（type=1），每用户仅上报一次。
     */
    @JvmStatic
    fun reportAfterDialInstallSuccess(context: Context) {
        // The key embeds the current uid, so each signed-in user keeps a separate done flag.
        val prefKey = "sp_key_dial_install_badge_report_done_${UserDao.getUid()}"
        if (PreferencesUtils.getBoolean(context, prefKey, false)) {
            return
        }
        val svc = TheRouter.get(IMedalHomeBadgeService::class.java)
        if (svc == null) {
            XunLogUtil.e(TAG, "IMedalHomeBadgeService not registered")
            return
        }
        svc.reportBadge(
            type = 1,
            onSuccess = { withGot ->
                PreferencesUtils.putBoolean(context, prefKey, true)
                val report = withGot.map { it.copy(source = 1) }
                val ids = report.mapNotNull { it.badgeId }.filter { it > 0 }
                if (ids.isNotEmpty()) {
                    // Badges whose id is null or not positive are left out, and no call is made
                    // when none remain.
                    svc.reportNewBadgeStateShown(ids)
                }
                MedalBadgeLottieNavigation.postNavigateAfterReportSuccess(svc, context, report)
            },
            onError = { msg ->
                XunLogUtil.e(TAG, "reportBadge watch face: $msg")
            }
        )
    }
}
