/*
 * Turns the callback-based GoogleIapPay.queryProductDetails into a suspend call that returns the
 * callback's GoogleIapResult unchanged, with no mapping to Result.
 */
@file:JvmName("GooglePriceLoaderKt")

package com.evdevan.module.member.utils.pay.google

import com.evdevan.module.pay.google.GoogleIapPay
import com.evdevan.module.pay.google.GoogleIapProductInfo
import com.evdevan.module.pay.google.GoogleIapProductType
import com.evdevan.module.pay.google.GoogleIapResult

import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 将 GoogleIapPay 的查询回调转换为协程结果（保持原语义）。
 */
internal suspend fun GoogleIapPay.queryProductDetailsAwait(
    productIds: List<String>,
    productType: GoogleIapProductType
): GoogleIapResult<List<GoogleIapProductInfo>> =
    suspendCancellableCoroutine { continuation ->
        GoogleIapPay.queryProductDetails(
            productIds = productIds,
            productType = productType
        ) { result ->
            if (continuation.isActive) {
                // If the coroutine was cancelled while the query was still pending, the late
                // callback is ignored instead of resuming a finished continuation.
                continuation.resume(result)
            }
        }
    }
