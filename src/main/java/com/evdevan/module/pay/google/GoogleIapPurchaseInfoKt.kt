/*
 * Turns a billing Purchase into GoogleIapPurchaseInfo by copying its fields and reading basePlanId
 * from the purchase's raw JSON, then logs which source the value came from.
 */
@file:JvmName("GoogleIapPurchaseInfoKt")

package com.evdevan.module.pay.google

import com.android.billingclient.api.Purchase
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import org.json.JSONObject

private const val TAG = "[GoogleIapPay]"

/**
 * 将 [Purchase] 转为自定义购买记录，从 [Purchase.getOriginalJson] 中解析 basePlanId。
 * 优先读顶层 "basePlanId"，否则尝试 "lineItems"[0] 中的 "basePlanId"。
 */
internal fun Purchase.toGoogleIapPurchaseInfo(): GoogleIapPurchaseInfo =
    GoogleIapPurchaseInfo(
        orderId = orderId,
        productIds = products,
        purchaseToken = purchaseToken,
        purchaseState = purchaseState,
        isAcknowledged = isAcknowledged,
        isAutoRenewing = isAutoRenewing,
        basePlanId = parsePurchaseBasePlanId(originalJson)
    )

/**
 * Returns null when the JSON fails to parse or when neither place holds a non-blank basePlanId; a
 * top-level value wins over the first line item's value.
 */
private fun parsePurchaseBasePlanId(originalJson: String): String? {
    val json = runCatching { JSONObject(originalJson) }.getOrNull()
    // optString gives an empty string for a missing key, so takeIf turns a blank value into null
    // and lets the elvis below fall through to the line item.
    val topLevel = json?.optString("basePlanId")?.takeIf { it.isNotBlank() }
    val lineItems = json?.optJSONArray("lineItems")
    val firstItem = lineItems?.optJSONObject(0)
    val lineItemLevel = firstItem?.optString("basePlanId")?.takeIf { it.isNotBlank() }
    val basePlanId = topLevel ?: lineItemLevel
    XunLogUtil.e(
        TAG,
        "[MemberPay] 解析购买 basePlanId=$basePlanId, 顶层=${topLevel ?: "无"}, lineItems[0]=${lineItemLevel ?: "无"}"
    )
    return basePlanId
}
