/*
 * Holds one purchase's fields without the SDK type; isPurchased compares the stored state with the
 * PURCHASED constant.
 */
package com.evdevan.module.pay.google

import com.android.billingclient.api.Purchase

/**
 * 自定义购买记录信息类
 */
data class GoogleIapPurchaseInfo(
    val orderId: String?,
    val productIds: List<String>,
    val purchaseToken: String,
    val purchaseState: Int,
    val isAcknowledged: Boolean,
    val isAutoRenewing: Boolean?,
    /** 订阅 base plan ID（从 purchase.originalJson 中解析） */
    val basePlanId: String? = null
) {
    /**
     * A pending or any other non-PURCHASED state gives false, so those purchases read as not
     * purchased.
     */
    val isPurchased: Boolean get() = purchaseState == Purchase.PurchaseState.PURCHASED

    /**
     * Lists all seven fields, including the full purchase token.
     */
    override fun toString(): String =
        "GoogleIapPurchaseInfo(orderId=$orderId, productIds=$productIds, purchaseToken=${purchaseToken}, " +
            "purchaseState=$purchaseState, isAcknowledged=$isAcknowledged, " +
            "isAutoRenewing=$isAutoRenewing, basePlanId=$basePlanId)"
}
