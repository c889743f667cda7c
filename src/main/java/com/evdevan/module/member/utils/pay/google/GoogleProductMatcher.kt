/*
 * Links a Google purchase to a backend product using the purchase's first product id and its
 * trimmed basePlanId. It returns null if either value is missing or blank, or if no product
 * matches.
 */
package com.evdevan.module.member.utils.pay.google

import com.evdevan.module.member.bean.ProductBean
import com.evdevan.module.member.utils.resolvedBasePlanId
import com.evdevan.module.pay.google.GoogleIapPurchaseInfo

/**
 * Google Play 购买记录到后台商品的匹配器。
 */
object GoogleProductMatcher {
    fun matchBackendProduct(
        products: List<ProductBean>,
        purchase: GoogleIapPurchaseInfo
    ): ProductBean? {
        val productId = purchase.productIds.firstOrNull() ?: return null
        val basePlanId = purchase.basePlanId?.trim()?.takeIf { it.isNotEmpty() } ?: return null
        // When several products share the same id and base plan, the first one in list order wins.
        return products.firstOrNull {
            it.productId == productId && it.resolvedBasePlanId() == basePlanId
        }
    }
}
