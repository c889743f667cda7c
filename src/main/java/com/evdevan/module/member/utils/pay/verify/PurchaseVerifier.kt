/*
 * Verifies a Google in-app purchase with the server, asks Google Play to acknowledge it, and then
 * closes the pay session. verifyAndAcknowledgeIfNeeded takes one of three paths. An already
 * acknowledged purchase ends the flow as a success. A purchase whose product id can't be resolved
 * ends it as a failure. Any other purchase is sent to PaymentRepository.verify on a background
 * coroutine. Each path clears the pending product on the IO scope, then on the main thread calls
 * PaySession.onPurchaseFlowEnded before notifyFlowFinished.
 */
package com.evdevan.module.member.utils.pay.verify

import com.evdevan.module.member.data.PaymentRepository
import com.evdevan.module.member.utils.pay.bootstrap.PayBootstrap
import com.evdevan.module.member.utils.pay.session.PaySession
import com.evdevan.module.member.utils.pay.session.PurchaseContext
import com.evdevan.module.member.utils.pay.status.PaymentStatusManager
import com.evdevan.module.pay.google.GoogleIapPay
import com.evdevan.module.pay.google.GoogleIapPurchaseInfo
import com.evdevan.module.pay.google.GoogleIapResult
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * Google IAP 购买的服务端验签 + Ack（内部使用）。
 */
internal object PurchaseVerifier {
    private const val TAG = "[Member/MemberPurchaseVerifier]"
    /**
     * SupervisorJob keeps one failed launch from cancelling the whole scope, so later purchases
     * can still start coroutines here; nothing in this object ever cancels the scope.
     */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    fun verifyAndAcknowledgeIfNeeded(purchase: GoogleIapPurchaseInfo) {
        // An acknowledged purchase is reported with the same "verify_success" message as a
        // server-verified one, without calling the server again.
        if (purchase.isAcknowledged) {
            XunLogUtil.e(TAG, "[MemberPay] purchase already acknowledged, orderId=${purchase.orderId}")
            ioScope.launch {
                PurchaseContext.clearPendingProduct()
                withContext(Dispatchers.Main) {
                    PaySession.onPurchaseFlowEnded()
                    PaySession.notifyFlowFinished(
                        success = true,
                        message = "verify_success",
                    )
                }
            }
            return
        }

        val productId = PurchaseContext.resolveProductId(purchase)
        // A null or blank id stops the flow before any network call and reports failure with the
        // message "productId unresolved".
        if (productId.isNullOrBlank()) {
            XunLogUtil.e(
                TAG,
                "[MemberPay] productId unresolved, orderId=${purchase.orderId}, " +
                    "productIds=${purchase.productIds}, basePlanId=${purchase.basePlanId.orEmpty()}",
            )
            ioScope.launch {
                PurchaseContext.clearPendingProduct()
                withContext(Dispatchers.Main) {
                    PaySession.onPurchaseFlowEnded()
                    PaySession.notifyFlowFinished(
                        success = false,
                        message = "productId unresolved",
                    )
                }
            }
            return
        }

        ioScope.launch {
            // Any exception thrown by verify lands in onFailure, whose message becomes the reason
            // passed to listeners, falling back to "verify failed" when the exception has no
            // message.
            runCatching {
                PaymentRepository.verify(
                    channel = 1,
                    productId = productId,
                    receiptData = purchase.purchaseToken,
                )
            }.onSuccess {
                XunLogUtil.e(TAG, "[MemberPay] server verify success, orderId=${purchase.orderId}")
                // Acknowledgement only starts here; its result arrives in a callback that just
                // logs it, so a failed ack does not change the success reported below.
                acknowledgeAfterServerVerified(purchaseToken = purchase.purchaseToken)
                PurchaseContext.clearPendingProduct()
                withContext(Dispatchers.Main) {
                    PaySession.onPurchaseFlowEnded()
                    // The membership status refresh is skipped when PayBootstrap has no
                    // application context.
                    PayBootstrap.applicationContextOrNull()?.let { app ->
                        PaymentStatusManager.refresh(app, false)
                    }
                    PaySession.notifyFlowFinished(
                        success = true,
                        message = "verify_success",
                    )
                }
            }.onFailure { throwable ->
                val reason = throwable.message ?: "verify failed"
                XunLogUtil.e(TAG, "[MemberPay] server verify failed, orderId=${purchase.orderId}, $reason")
                PurchaseContext.clearPendingProduct()
                withContext(Dispatchers.Main) {
                    PaySession.onPurchaseFlowEnded()
                    PaySession.notifyFlowFinished(
                        success = false,
                        message = reason,
                    )
                }
            }
        }
    }

    fun acknowledgeAfterServerVerified(purchaseToken: String) {
        // A blank token throws IllegalArgumentException before Google Play is contacted; otherwise
        // the caller gets no result back, because the outcome is only logged.
        require(purchaseToken.isNotBlank()) { "purchaseToken is blank" }
        GoogleIapPay.acknowledgePurchase(purchaseToken) { ackResult ->
            when (ackResult) {
                is GoogleIapResult.Success -> {
                    XunLogUtil.e(TAG, "[MemberPay] acknowledgePurchase success")
                }
                is GoogleIapResult.Failure -> {
                    XunLogUtil.e(TAG, "[MemberPay] acknowledgePurchase failed, error=${ackResult.error}")
                }
            }
        }
    }
}
