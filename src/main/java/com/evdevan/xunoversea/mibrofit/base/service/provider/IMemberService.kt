/*
 * Declares membership operations: prompting a coupon, the Pro check behind AI features, and
 * refreshing payment status. The companion holds the extra key and labels for where a paywall was
 * opened.
 */
package com.evdevan.xunoversea.mibrofit.base.service.provider

import android.content.Context

interface IMemberService {

    fun tryShowBindCouponIfNeeded(context: Context)

    /**
     * 查询是否为Pro会员
     */
    fun hasAiFunction(): Boolean

    /**
     * 请求会员状态并判断是否弹出付费页
     * @param context Context 用于弹出付费页
     * */
    fun refreshPaymentStatus(context: Context)

    companion object {
        const val EXTRA_PAYWALL_SOURCE = "paywall_source"

        // 来源：
        const val SOURCE_MEMBER_CENTER = "member_center" // 会员中心
        const val SOURCE_BLOCKED_INTENT = "blocked_intent"// 被系统挂起
        const val SOURCE_QUOTA_UPGRADE = "quota_upgrade"// 额度不足升级
        const val SOURCE_COACH_CHANGE = "coach_change"// 换教练
        // A bracketed tag string, separate from the paywall source labels above.
        const val PAY_FLAG = "[MemberPay]"
    }
}
