/*
 * Fetches new badges when the home tab becomes visible, marks their ids as shown, then hands the
 * full list to the caller. Requests are throttled by one process-wide timestamp under a lock. The
 * timestamp is set before the request is sent, so a failed fetch still blocks another try for the
 * whole interval.
 */
package com.evdevan.module.medal.helper

import androidx.fragment.app.Fragment
import com.therouter.TheRouter
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel
import com.evdevan.xunoversea.mibrofit.base.service.provider.IMedalHomeBadgeService
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * 首页可见时拉取新徽章列表：
 * - 使用 [TheRouter] 的 [IMedalHomeBadgeService]；
 * - 同一进程内固定间隔内仅发起一次（本地做防抖）。
 */
object HomeFetchNewBadgeHelper {
    private const val TAG = "HomeFetchNewBadge"

    /**
     * 为 true 时，两次拉取新徽章的实际请求间隔不小于 [HOME_NEW_BADGE_DEBOUNCE_MS]（5 分钟）；
     * 首页曝光时刷新请求仅在此间隔之后触发一次，避免频繁打接口。
     */
    private const val ENFORCE_HOME_NEW_BADGE_DEBOUNCE = true

    /** 首页拉取新徽章的防抖间隔（毫秒）：5 分钟 = 5 * 60_000 */
    private const val HOME_NEW_BADGE_DEBOUNCE_MS = 5 * 60_000L

    private val debounceLock = Any()

    private var lastHomeNewBadgeFetchMs: Long = 0L

    /**
     * 主页可见时拉取新徽章列表，上报已展示状态后回调给调用方。
     */
    fun onHomeTabVisible(
        fragment: Fragment,
        onNewBadges: (List<BadgeCardModel>) -> Unit,
    ) {
        // These checks run before the debounce, so calls for a detached, hidden or view-less
        // fragment don't use up the interval.
        if (!fragment.isAdded || fragment.isHidden || fragment.view == null) return
        val svc = TheRouter.get(IMedalHomeBadgeService::class.java) ?: run {
            XunLogUtil.e(TAG, "IMedalHomeBadgeService not registered")
            return
        }
        if (ENFORCE_HOME_NEW_BADGE_DEBOUNCE) {
            val now = System.currentTimeMillis()
            // Reading and updating the timestamp under one lock stops two threads that see the
            // same old value from both sending a request.
            synchronized(debounceLock) {
                val last = lastHomeNewBadgeFetchMs
                // Zero means no fetch yet in this process. With last = 1_000_000 and now =
                // 1_299_999, the gap 299_999 < 300_000 returns. At now = 1_300_000 the request
                // goes ahead.
                if (last != 0L && now - last < HOME_NEW_BADGE_DEBOUNCE_MS) return
                lastHomeNewBadgeFetchMs = now
            }
        }
        svc.fetchNewBadgesForHome(
            onSuccess = { badges ->
                val ids = badges.mapNotNull { it.badgeId }.filter { it > 0 }
                if (ids.isNotEmpty()) {
                    // onNewBadges still receives badges whose ids were filtered out here.
                    svc.reportNewBadgeStateShown(ids)
                }
                onNewBadges(badges)
            },
            onError = { msg ->
                if (fragment.isAdded && !fragment.isHidden) {
                    XunLogUtil.e(TAG, "fetchNewBadgesForHome error: $msg")
                }
            }
        )
    }
}
