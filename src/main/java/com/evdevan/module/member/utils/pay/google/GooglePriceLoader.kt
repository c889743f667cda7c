/*
 * Fetches Google Play subscription prices for the backend catalog and caches them in
 * PaymentStateHolder as two maps keyed by the backend product key: display offers and base offers.
 * loadCatalogPrices gathers the Google product ids and stops early if there are none or the cache
 * is already ready. Otherwise it marks the state as loading, runs one batch query through
 * queryProductDetails, pairs each backend product with its offers in buildOfferMaps, and then
 * caches the maps or records a failure. It must be called from a coroutine, because the query
 * suspends until the IAP callback fires.
 */
package com.evdevan.module.member.utils.pay.google

import android.content.Context

import com.evdevan.module.member.bean.ProductBean
import com.evdevan.module.member.utils.GoogleOfferMatcher
import com.evdevan.module.member.utils.MemberGoogleProductKey
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder
import com.evdevan.module.pay.google.GoogleIapPay
import com.evdevan.module.pay.google.GoogleIapProductInfo
import com.evdevan.module.pay.google.GoogleIapProductType
import com.evdevan.module.pay.google.GoogleIapResult
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.LinkedHashMap

/**
 * [PaymentStateHolder] 规则：
 * 1) 已初始化成功时直接复用，不重复请求。
 * 2) 未就绪时发起一次批量查询。
 */
object GooglePriceLoader {

    private const val TAG = "[Member/MemberGooglePriceLoader]"

    /**
     * Google 展示 offer 与原价 offer 的映射，key 为后端商品 key。
     */
    private data class GoogleOfferMaps(
        @JvmSuppressWildcards
        val displayMap: Map<String, GoogleIapProductInfo>,
        @JvmSuppressWildcards
        val baseMap: Map<String, GoogleIapProductInfo>
    )

    /**
     * Loads two layers of data:
     * 1. backend product catalog from [PaymentStateHolder.allProducts]
     * 2. Google display/base product attributes cached in [PaymentStateHolder]
     */
    suspend fun loadCatalogPrices(context: Context): Result<Unit> {
        // 没有可用 productIds 时直接失败，避免后续无效查询。
        val products = PaymentStateHolder.allProducts
        val productIds = PaymentStateHolder.collectGoogleProductIds()
        /**
         * This check runs before the readiness check, so an empty id list marks the state failed
         * and returns a failure even when a ready cache already exists.
         */
        if (productIds.isEmpty()) {
            val error = IllegalStateException("google productIds empty")
            XunLogUtil.e(TAG, "[MemberPay] 加载目录价跳过, google productIds 为空")
            PaymentStateHolder.markGooglePriceFailed()
            return Result.failure(error)
        }

        // 已就绪时直接复用缓存，避免重复请求 Google。
        if (PaymentStateHolder.isGooglePriceReady()) {
            XunLogUtil.e(TAG, "[MemberPay] 加载目录价跳过, 已有就绪缓存, productIds=$productIds")
            return Result.success(Unit)
        }

        // 标记价格加载中。
        PaymentStateHolder.markGooglePriceLoading()

        // IAP 批量查询目录价格。
        val productsResult = queryProductDetails(productIds)

        // 查询成功后，将结果映射到缓存。
        productsResult.onSuccess { productInfos ->
            val maps = buildOfferMaps(products, productInfos)
            if (maps.displayMap.isEmpty()) {
                val error = IllegalStateException("google products missing, ids=$productIds")
                XunLogUtil.e(TAG, "[MemberPay] 加载目录价结果为空, productIds=$productIds")
                PaymentStateHolder.markGooglePriceFailed()
                return Result.failure(error)
            }
            // Both maps are written together. The base map can hold keys that the display map
            // lacks, and the reverse is also possible.
            PaymentStateHolder.cacheGoogleProducts(maps.displayMap, maps.baseMap)
            XunLogUtil.e(
                TAG,
                "[MemberPay] 加载目录价成功, display=${maps.displayMap.size}, base=${maps.baseMap.size}"
            )
        }.onFailure { error ->
            // 查询失败时写入失败态。
            XunLogUtil.e(TAG, "[MemberPay] 加载目录价失败, error=${error.message}")
            PaymentStateHolder.markGooglePriceFailed()
        }
        /**
         * The product list is mapped to Unit and any query exception passes through unchanged.
         */
        return productsResult.map { }
    }

    private fun buildOfferMaps(
        backendProducts: List<ProductBean>,
        offers: List<GoogleIapProductInfo>
    ): GoogleOfferMaps {
        // LinkedHashMap keeps the backend catalog order. If two products resolve to the same key,
        // the later product's offer replaces the earlier one.
        val displayMap = LinkedHashMap<String, GoogleIapProductInfo>()
        val baseMap = LinkedHashMap<String, GoogleIapProductInfo>()

        backendProducts.forEach { product ->
            val key = MemberGoogleProductKey.from(product)
            // Products without a key are left out of both maps entirely.
            if (key == null) {
                XunLogUtil.e(
                    TAG,
                    "[MemberPay] 跳过无 basePlanId 的商品, productId=${product.productId}"
                )
                return@forEach
            }

            // The display and base lookups are independent. For example, if product A matches both
            // offers and product B matches only a base offer, the display map has 1 entry and the
            // base map has 2.
            val displayOffer = GoogleOfferMatcher.matchDisplayOffer(product, offers)
            if (displayOffer == null) {
                XunLogUtil.e(
                    TAG,
                    "[MemberPay] 未匹配到 Google 展示 offer, productId=${product.productId}, basePlanId=${product.basePlanId}"
                )
            } else {
                displayMap[key] = displayOffer
            }

            val baseOffer = GoogleOfferMatcher.matchBaseOffer(product, offers)
            if (baseOffer == null) {
                XunLogUtil.e(
                    TAG,
                    "[MemberPay] 未匹配到 Google 原价 offer, productId=${product.productId}, basePlanId=${product.basePlanId}"
                )
            } else {
                baseMap[key] = baseOffer
            }
        }

        return GoogleOfferMaps(displayMap, baseMap)
    }

    /**
     * 批量查询 Google Play 订阅商品详情，保持 IAP 结果语义。
     */
    private suspend fun queryProductDetails(
        productIds: List<String>
    ): Result<List<GoogleIapProductInfo>> {
        // 入口日志便于排查查询触发原因。
        XunLogUtil.e(TAG, "[MemberPay] 批量查询 Google 订阅商品详情, productIds=$productIds")

        // 调用 IAP 查询并映射结果语义。
        return when (
            val result = GoogleIapPay.queryProductDetailsAwait(
                productIds,
                GoogleIapProductType.SUBS
            )
        ) {
            is GoogleIapResult.Success -> Result.success(result.data)
            is GoogleIapResult.Failure -> {
                // 提取错误描述用于调试与错误回传。
                val message = result.error.debugMessage.ifBlank { "query product failed" }
                // A blank debug message is replaced with a fixed text, so the exception message is
                // never blank.
                Result.failure(IllegalStateException(message))
            }
        }
    }

}
