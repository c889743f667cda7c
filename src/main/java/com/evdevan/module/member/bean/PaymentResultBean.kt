/*
 * Gson model of a subscription result; only subscribeStatus is required, and autoRenew defaults to
 * false while the other fields default to null.
 */
package com.evdevan.module.member.bean

import com.google.gson.annotations.SerializedName

data class PaymentResultBean(
    @SerializedName("subscribeStatus")
    val subscribeStatus: Int,  // 订阅状态 1:已订阅
    @SerializedName("subscribeType")
    val subscribeType: String? = null,  // 订阅类型
    @SerializedName("expireTimestamp")
    val expireTimestamp: Long? = null,  // 订阅到期时间戳
    @SerializedName("autoRenew")
    val autoRenew: Boolean = false,  // 是否自动续费
    @SerializedName("trialStatus")
    val trialStatus: Int? = null,  // 体验状态
    @SerializedName("trialEndTimestamp")
    val trialEndTimestamp: Long? = null,  // 体验结束时间戳
) {
    /**
     * Only status 1 counts as subscribed, so 0, 2 or any other value returns false.
     */
    fun isSubscribed(): Boolean = subscribeStatus == 1
}
