package com.evdevan.xunoversea.mibrofit.base.service.provider

import android.content.Context
import androidx.fragment.app.Fragment
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel

/**
 * 首页浏览页勋章服务。
 */
interface IMedalHomeBadgeService {

    /**
     * 查询历史勋章是否为首次。
     *
     * @param onSuccess 成功回调
     * @param onError   失败回调
     */
    fun fetchHistoryBadgeIsFirst(
        onSuccess: (Int) -> Unit,
        onError: (String) -> Unit
    )

    /**
     * 为首页拉取新勋章。
     *
     * @param onSuccess 成功回调，携带新勋章列表
     * @param onError   失败回调
     */
    fun fetchNewBadgesForHome(
        onSuccess: (List<BadgeCardModel>) -> Unit,
        onError: (String) -> Unit
    )

    /**
     * 静默拉取待领取的新勋章（首页 Tab 可见时调用）。
     *
     * @param fragment   承载首页的 Fragment
     * @param onNewBadges 拉取到新勋章后回调
     */
    fun onHomeTabVisibleForFetchNewBadges(
        fragment: Fragment,
        onNewBadges: (List<BadgeCardModel>) -> Unit
    )

    /**
     * 浏览页勋章上报。
     *
     * @param type      REPORT_BADGE_TYPE_WATCH_FACE 或 REPORT_BADGE_TYPE_BROWSE_PAGE
     * @param onSuccess 成功回调，携带勋章列表
     * @param onError   失败回调
     */
    fun reportBadge(
        type: Int,
        onSuccess: ((List<BadgeCardModel>) -> Unit)?,
        onError: ((String) -> Unit)?
    )

    /**
     * 表盘安装成功后上报。
     */
    fun reportAfterDialInstallSuccess(context: Context)

    /**
     * 首页底部 Tab 被访问时处理浏览页勋章。
     *
     * @param context             上下文
     * @param mainTabPosition     底部 Tab 索引
     */
    fun onMainTabVisitedForBrowsePageBadge(
        context: Context,
        mainTabPosition: Int
    )

    /**
     * 跳转到新勋章动画页。
     */
    fun navigateToNewBadgeLottie(context: Context, badgeCards: List<BadgeCardModel>, newBadgeGroupId: Int? = null)

    /**
     * 分享上报返回新勋章后的处理。
     */
    fun onShareReportReturnedNewBadges(
        context: Context,
        newBadges: List<BadgeCardModel>
    )

    /**
     * 上报新勋章已展示。
     */
    fun reportNewBadgeStateShown(badgeIds: List<Int>)

    /**
     * These are the accepted values for the type argument of reportBadge. Both of its callbacks
     * are nullable, so a caller may send the report and ignore the result.
     */
    companion object {

        // Keep these codes distinct and unchanged, because reportBadge callers pass them as raw
        // Ints.
        const val REPORT_BADGE_TYPE_WATCH_FACE = 1
        const val REPORT_BADGE_TYPE_BROWSE_PAGE = 2
    }
}
