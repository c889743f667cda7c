/*
 * Declares share reporting. The share type comes from the companion constants, and any new badges
 * are handed back through an optional callback.
 */
package com.evdevan.xunoversea.mibrofit.base.service.provider

import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel

interface ISportShareReportService {

    /**
     * 上报分享类型
     * @param type 分享类型
     * @param fromPush 是否推送触发
     * @param onNewBadges 如果有新勋章，返回新获得的勋章
     */
    fun reportShare(type: String,
                    fromPush: Boolean,
                    onNewBadges: ((List<BadgeCardModel>) -> Unit)? = null)

    /**
     * Share type strings to pass as the type argument of reportShare.
     */
    companion object {

        /**
         * 上报类型—运动
         */
        const val TYPE_MOVEMENT = "movement"

        /**
         * 上报类型—健康圈
         */
        const val TYPE_HEALTH_CIRCLE = "healthCircle"

        /**
         * 上报类型—勋章
         */
        const val TYPE_MEDAL = "medal"
    }
}
