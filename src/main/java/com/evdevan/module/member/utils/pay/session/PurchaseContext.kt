/*
 * Holds the product the user last chose to buy and uses it to identify an incoming purchase. When
 * nothing is remembered, it falls back to matching the purchase against the backend catalog cached
 * in PaymentStateHolder.
 */
package com.evdevan.module.member.utils.pay.session

import com.evdevan.module.member.bean.ProductBean
import com.evdevan.module.member.utils.pay.google.GoogleProductMatcher
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder
import com.evdevan.module.pay.google.GoogleIapPurchaseInfo

/**
 * 记录当前发起购买的商品。
 */
object PurchaseContext {
    @Volatile
    private var pendingProduct: ProductBean? = null

    fun rememberProduct(product: ProductBean) {
        pendingProduct = product
    }

    fun clearPendingProduct() {
        pendingProduct = null
    }

    /**
     * 根据当前购买上下文或商品列表尝试解析商品 ID。
     */
    fun resolveProductId(purchase: GoogleIapPurchaseInfo): String? =
        resolveProduct(purchase)?.productId

    /**
     * 根据当前购买上下文或商品列表尝试解析后端商品对象。
     */
    fun resolveProduct(purchase: GoogleIapPurchaseInfo): ProductBean? {
        // Reading into a local keeps a concurrent clearPendingProduct from nulling the value
        // between the check and the return. A remembered product wins even if the purchase is for
        // another item.
        val current = pendingProduct
        if (current != null) {
            return current
        }
        return GoogleProductMatcher.matchBackendProduct(
            PaymentStateHolder.allProducts,
            purchase,
        )
    }
}
