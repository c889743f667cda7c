/*
 * Holds a payment-status response whose fields Gson matches by their SerializedName keys, covering
 * subscription, trial, payment, support and conversation-quota data. Integer fields carry the
 * codes defined in the companion object. resolveProCardState turns the userVip code into the
 * member card state, so callers can branch on that state instead of on raw numbers.
 */
package com.evdevan.module.member.bean

import com.google.gson.annotations.SerializedName

/**
 * 支付状态响应实体。
 */
data class PaymentStatusBean(
    @SerializedName("subscribeStatus")
    val subscribeStatus: Int,
    @SerializedName("subscribeType")
    val subscribeType: Int? = null,
    @SerializedName("expireTimestamp")
    val expireTimestamp: Long? = null,
    @SerializedName("autoRenew")
    val autoRenew: Boolean = false,
    @SerializedName("trialStatus")
    val trialStatus: Int? = null,
    @SerializedName("trialEndTimestamp")
    val trialEndTimestamp: Long? = null,
    @SerializedName("hasCoupon")
    val hasCoupon: Boolean = false,
    @SerializedName("hasAiFunction")
    val hasAiFunction: Boolean = false,
    @SerializedName("paymentType")
    val paymentType: Int = PAYMENT_TYPE_UNSUPPORTED,
    @SerializedName("supportEmail")
    val supportEmail: String? = null,
    @SerializedName("paymentUuid")
    val paymentUuid: String? = null,
    @SerializedName("productId")
    val productId: String? = null,
    @SerializedName("userVip")
    val userVip: Int = USER_VIP_FREE,
    @SerializedName("basePlanId")
    val basePlanId: String = "",
    @SerializedName("conversationsLimit")
    val conversationsLimit: Int = 0,
    @SerializedName("remaining")
    val remaining: Int = 0,
    @SerializedName("resetTime")
    val resetTime: Long = 0L,
    @SerializedName("trialDay")
    val trialDay: Int = 0
) {
    /**
     * Codes for the integer fields. The constructor defaults for userVip and paymentType refer to
     * USER_VIP_FREE and PAYMENT_TYPE_UNSUPPORTED.
     */
    companion object {
        const val USER_VIP_FREE = 0
        const val USER_VIP_PAID = 1
        const val USER_VIP_TRIAL = 2

        const val PAYMENT_TYPE_UNSUPPORTED = 0
        const val PAYMENT_TYPE_NATIVE = 1

        const val SUBSCRIBE_STATUS_ACTIVE = 1
        const val SUBSCRIBE_STATUS_INACTIVE = 2

        /**
         * The yearly code is 2 and the monthly code is 1, so these values do not follow
         * declaration order.
         */
        const val SUBSCRIBE_TYPE_YEARLY = 2
        const val SUBSCRIBE_TYPE_MONTHLY = 1

        /**
         * Trial status codes start at 1, so no trial state is coded as zero.
         */
        const val TRIAL_STATUS_NOT_USED = 1
        const val TRIAL_STATUS_ACTIVE = 2
        const val TRIAL_STATUS_USED = 3
    }

    /**
     * userVip 仅表达权益语义，不直接承载 UI 文案。
     */
    fun resolveProCardState(): MemberProCardState {
        // Only PAID (1) and TRIAL (2) get their own states. FREE (0), or an unlisted value such as
        // 5, falls through to GUEST.
        return when (userVip) {
            USER_VIP_PAID -> MemberProCardState.MEMBER
            USER_VIP_TRIAL -> MemberProCardState.TRIAL
            else -> MemberProCardState.GUEST
        }
    }
}
