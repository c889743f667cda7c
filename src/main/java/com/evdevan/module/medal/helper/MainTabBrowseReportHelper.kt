/*
 * Records which of four main tabs the current user has visited as a bitmask in preferences. The
 * first time all four bits are set, it sends the browse badge report. The mask and done flag are
 * both keyed by uid. An AtomicBoolean stops overlapping reports within the process. It is cleared
 * on every exit after being claimed: missing service, success via finally, and error.
 */
package com.evdevan.module.medal.helper

import android.content.Context
import com.therouter.TheRouter
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao
import com.evdevan.xunoversea.mibrofit.base.service.provider.IMedalHomeBadgeService
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

/**
 * 底部 Tab 曝光 4 项齐后：上报一次 `reportBadge`（browse，type=2），每用户仅上报一次（本地 SP）。
 */
class MainTabBrowseReportHelper private constructor() {
    companion object {
        private const val TAG = "MainTabBrowseReport"

        /** 参与统计的 4 个 Tab 各对应一个位，全部置 1 后触发 */
        private const val FULL_MASK = (1 shl 4) - 1 // 0b1111

        private val reporting = AtomicBoolean(false)

        /**
         * Positions 0, 1, 3 and 4 map to bits 1, 2, 4 and 8; any other position, including 2,
         * yields null and the visit is ignored.
         */
        private fun mainTabPositionToMaskBit(position: Int): Int? = when (position) {
            0 -> 1 shl 0
            1 -> 1 shl 1
            3 -> 1 shl 2
            4 -> 1 shl 3
            else -> null  // 其余位置不参与统计
        }

        @JvmStatic
        fun onMainTabVisited(context: Context, mainTabPosition: Int) {
            val bit = mainTabPositionToMaskBit(mainTabPosition) ?: return
            val uid = UserDao.getUid()
            val maskKey = "sp_key_main_tab_browse_mask_$uid"
            val reportedKey = "sp_key_main_tab_browse_report_badge_done_$uid"
            val old = PreferencesUtils.getInt(context, maskKey, 0)
            // Example: old = 3 (tabs 0 and 1 seen), position 3 gives bit 4, so next = 7 and is
            // saved; visiting tab 0 again leaves next == old and nothing is written.
            val next = old or bit
            if (next != old) {
                PreferencesUtils.putInt(context, maskKey, next)
            }
            // Once the mask is full, each later visit falls through to the done-flag check, which
            // ends it after a successful report.
            if (next != FULL_MASK) return
            if (PreferencesUtils.getBoolean(context, reportedKey, false)) return
            if (!reporting.compareAndSet(false, true)) return

            val svc = TheRouter.get(IMedalHomeBadgeService::class.java)
            if (svc == null) {
                XunLogUtil.e(TAG, "IMedalHomeBadgeService not registered")
                // Releasing the claim lets a later visit retry once the service is available.
                reporting.set(false)
                return
            }
            svc.reportBadge(
                type = 2,
                onSuccess = { withGot ->
                    try {
                        // The done flag is written first, so a throw in the later steps cannot
                        // cause a second report, and finally still clears the claim.
                        PreferencesUtils.putBoolean(context, reportedKey, true)
                        val report = withGot.map { it.copy(source = 1) }
                        val ids = report.mapNotNull { it.badgeId }.filter { it > 0 }
                        if (ids.isNotEmpty()) {
                            svc.reportNewBadgeStateShown(ids)
                        }
                        MedalBadgeLottieNavigation.postNavigateAfterReportSuccess(svc, context, report)
                    } finally {
                        reporting.set(false)
                    }
                },
                onError = { msg ->
                    XunLogUtil.e(TAG, "reportBadge browse: $msg")
                    reporting.set(false)
                }
            )
        }
    }
}
