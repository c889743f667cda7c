package com.evdevan.module.pay.google

import com.android.billingclient.api.ProductDetails

/**
 * 自定义商品信息类，隔离底层 SDK 实体
 */
data class GoogleIapProductInfo(
    val productId: String,
    val title: String,
    val description: String,
    val formattedPrice: String,
    val priceAmountMicros: Long,
    val priceCurrencyCode: String,
    val productType: GoogleIapProductType,
    /** Base Plan ID */
    val basePlanId: String? = null,
    /** Offer ID */
    val offerId: String? = null,
    /** 该订阅方案是否带免费试用阶段 */
    val hasFreeTrialPhase: Boolean = false,
    internal val productDetails: ProductDetails,
    val offerToken: String?
)
