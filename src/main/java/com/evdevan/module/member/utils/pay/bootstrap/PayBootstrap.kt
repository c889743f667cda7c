/*
 * Connects the member payment flow to GoogleIapPay at startup. ensureInit may be called many
 * times, and each call refreshes the cached application context and calls GoogleIapPay.init. Only
 * the first call registers the purchase-update listener. That first call also runs a one-time
 * recovery that connects, queries subscriptions and re-dispatches the purchased but unacknowledged
 * ones. Live updates and recovered purchases both pass through dispatchPurchaseForVerification to
 * PurchaseVerifier. Failures and empty updates end the flow through PaySession and
 * PurchaseContext.
 */
package com.evdevan.module.member.utils.pay.bootstrap

import android.content.Context
import com.evdevan.module.member.utils.pay.session.PaySession
import com.evdevan.module.member.utils.pay.session.PurchaseContext
import com.evdevan.module.member.utils.pay.verify.PurchaseVerifier
import com.evdevan.module.pay.google.GoogleIapPay
import com.evdevan.module.pay.google.GoogleIapProductType
import com.evdevan.module.pay.google.GoogleIapPurchaseInfo
import com.evdevan.module.pay.google.GoogleIapPurchasesUpdatedListener
import com.evdevan.module.pay.google.GoogleIapResult
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.jvm.JvmStatic

/**
 * 支付启动期装配：缓存 ApplicationContext、确保 [GoogleIapPay] 初始化、注册监听、补处理待验单。
 */
object PayBootstrap {

    private const val TAG = "[Member/MemberPayBootstrap]"

    /**
     * Holds the application context rather than the caller's, so an Activity passed in is not
     * retained; volatile makes the latest write visible to applicationContextOrNull on other
     * threads.
     */
    @Volatile
    private var applicationContext: Context? = null

    private val initialized = AtomicBoolean(false)

    /**
     * 确保 Google IAP 已初始化，并设置订单更新监听与待验单补偿。
     */
    @JvmStatic
    fun ensureInit(context: Context) {
        applicationContext = context.applicationContext
        // Only the one caller that flips the flag from false to true gets isFirst true; concurrent
        // or later calls get false and stop right after init.
        val isFirst = initialized.compareAndSet(false, true)
        GoogleIapPay.init(context)
        if (!isFirst) {
            XunLogUtil.e(
                TAG,
                "[MemberPay] ensureInit 已初始化，跳过监听注册与补漏单"
            )
            return
        }
        // The listener is set before the recovery query starts, so purchase updates are handled
        // from that point on.
        GoogleIapPay.setPurchasesUpdatedListener(GoogleIapPurchasesUpdatedListener { result ->
            onPurchasesUpdated(result)
        })
        XunLogUtil.e(
            TAG,
            "[MemberPay] GoogleIapPay 首次初始化完成 查本地未 acknowledge 的订阅，" +
                "补验单（支付成功但进程杀掉 / 验单失败等漏单）"
        )

        restorePendingSubscriptions()
    }

    /**
     * 处理 Google 推送的购买更新：已购记录交给 [PurchaseVerifier] 验单，失败时结束支付流程。
     */
    private fun onPurchasesUpdated(result: GoogleIapResult<List<GoogleIapPurchaseInfo>>) {
        when (result) {
            is GoogleIapResult.Success -> {
                for (p in result.data) {
                    // Entries whose isPurchased is false are skipped without verification.
                    if (p.isPurchased) {
                        dispatchPurchaseForVerification(p, "purchasesUpdated")
                    }
                }
                // Only an empty list ends the flow here; for example, a list holding one entry
                // that is not purchased dispatches nothing and leaves the session open.
                if (result.data.isEmpty()) {
                    PaySession.onPurchaseFlowEnded()
                }
            }

            is GoogleIapResult.Failure -> {
                XunLogUtil.e(
                    TAG,
                    "[MemberPay] onPurchasesUpdated failed, error=${result.error}"
                )
                // Cancels and generic errors both end the flow and clear the pending product
                // before reporting failure; already-owned goes to abortAlreadyOwned instead, with
                // no verification or restore.
                if (result.error.isUserCanceled) {
                    PaySession.onPurchaseFlowEnded()
                    PurchaseContext.clearPendingProduct()
                    PaySession.notifyFlowFinished(success = false, message = "user_canceled")
                } else if (result.error.isItemAlreadyOwned) {
                    PaySession.abortAlreadyOwned(
                        "purchasesUpdated 回调 ITEM_ALREADY_OWNED, 弹绑定提示, 跳过验单/恢复"
                    )
                } else {
                    PaySession.onPurchaseFlowEnded()
                    PurchaseContext.clearPendingProduct()
                    // A null debugMessage is reported as "purchase failed".
                    PaySession.notifyFlowFinished(success = false, message = result.error.debugMessage ?: "purchase failed")
                }
            }
        }
    }

    /**
     * 连接 Billing 后拉取 SUBS 列表，对未 acknowledge 且已购的记录重新触发验单
     */
    private fun restorePendingSubscriptions() {
        // Connection and query both report through callbacks; a failure at either step is only
        // logged, and because the init flag is already set, later ensureInit calls do not retry
        // this recovery.
        GoogleIapPay.connect { connectResult ->
            when (connectResult) {
                is GoogleIapResult.Success -> {
                    XunLogUtil.e(TAG, "[MemberPay] GoogleIapPay.connect成功 ")
                    GoogleIapPay.queryPurchases(
                        productType = GoogleIapProductType.SUBS,
                        callback = { queryResult ->
                            when (queryResult) {
                                is GoogleIapResult.Success -> {
                                    // For example, three returned subscriptions give count=1 when
                                    // one is acknowledged, one is purchased but unacknowledged and
                                    // one is not purchased.
                                    val pending = queryResult.data.filter { it.isPurchased && !it.isAcknowledged }
                                    XunLogUtil.e(TAG, "[MemberPay] restorePendingSubscriptions count=${pending.size}")
                                    pending.forEach { purchase ->
                                        dispatchPurchaseForVerification(purchase, "queryPurchases")
                                    }
                                }

                                is GoogleIapResult.Failure -> {

                                    XunLogUtil.e(
                                        TAG,
                                        "[MemberPay] queryPurchases failed, error=${queryResult.error}"
                                    )
                                }
                            }
                        }
                    )
                }

                is GoogleIapResult.Failure -> {

                    XunLogUtil.e(
                        TAG,
                        "[MemberPay] GoogleIapPay.connect, error=${connectResult.error}"
                    )
                }
            }
        }
    }

    private fun dispatchPurchaseForVerification(
        purchase: GoogleIapPurchaseInfo,
        source: String
    ) {
        val orderId = purchase.orderId
        val productIds = purchase.productIds
        val acknowledged = purchase.isAcknowledged
        XunLogUtil.e(
            TAG,
            "[MemberPay] dispatchPurchaseForVerification source=$source, orderId=$orderId, productIds=$productIds, acknowledged=$acknowledged"
        )
        // The source label only reaches the log; both callers end in the same verifier call.
        PurchaseVerifier.verifyAndAcknowledgeIfNeeded(purchase)
    }

    /** 读取 [ensureInit] 缓存的 ApplicationContext，未初始化时为 null。 */
    internal fun applicationContextOrNull(): Context? = applicationContext
}
