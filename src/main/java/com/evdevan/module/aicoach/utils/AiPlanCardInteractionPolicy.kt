/*
 * Decides whether a plan card should be greyed out, either because its message is at least 24
 * hours old or because its metadata carries a persisted grey flag.
 */
package com.evdevan.module.aicoach.utils

import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.concurrent.TimeUnit

/**
 * 方案卡片置灰策略：
 * 1) 消息超过 24 小时
 * 2) 已持久化置灰标记
 */
object AiPlanCardInteractionPolicy {

    //24小时过期
    private val ttlMillis: Long = TimeUnit.HOURS.toMillis(24)

    fun isPlanCardExpired24h(message: AIChatMessage, nowMillis: Long = System.currentTimeMillis()): Boolean {
        XunLogUtil.e("AiPlanCardInteractionPolicy","nowMillis=$nowMillis"+" "+" message.timestamp=${message.timestamp}"+" ttlMillis=${ttlMillis}")
        // The timestamp must be in epoch milliseconds like nowMillis; a message stamped 0 expires
        // at exactly 86,400,000.
        return nowMillis >= message.timestamp + ttlMillis
    }

    fun isPlanCardGrayPersisted(message: AIChatMessage): Boolean {
        // Null metadata or a null flag counts as not greyed.
        return message.opaqueMetadata?.planCardGrayPersisted == true
    }
}
