/*
 * Runs the Google Play subscription purchase and restore flows for member plans and reports their
 * progress to registered listeners on the main thread. A purchase goes from startSubscribe through
 * startPurchase, which loads the catalog and resolves the product and payment UUID. queryAndLaunch
 * then matches a Google offer, and launchBillingFlow checks for an owned subscription, asking the
 * backend when needed, before doLaunchBillingFlow opens billing. A restore goes from
 * resumePurchase to backend products, a billing connection and queryPurchasesForRestore, which
 * restores each owned purchase through the backend. Two volatile flags guard against overlapping
 * flows: purchasing is cleared only by abortPurchase or onPurchaseFlowEnded, and restoring only by
 * notifyRestoreFinished.
 */
package com.evdevan.module.member.utils.pay.session

import android.app.Activity
import android.content.Context
import android.os.Looper
import com.evdevan.model_network.okhttputils.utils.NetworkUtils
import com.evdevan.module.member.bean.MemberPlan
import com.evdevan.module.member.bean.ProductBean
import com.evdevan.module.member.data.MemberPaymentException
import com.evdevan.module.member.data.PaymentRepository
import com.evdevan.module.member.data.resolvePlan
import com.evdevan.module.member.utils.GoogleOfferMatcher
import com.evdevan.module.member.utils.pay.bootstrap.PayBootstrap
import com.evdevan.module.member.utils.pay.google.GoogleProductMatcher
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder
import com.evdevan.module.member.utils.pay.status.PaymentStatusManager
import com.evdevan.module.member.utils.pay.verify.PurchaseVerifier
import com.evdevan.module.pay.google.GoogleIapError
import com.evdevan.module.pay.google.GoogleIapPay
import com.evdevan.module.pay.google.GoogleIapProductInfo
import com.evdevan.module.pay.google.GoogleIapProductType
import com.evdevan.module.pay.google.GoogleIapResult
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object PaySession {
    private const val TAG = "[Member/MemberPaySession]"
    /**
     * SupervisorJob keeps one failed coroutine from cancelling the scope, and Dispatchers.Main
     * makes every launched block and listener callback run on the main thread; nothing here
     * cancels this scope.
     */
    private val mainScope = CoroutineScope(SupervisorJob() + Dispatchers.Main)
    /**
     * Copy-on-write iteration walks a snapshot, so a listener may add or remove listeners from
     * inside a callback while forEach is running.
     */
    private val flowListeners = CopyOnWriteArrayList<MemberPayFlowListener>()
    /**
     * Guards against overlapping purchases; written only through setPurchasing so listeners hear
     * every change.
     */
    @Volatile
    private var purchasing = false
    /**
     * True from the start of an accepted resumePurchase until notifyRestoreFinished; any
     * resumePurchase call in between is ignored.
     */
    @Volatile
    private var restoring = false

    /**
     * Message values listeners can compare against the message passed to onFlowFinished; the
     * RESTORE_* values are sent by the restore path below.
     */
    const val USER_CANCELED = "user_canceled"
    const val VERIFY_SUCCESS = "verify_success"
    const val RESTORE_SUCCESS = "restore_success"
    const val RESTORE_NO_EFFECT = "restore_no_effect"
    const val RESTORE_NO_PURCHASE = "restore_no_purchase"

    /**
     * Reads the volatile flag without locking, so the answer may already be stale when the caller
     * acts on it.
     */
    fun isPurchasing() = purchasing

    fun addFlowListener(listener: MemberPayFlowListener) {
        flowListeners.add(listener)
    }

    fun removeFlowListener(listener: MemberPayFlowListener) {
        flowListeners.remove(listener)
    }

    /**
     * The lambda runs inside startPurchase's coroutine after the catalog load, so a thrown
     * exception is caught there and turns into abortPurchase.
     */
    fun startSubscribe(activity: Activity, plan: MemberPlan) {
        startPurchase(
            activity = activity,
            logLabel = "startSubscribe",
            failureFallback = "subscribe failed"
        ) {
            // Picks the first non-coupon product whose resolved plan equals plan; with no match,
            // the exception message becomes the abort message because startPurchase prefers
            // e.message over its fallback.
            PaymentStateHolder.subscribeProducts.firstOrNull { product ->
                matchesPlan(product, plan)
            } ?: throw MemberPaymentException("product not found for plan=$plan")
        }
    }

    fun resumePurchase(context: Context) {
        if (restoring) {
            XunLogUtil.e(TAG, "[MemberPay] resumePurchase ignored, restore already in progress")
            return
        }
        // The application context is captured so the launched coroutine does not hold on to an
        // Activity.
        val appContext = context.applicationContext
        // The offline check runs before restoring is set, so the flag stays false and a retry is
        // possible; that is why notifyFlowFinished is called directly instead of
        // notifyRestoreFinished.
        if (!NetworkUtils.isNetworkAvailable(appContext!!)) {
            XunLogUtil.e(TAG, "[MemberPay] 恢复购买中止, 原因=设备无网络")
            // -3: network error
            notifyFlowFinished(
                success = false,
                message = "network unavailable",
                flowType = MemberPayFlowType.RESTORE,
                errorCode = -3
            )
            return
        }
        // Set before any asynchronous work so the guard above covers the whole flow.
        restoring = true
        XunLogUtil.e(TAG, "[MemberPay] resumePurchase started")
        // Posted through mainScope, so when called on the main thread listeners get
        // onRestoreStarted after this method returns.
        notifyRestoreStarted()
        // Billing setup is ensured before GoogleIapPay.connect is called below.
        PayBootstrap.ensureInit(context)
        mainScope.launch {
            try {
                // Runs on IO; any exception thrown there reaches the catch below and ends the
                // restore.
                val products = withContext(Dispatchers.IO) {
                    PaymentRepository.resolveProductsForRestore()
                }
                // An empty backend list ends the restore with the message "products empty".
                if (products.isEmpty()) {
                    throw MemberPaymentException("products empty")
                }
                // On success, restoring continues in queryPurchasesForRestore; on failure, the
                // restore ends, with errorCode -3 only when the billing error is flagged as a
                // network error.
                GoogleIapPay.connect { connectResult ->
                    when (connectResult) {
                        is GoogleIapResult.Success -> queryPurchasesForRestore(products)
                        is GoogleIapResult.Failure -> {
                            val message = connectResult.error.debugMessage ?: "billing connect failed"
                            XunLogUtil.e(TAG, "[MemberPay] 恢复购买 Billing 连接失败, $message")
                            notifyRestoreFinished(
                                success = false,
                                message = message,
                                errorCode = if (connectResult.error.isNetworkError) -3 else null
                            )
                        }
                    }
                }
            } catch (e: Exception) {
                val message = e.message ?: "restore failed"
                XunLogUtil.e(TAG, "[MemberPay] 恢复购买失败, $message")
                // Network is checked again after the failure: if the device went offline the code
                // is -3, otherwise null.
                val isNetwork = !NetworkUtils.isNetworkAvailable(appContext)
                notifyRestoreFinished(
                    success = false,
                    message = message,
                    errorCode = if (isNetwork) -3 else null
                )
            }
        }
    }

    /**
     * Order matters: duplicate guard, subscription support check, purchasing flag, billing init,
     * then the coroutine that resolves the product and hands off to callback-based steps.
     */
    private fun startPurchase(
        activity: Activity,
        logLabel: String,
        failureFallback: String,
        resolveProduct: () -> ProductBean
    ) {
        // A duplicate call returns silently; listeners get no onFlowFinished for it.
        if (purchasing) {
            XunLogUtil.e(TAG, "[MemberPay] $logLabel ignored, another purchase in progress")
            return
        }
        // Checked before setPurchasing(true), so the setPurchasing(false) inside abortPurchase is
        // a no-op and listeners see only onFlowFinished with code -2.
        if (!GoogleIapPay.isSubscriptionSupported()) {
            XunLogUtil.e(TAG, "[MemberPay] $logLabel 中止, 设备不支持 Google 订阅")
            // -2: subscriptions not supported on this device
            abortPurchase(
                "subscription not supported",
                errorCode = -2
            )
            return
        }
        // Set before launching so a second tap on the main thread sees the flag at once.
        setPurchasing(true)
        PayBootstrap.ensureInit(activity)
        mainScope.launch {
            try {
                // Make sure the product catalog is loaded before resolving the target product
                withContext(Dispatchers.IO) {
                    // ifEmpty calls fetchProducts only when allProducts is empty and its return
                    // value is unused; resolveProduct then reads PaymentStateHolder itself.
                    PaymentStateHolder.allProducts.ifEmpty {
                        PaymentRepository.fetchProducts()
                    }
                }
                // Runs on the main dispatcher; anything it throws goes to the catch below.
                val targetProduct = resolveProduct()
                // Remembered before Google is queried; every abort path clears it again through
                // clearPendingProduct.
                PurchaseContext.rememberProduct(targetProduct)
                val paymentUuid = withContext(Dispatchers.IO) {
                    PaymentRepository.resolvePaymentUuid()
                }
                XunLogUtil.e(
                    TAG,
                    "[MemberPay] $logLabel payment context, productId=${targetProduct.productId}, " +
                        "basePlanId=${targetProduct.basePlanId.orEmpty()}, paymentUuid=$paymentUuid"
                )
                // From here on, failures arrive in callbacks and are reported with abortPurchase
                // there, not through this catch.
                queryAndLaunch(activity, targetProduct, paymentUuid)
            } catch (e: Exception) {
                val message = e.message ?: failureFallback
                XunLogUtil.e(TAG, "[MemberPay] $logLabel failed, $message")
                abortPurchase(message)
            }
        }
    }

    /**
     * Queries Google details for the single productId as SUBS and lets GoogleOfferMatcher pick the
     * offer; with no matching offer, the purchase aborts with "google base plan not found".
     */
    private fun queryAndLaunch(activity: Activity, product: ProductBean, paymentUuid: String) {
        XunLogUtil.e(
            TAG,
            "[MemberPay] queryAndLaunch start, productId=${product.productId}, basePlanId=${product.basePlanId.orEmpty()}, " +
                "productType=SUBS, appPackage=${activity.packageName}"
        )
        GoogleIapPay.queryProductDetails(
            productIds = listOf(product.productId),
            productType = GoogleIapProductType.SUBS
        ) { result ->
            when (result) {
                is GoogleIapResult.Success -> {
                    val displayOffer = GoogleOfferMatcher.matchDisplayOffer(
                        product = product,
                        offers = result.data
                    )
                    if (displayOffer == null) {
                        XunLogUtil.e(
                            TAG,
                            "[MemberPay] queryAndLaunch no offer matched, productId=${product.productId}, " +
                                "basePlanId=${product.basePlanId.orEmpty()}, see [GoogleIapPay] unfetched logs"
                        )
                        abortPurchase("google base plan not found")
                    } else {
                        launchBillingFlow(activity, displayOffer, paymentUuid)
                    }
                }
                is GoogleIapResult.Failure -> {
                    // Uses the Google debug message unless it is null or blank, otherwise the
                    // fallback text.
                    val message = googleFailureMessage(result.error, "query product failed")
                    XunLogUtil.e(
                        TAG,
                        "[MemberPay] queryAndLaunch failed, productId=${product.productId}, " +
                            "basePlanId=${product.basePlanId.orEmpty()}, code=${result.error.responseCode}, " +
                            "message=${result.error.debugMessage}, uiMessage=$message"
                    )
                    abortPurchase(message)
                }
            }
        }
    }

    /**
     * Before opening billing, owned subscriptions are queried, so a product the Google account
     * already holds can be checked with the backend first.
     */
    private fun launchBillingFlow(activity: Activity, productInfo: GoogleIapProductInfo, paymentUuid: String) {
        XunLogUtil.e(
            TAG,
            "[MemberPay] 发起支付前预检已购订阅, productId=${productInfo.productId}, basePlanId=${productInfo.basePlanId.orEmpty()}"
        )
        GoogleIapPay.queryPurchases(GoogleIapProductType.SUBS) { purchasesResult ->
            if (purchasesResult is GoogleIapResult.Success) {
                // Only a purchased entry listing this exact productId counts; owning a different
                // subscription product does not trigger the cloud check.
                val ownedPurchased = purchasesResult.data.firstOrNull { purchase ->
                    purchase.isPurchased && purchase.productIds.contains(productInfo.productId)
                }
                if (ownedPurchased != null) {
                    XunLogUtil.e(
                        TAG,
                        "[MemberPay] 本地预检发现已购, 调用云端权益校验, orderId=${ownedPurchased.orderId}, " +
                            "productIds=${ownedPurchased.productIds}"
                    )
                    // The backend call runs on IO and the outcome is handled back on main: Block
                    // ends as already owned, Allow launches billing, and Fail aborts with the API
                    // code.
                    mainScope.launch {
                        val outcome = withContext(Dispatchers.IO) {
                            checkCloudEntitlement(ownedPurchased.purchaseToken)
                        }
                        when (outcome) {
                            is EntitlementCheckOutcome.Block -> abortAlreadyOwned(
                                "云端权益校验拦截：Google账号已拥有该订阅, orderId=${ownedPurchased.orderId}, " +
                                    "productIds=${ownedPurchased.productIds}, 跳过支付页"
                            )
                            is EntitlementCheckOutcome.Allow -> {
                                XunLogUtil.e(TAG, "[MemberPay] 云端权益校验放行, 继续拉起支付")
                                doLaunchBillingFlow(activity, productInfo, paymentUuid)
                            }
                            is EntitlementCheckOutcome.Fail -> {
                                XunLogUtil.e(
                                    TAG,
                                    "[MemberPay] 云端权益校验失败, 中止支付, apiCode=${outcome.apiCode}, error=${outcome.message}"
                                )
                                abortPurchase(outcome.message, errorCode = outcome.apiCode)
                            }
                        }
                    }
                    // Ends this callback so the launch at the bottom does not run before the cloud
                    // check has decided.
                    return@queryPurchases
                }
            } else if (purchasesResult is GoogleIapResult.Failure) {
                // A failed purchase query does not block; it is logged and execution falls through
                // to the launch.
                XunLogUtil.e(
                    TAG,
                    "[MemberPay] 发起支付前预检失败, 继续拉起支付, error=${purchasesResult.error}"
                )
            }
            // Reached when the query succeeded with no owned match, or when it failed.
            doLaunchBillingFlow(activity, productInfo, paymentUuid)
        }
    }

    /**
     * Result of the backend entitlement check; Fail carries the message and optional API code that
     * abortPurchase forwards to listeners.
     */
    private sealed class EntitlementCheckOutcome {
        data object Allow : EntitlementCheckOutcome()
        data object Block : EntitlementCheckOutcome()
        data class Fail(
            val message: String,
            val apiCode: Int? = null
        ) : EntitlementCheckOutcome()
    }

    /**
     * receiptData is the Google purchase token. A subscribed result means Block and anything else
     * means Allow; a thrown exception means Block for code 70005, and Fail otherwise.
     */
    private suspend fun checkCloudEntitlement(receiptData: String): EntitlementCheckOutcome {
        return try {
            val result = PaymentRepository.checkEntitlement(
                channel = 1,
                receiptData = receiptData
            )
            val outcome = if (result.isSubscribed()) {
                EntitlementCheckOutcome.Block
            } else {
                EntitlementCheckOutcome.Allow
            }
            XunLogUtil.e(
                TAG,
                "[MemberPay] checkEntitlement 成功, subscribeStatus=${result.subscribeStatus}, " +
                    "expireTimestamp=${result.expireTimestamp}, outcome=$outcome"
            )
            outcome
        } catch (e: Exception) {
            // Exceptions other than MemberPaymentException give a null apiCode, so Fail then has
            // no code.
            val apiCode = (e as? MemberPaymentException)?.apiCode
            // 70005: the subscription is bound to another account
            if (apiCode == 70005) {
                XunLogUtil.e(
                    TAG,
                    "[MemberPay] checkEntitlement 绑定他号, 拦截, apiCode=$apiCode"
                )
                EntitlementCheckOutcome.Block
            } else {
                EntitlementCheckOutcome.Fail(
                    message = e.message ?: "checkEntitlement failed",
                    apiCode = apiCode
                )
            }
        }
    }

    /**
     * Only a failure is handled here, and its errorCode is the Google response code only when the
     * feature is unsupported, else null. After a successful launch purchasing stays true until
     * abortPurchase or onPurchaseFlowEnded is called.
     */
    private fun doLaunchBillingFlow(activity: Activity, productInfo: GoogleIapProductInfo, paymentUuid: String) {
        GoogleIapPay.launchBillingFlow(
            activity = activity,
            productInfo = productInfo,
            obfuscatedAccountId = paymentUuid
        ) { result ->
            if (result is GoogleIapResult.Failure) {
                val message = googleFailureMessage(result.error, "launch billing failed")
                XunLogUtil.e(TAG, "[MemberPay] launchBillingFlow failed, code=${result.error.responseCode}, $message")
                abortPurchase(
                    message,
                    errorCode = if (result.error.isFeatureNotSupported)
                        result.error.responseCode else null
                )
            }
        }
    }

    private fun queryPurchasesForRestore(products: List<ProductBean>) {
        GoogleIapPay.queryPurchases(GoogleIapProductType.SUBS) { result ->
            when (result) {
                is GoogleIapResult.Success -> {
                    // Only entries marked purchased are restored; all others are dropped before
                    // the loop.
                    val purchased = result.data.filter { it.isPurchased }
                    // No purchased entries: the billing probe decides between a network error and
                    // nothing to restore.
                    if (purchased.isEmpty()) {
                        resolveEmptyPurchasesForRestore()
                        return@queryPurchases
                    }
                    mainScope.launch {
                        // Items are restored one after another, and one item's failure does not
                        // stop the rest. For example, if the first item throws with apiCode C and
                        // the second has no backend match, the message is the second's "product
                        // unresolved…" text while the code is still C.
                        var hasEffectiveRestore = false
                        var lastError: String? = null
                        var lastResultCode: Int? = null
                        for (item in purchased) {
                            val matched = GoogleProductMatcher.matchBackendProduct(products, item)
                            // Maps the Google purchase to a backend product; without a match, the
                            // item is skipped and only the message is recorded.
                            if (matched == null) {
                                lastError = "product unresolved for googleId=${item.productIds}, basePlanId=${item.basePlanId.orEmpty()}"
                                continue
                            }
                            try {
                                val data = withContext(Dispatchers.IO) {
                                    PaymentRepository.restore(
                                        channel = 1,
                                        productId = matched.productId,
                                        receiptData = item.purchaseToken
                                    )
                                }
                                // The purchase is acknowledged only after the backend reports it
                                // as subscribed, and only if Google has not already acknowledged
                                // it.
                                if (data.isSubscribed()) {
                                    hasEffectiveRestore = true
                                    if (!item.isAcknowledged) {
                                        PurchaseVerifier.acknowledgeAfterServerVerified(item.purchaseToken)
                                    }
                                }
                            } catch (e: Throwable) {
                                lastError = e.message
                                // The code is overwritten only by a non-null apiCode, so a later
                                // error without a code keeps the earlier one.
                                if (e is MemberPaymentException && e.apiCode != null) {
                                    lastResultCode = e.apiCode
                                }
                                XunLogUtil.e(TAG, "[MemberPay] restore item failed, error=${e.message}, apiCode=$lastResultCode")
                            }
                        }
                        // One subscribed item is enough for success, and earlier item errors are
                        // then ignored; the status refresh is skipped if no application context is
                        // available.
                        if (hasEffectiveRestore) {
                            PayBootstrap.applicationContextOrNull()?.let { context ->
                                PaymentStatusManager.refresh(context)
                            }
                            notifyRestoreFinished(true, RESTORE_SUCCESS)
                        } else {
                            // With no recorded error, every matched item was restored but none was
                            // subscribed, so RESTORE_NO_EFFECT is reported.
                            notifyRestoreFinished(
                                false,
                                lastError ?: RESTORE_NO_EFFECT,
                                lastResultCode
                            )
                        }
                    }
                }
                is GoogleIapResult.Failure -> {
                    val message = result.error.debugMessage ?: "query purchases failed"
                    XunLogUtil.e(TAG, "[MemberPay] 查询已购商品失败, code=${result.error.responseCode}, $message")
                    notifyRestoreFinished(
                        false,
                        message,
                        errorCode = if (result.error.isNetworkError) -3 else null
                    )
                }
            }
        }
    }

    /**
     * Tells an offline device apart from an account with nothing to restore: only a probe failure
     * flagged as a network error gives -3, and every other case gives RESTORE_NO_PURCHASE.
     */
    private fun resolveEmptyPurchasesForRestore() {
        GoogleIapPay.probeBillingNetwork { probeResult ->
            when (probeResult) {
                is GoogleIapResult.Failure -> {
                    XunLogUtil.e(
                        TAG,
                        "[MemberPay] 恢复购买已购为空, Billing 探测失败, code=${probeResult.error.responseCode}, " +
                            "msg=${probeResult.error.debugMessage}"
                    )
                    if (probeResult.error.isNetworkError) {
                        notifyRestoreFinished(
                            false,
                            "network unavailable",
                            -3
                        )
                    } else {
                        notifyRestoreFinished(false, RESTORE_NO_PURCHASE)
                    }
                }
                is GoogleIapResult.Success -> {
                    XunLogUtil.e(TAG, "[MemberPay] 恢复购买已购为空, Billing 可达, 按无可恢复购买处理")
                    notifyRestoreFinished(false, RESTORE_NO_PURCHASE)
                }
            }
        }
    }

    /**
     * Posted to the main thread; a null message reaches listeners as an empty string, and flowType
     * defaults to PURCHASE.
     */
    internal fun notifyFlowFinished(
        success: Boolean,
        message: String?,
        flowType: MemberPayFlowType = MemberPayFlowType.PURCHASE,
        errorCode: Int? = null
    ) {
        // Each call launches its own coroutine, so listeners receive the notification after the
        // caller's current main-thread work finishes.
        mainScope.launch {
            flowListeners.forEach {
                it.onFlowFinished(success, message.orEmpty(), flowType, errorCode)
            }
        }
    }

    /**
     * The flag is cleared first; on the main thread onPurchasingChanged(false) fires right away,
     * before the posted onFlowFinished.
     */
    private fun abortPurchase(message: String, errorCode: Int? = null) {
        setPurchasing(false)
        PurchaseContext.clearPendingProduct()
        notifyFlowFinished(false, message, MemberPayFlowType.PURCHASE, errorCode)
    }

    /**
     * The detail goes only to the log; listeners get an empty message and code 70005.
     */
    internal fun abortAlreadyOwned(logDetail: String) {
        XunLogUtil.e(TAG, "[MemberPay] $logDetail")
        abortPurchase("", errorCode = 70005)
    }

    /**
     * Ends a purchase without notifying onFlowFinished or clearing the pending product.
     */
    internal fun onPurchaseFlowEnded() {
        setPurchasing(false)
    }

    /**
     * Posted through mainScope like the other listener notifications.
     */
    private fun notifyRestoreStarted() {
        mainScope.launch {
            flowListeners.forEach { it.onRestoreStarted() }
        }
    }

    /**
     * restoring is cleared before the notification is posted, so a listener reacting to
     * onFlowFinished can start a new restore.
     */
    private fun notifyRestoreFinished(success: Boolean, message: String, errorCode: Int? = null) {
        restoring = false
        notifyFlowFinished(success, message, MemberPayFlowType.RESTORE, errorCode)
    }

    private fun matchesPlan(product: ProductBean, plan: MemberPlan): Boolean {
        // Coupon products never match a plan, even when their resolved plan is equal.
        return !product.couponProduct && product.resolvePlan() == plan
    }

    /**
     * Returns early when nothing changes, so listeners see only real transitions; on the main
     * thread they are called at once, otherwise the call is posted to main.
     */
    private fun setPurchasing(inProgress: Boolean) {
        if (purchasing == inProgress) {
            return
        }
        purchasing = inProgress
        val dispatch = {
            flowListeners.forEach { it.onPurchasingChanged(inProgress) }
        }
        if (Looper.myLooper() == Looper.getMainLooper()) {
            dispatch()
        } else {
            mainScope.launch { dispatch() }
        }
    }

    private fun googleFailureMessage(error: GoogleIapError, fallback: String): String {
        // A blank message such as "  " is treated like null, so the fallback is returned.
        return error.debugMessage?.takeIf { it.isNotBlank() } ?: fallback
    }
}
