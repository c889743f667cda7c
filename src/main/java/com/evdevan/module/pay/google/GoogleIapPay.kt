/*
 * Wraps Google Play Billing in one process-wide object that turns library callbacks into
 * GoogleIapResult values. Queries, purchase launch, network probe and acknowledge/consume calls go
 * through runWhenReady, which calls connect. connect builds the BillingClient lazily from the
 * context stored by init, queues callers while a single startConnection is in flight, and releases
 * the whole queue when setup finishes. Product details are flattened into GoogleIapProductInfo
 * items, one per one-time product or per subscription offer, which launchBillingFlow takes back to
 * start a purchase. Purchase outcomes arrive on one internal PurchasesUpdatedListener and are
 * forwarded to whichever listener setPurchasesUpdatedListener stored last; without init, connect
 * reports DEVELOPER_ERROR to its callers.
 */
package com.evdevan.module.pay.google

import kotlin.coroutines.resume
import kotlinx.coroutines.suspendCancellableCoroutine
import android.app.Activity
import android.content.Context
import com.android.billingclient.api.AcknowledgePurchaseParams
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClientStateListener
import com.android.billingclient.api.BillingFlowParams
import com.android.billingclient.api.BillingResult
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.GetBillingConfigParams
import com.android.billingclient.api.PendingPurchasesParams
import com.android.billingclient.api.ProductDetails
import com.android.billingclient.api.Purchase
import com.android.billingclient.api.PurchasesUpdatedListener
import com.android.billingclient.api.QueryProductDetailsParams
import com.android.billingclient.api.QueryPurchasesParams
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.concurrent.atomic.AtomicBoolean

/**
 * Google Play Billing 支付入口单例
 *
 * `GoogleIapPay` 封装了 Google Play Billing 库的常用操作，提供统一的回调 API：
 * - 连接与状态监听
 * - 订阅商店支持探测(Play 连接、订阅能力、Play 店面国家)
 * - 查询商品详情
 * - 拉起支付流程 (`launchBillingFlow`)
 * - 查询已购商品
 * - 确认 / 消费购买订单
 *
 * 典型使用流程：
 * 1. [init]：初始化
 * 2. [setPurchasesUpdatedListener]：注册购买更新监听
 * 3. [connect]：启动 Billing 连接
 * 4. [queryProductDetails]：查询商品信息
 * 5. [launchBillingFlow]：拉起支付界面
 * 6. [queryPurchases]：查询已购（可选）
 * 7. [consumePurchase] / [acknowledgePurchase]：完成购买流程
 * 8. [endConnection]：释放连接（可选）
 *
 * @see GoogleIapResult
 * @see GoogleIapPurchasesUpdatedListener
 * @see GoogleIapProductType
 */
object GoogleIapPay {

    /** 日志标签 */
    private const val PAY_TAG = "[MemberPay]"
    /**
     * Class tag passed to every log call here, while PAY_TAG is put in front of each message text.
     */
    private const val TAG = "[GoogleIapPay]"
    /**
     * Storefront country compared case-insensitively in checkSubscriptionStoreSupport; a match
     * reports no subscription support.
     */
    private const val PLAY_STORE_COUNTRY_CODE_CN = "CN"

    // ========================================================
    // region 内部状态
    // ========================================================

    /** 应用全局 Context，在 [init] 中赋值 */
    @Volatile
    private var appContext: Context? = null

    /** 底层 BillingClient 实例，延迟创建 */
    @Volatile
    private var billingClient: BillingClient? = null

    /** 当前注册的购买更新监听 */
    @Volatile
    private var purchasesUpdatedListener: GoogleIapPurchasesUpdatedListener? = null

    /** 是否正在建立连接，防止重复发起 */
    private val isConnecting = AtomicBoolean(false)

    /** 是否已连接，由 onBillingSetupFinished / onBillingServiceDisconnected 维护 */
    private val isConnected = AtomicBoolean(false)

    /** 连接等待队列：连接就绪前积压的回调，在连接完成后统一触发 */
    private val pendingConnectionCallbacks = mutableListOf<(GoogleIapResult<Unit>) -> Unit>()

    // endregion

    // ========================================================
    // region 初始化
    // ========================================================

    /**
     * 初始化 Play Store 支付库
     *
     * Context 使用 applicationContext，避免持有 Activity 导致内存泄漏。重复调用为幂等操作。
     *
     * @param context 任意 Context，内部会取 applicationContext
     *
     * @see endConnection
     */
    @JvmStatic
    fun init(context: Context) {
        // Fast path without locking; once a context is stored, later calls return here even when
        // they pass a different context.
        if (appContext != null) return
        // Double-checked: a second thread that passed the first test waits here, then sees the
        // stored context, so only the first caller's application context is kept.
        synchronized(this) {
            if (appContext == null) {
                appContext = context.applicationContext
                XunLogUtil.e(TAG, "${PAY_TAG} GoogleIapPay init")
            }
        }
    }

    // endregion

    // ========================================================
    // region 监听注册
    // ========================================================

    /**
     * 注册购买更新监听，新的监听会替换之前注册的监听
     *
     * @param listener 购买更新回调，传 null 清除
     *
     * @see launchBillingFlow
     */
    @JvmStatic
    fun setPurchasesUpdatedListener(listener: GoogleIapPurchasesUpdatedListener?) {
        // Plain volatile write with no connection side effects; the internal listener reads this
        // field on each update, so a replacement applies to the next update and null makes updates
        // get logged and dropped.
        purchasesUpdatedListener = listener
    }

    // endregion

    // ========================================================
    // region 连接状态
    // ========================================================

    /**
     * 当前是否已就绪，可以发起商品查询或拉起支付
     *
     * 就绪条件：BillingClient 实例已建立、服务端连接成功、`isReady` 为 true。
     *
     * @return true 表示可以立即操作 Billing API
     *
     * @see connect
     */
    @JvmStatic
    fun isReady(): Boolean = billingClient?.isReady == true && isConnected.get()

    /**
     * Google Play service 当前是否支持订阅商品购买流程
     *
     * 内部使用 `BillingClient.FeatureType.SUBSCRIPTIONS` 做能力探测。
     * 若返回 true，表示当前设备/当前 Play service 已具备拉起订阅支付的基础能力。
     * 若 BillingClient 尚未就绪，保守返回 true。
     */
    @JvmStatic
    fun isSubscriptionSupported(): Boolean {
        // A null client means connect has not built one yet or endConnection cleared it; like a
        // not-ready client, that answers true without probing.
        val client = billingClient ?: return true
        if (!client.isReady) return true
        // Synchronous feature query; only OK counts as supported, and any other code gives false.
        return checkSubsSupport(client).responseCode == BillingClient.BillingResponseCode.OK
    }

    // endregion

    // ========================================================
    // region 连接管理
    // ========================================================

    /**
     * 建立 / 恢复 Billing 连接（异步）
     *
     * 行为：
     * - 已连接时立即回调成功
     * - 未连接时将回调加入等待队列并发起连接，连接完成（成功或失败）后统一回调
     *
     * @param callback 连接结果回调
     *
     * @see isReady
     */
    @JvmStatic
    fun connect(callback: (GoogleIapResult<Unit>) -> Unit) {
        // Without init, the callback gets DEVELOPER_ERROR immediately on this thread and no client
        // is created.
        val context = requireAppContext(callback) ?: return
        // Reuses the stored client, so repeated connects share one instance until endConnection
        // clears it.
        val client = getOrCreateBillingClient(context)

        // A ready client answers synchronously and also sets isConnected, so isReady agrees with
        // the client afterwards.
        if (client.isReady) {
            isConnected.set(true)
            callback(GoogleIapResult.Success(Unit))
            return
        }

        // The callback is queued before the in-flight check, so a caller arriving while another
        // attempt runs is answered by that attempt's onBillingSetupFinished.
        synchronized(pendingConnectionCallbacks) {
            pendingConnectionCallbacks += callback
        }
        // Only the caller that flips isConnecting from false to true starts the connection;
        // example: three quick connects queue three callbacks but call startConnection once, and
        // all three get the same result.
        if (!isConnecting.compareAndSet(false, true)) return

        XunLogUtil.e(TAG, "${PAY_TAG} connect start")
        client.startConnection(object : BillingClientStateListener {
            override fun onBillingSetupFinished(billingResult: BillingResult) {
                // Cleared before dispatching, so a queued callback that calls connect again can
                // start a fresh attempt instead of waiting on a finished one.
                isConnecting.set(false)
                if (billingResult.isOk()) {
                    isConnected.set(true)
                    XunLogUtil.e(TAG, "${PAY_TAG} connect success")
                    dispatchConnectionResult(GoogleIapResult.Success(Unit))
                } else {
                    // A failed setup sends the same error to every queued callback; the client
                    // instance is kept, and the next connect tries again on it.
                    isConnected.set(false)
                    val connectError = billingResult.toGoogleIapError()
                    XunLogUtil.e(TAG, "${PAY_TAG} connect failed, $connectError")
                    dispatchConnectionResult(GoogleIapResult.Failure(connectError))
                }
            }

            // Only marks the state as disconnected so isReady turns false; no callback is invoked
            // and isConnecting is left as it is.
            override fun onBillingServiceDisconnected() {
                isConnected.set(false)
                XunLogUtil.e(TAG, "${PAY_TAG} billing service disconnected")
            }
        })
    }

    // endregion

    // ========================================================
    // region 订阅商店支持探测
    // ========================================================

    /**
     * 探测当前 Play Store 客户端是否已具备订阅支付前提
     *
     * 探测步骤固定为：
     * 1. 连接 Billing
     * 2. 检查当前 Play Store 客户端是否支持订阅
     * 3. 读取 Play Store 店面国家
     *
     * 最终支持条件：
     * - 订阅能力可用
     * - 店面国家不是 CN（读取店面国家失败时按支持处理）
     *
     * @param callback 订阅支持探测结果
     */
    @JvmStatic
    fun checkSubscriptionStoreSupport(callback: GoogleIapStoreSupportCallback) {
        // Each branch below calls callback once: false on connect failure, a not-ready client or a
        // missing subscription feature, true when the storefront cannot be read, otherwise the
        // country test decides.
        XunLogUtil.e(TAG, "${PAY_TAG} 开始探测订阅商店支持(连接 Billing、校验订阅能力、读取店面国家)")
        connect { connectResult ->
            when (connectResult) {
                is GoogleIapResult.Failure -> {
                    logStoreSupportResult(
                        supportsSubscription = false,
                        detail = "Billing 连接失败, error=${connectResult.error}",
                    )
                    callback.onResult(false)
                }

                is GoogleIapResult.Success -> {
                    // The field is read again after connecting because endConnection can clear it,
                    // or the client can stop being ready, between the connect result and this
                    // point.
                    val client = billingClient
                    if (client == null || !client.isReady) {
                        logStoreSupportResult(
                            supportsSubscription = false,
                            detail = "BillingClient 未就绪",
                        )
                        callback.onResult(false)
                        return@connect
                    }

                    val featureResult = checkSubsSupport(client)
                    if (featureResult.responseCode != BillingClient.BillingResponseCode.OK) {
                        logStoreSupportResult(
                            supportsSubscription = false,
                            detail = "设备不支持 Google 订阅, code=${featureResult.responseCode}, " +
                                "msg=${featureResult.debugMessage}",
                        )
                        callback.onResult(false)
                        return@connect
                    }

                    // The storefront lookup is asynchronous; the answer arrives in the lambda, so
                    // callback is invoked from there and not before this method returns.
                    val configParams = GetBillingConfigParams.newBuilder().build()
                    client.getBillingConfigAsync(configParams) { configResult, billingConfig ->
                        if (!configResult.isOk()) {
                            // A failed lookup is treated as supported because the subscription
                            // feature check above has already passed.
                            logStoreSupportResult(
                                supportsSubscription = true,
                                detail = "读取店面国家失败, code=${configResult.responseCode}, " +
                                    "msg=${configResult.debugMessage}, 按已具备订阅能力处理为支持",
                            )
                            callback.onResult(true)
                            return@getBillingConfigAsync
                        }

                        // A null config gives an empty code, which is not CN, so it counts as
                        // supported; example: "cn" matches ignoring case and yields false, "US"
                        // yields true.
                        val countryCode = billingConfig?.countryCode.orEmpty()
                        val supportsSubscription = !countryCode.equals(PLAY_STORE_COUNTRY_CODE_CN, ignoreCase = true)
                        logStoreSupportResult(
                            supportsSubscription = supportsSubscription,
                            detail = "Play 店面国家=$countryCode",
                        )
                        callback.onResult(supportsSubscription)
                    }
                }
            }
        }
    }

    /**
     * One log formatter for every exit of the store probe, so each outcome records the final flag
     * together with its reason.
     */
    private fun logStoreSupportResult(
        supportsSubscription: Boolean,
        detail: String,
    ) {
        XunLogUtil.e(
            TAG,
            "${PAY_TAG} 订阅商店探测结果, supported=$supportsSubscription, 原因=$detail",
        )
    }

    // endregion

    // ========================================================
    // region 商品查询
    // ========================================================

    /**
     * 查询 Google Play 商品详情
     *
     * 对于 inapp 类型商品，返回的是一次性买断类商品；
     * 对于 subs 类型商品，返回的是订阅商品下每个 Offer 展开后的可购买项。
     *
     * 若当前未就绪，自动触发连接后继续执行，调用方不需要手动 connect。
     *
     * @param productIds 商品 ID 列表
     * @param productType 商品类型
     * @param callback 查询结果回调，失败时返回 [GoogleIapError]
     *
     * @see queryPurchases
     * @see GoogleIapProductType
     */
    @JvmStatic
    fun queryProductDetails(
        productIds: List<String>,
        productType: GoogleIapProductType,
        callback: (GoogleIapResult<List<GoogleIapProductInfo>>) -> Unit,
    ) {
        // Empty input fails synchronously with DEVELOPER_ERROR and never starts a connection.
        if (productIds.isEmpty()) {
            callback(
                GoogleIapResult.Failure(
                    GoogleIapError(
                        responseCode = BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                        debugMessage = "productIds is empty",
                    ),
                ),
            )
            return
        }

        // Runs only after a successful connection; a connect failure reaches callback as Failure
        // carrying the connect error.
        runWhenReady(callback) { client ->
            val billingProductType = productType.toBillingProductType()
            // Every requested ID is sent with the same product type, so one call covers either
            // inapp or subs products.
            val productList =
                productIds.map { productId ->
                    QueryProductDetailsParams.Product.newBuilder()
                        .setProductId(productId)
                        .setProductType(billingProductType)
                        .build()
                }
            val params = QueryProductDetailsParams.newBuilder().setProductList(productList).build()
            // Only a non-OK overall result fails the whole query; individual missing products do
            // not.
            client.queryProductDetailsAsync(params) { billingResult, queryResult ->
                if (!billingResult.isOk()) {
                    callback(GoogleIapResult.Failure(billingResult.toGoogleIapError()))
                    return@queryProductDetailsAsync
                }

                val fetchedIds = queryResult.productDetailsList.map(ProductDetails::getProductId)
                XunLogUtil.e(
                    TAG,
                    "${PAY_TAG} 查询商品详情 " +
                        "fetchedIds=$fetchedIds, count=${fetchedIds.size}",
                )

                // IDs the store could not return are only logged with their status code; they are
                // left out of the success list instead of failing it.
                queryResult.unfetchedProductList.forEach { unfetchedProduct ->
                    XunLogUtil.e(
                        TAG,
                        "${PAY_TAG} 查询商品详情 unfetched, productId=${unfetchedProduct.productId}, " +
                            "statusCode=${unfetchedProduct.statusCode}",
                    )
                }

                // Success may hold fewer or more items than productIds: a subs product expands to
                // one item per offer, while offers without pricing phases and inapp products
                // without one-time offer details drop out. Example: two subs IDs, one with three
                // offers and one unfetched, give three items.
                queryResult.productDetailsList
                    .flatMap { it.toGoogleIapProductInfoList(productType) }
                    .onEach { productInfo ->
                        XunLogUtil.e(
                            TAG,
                            "${PAY_TAG} 查询商品详情 product, productId=${productInfo.productId}, " +
                                "basePlanId=${productInfo.basePlanId.orEmpty()}, " +
                                "offerId=${productInfo.offerId.orEmpty()}, " +
                                "formattedPrice=${productInfo.formattedPrice}, " +
                                "offerToken=${productInfo.offerToken.orEmpty()}",
                        )
                    }
                    .let { productInfoList ->
                        callback(GoogleIapResult.Success(productInfoList))
                    }
            }
        }
    }

    /** [queryProductDetails] as a suspending call: resumes with its result. */
    suspend fun queryProductDetailsAwait(
        productIds: List<String>,
        productType: GoogleIapProductType,
    ): GoogleIapResult<List<GoogleIapProductInfo>> = suspendCancellableCoroutine { cont ->
        queryProductDetails(productIds, productType) { result ->
            if (cont.isActive) cont.resume(result)
        }
    }

    // endregion

    // ========================================================
    // region 支付流程
    // ========================================================

    /**
     * 拉起 Google Play 支付流程
     *
     * 购买结果通过 [setPurchasesUpdatedListener] 注册的监听异步回调。
     * 若当前未就绪，自动触发连接后继续执行。
     *
     * @param activity 触发支付的页面，用于展示支付弹窗
     * @param productInfo 待购商品信息
     * @param obfuscatedAccountId 可选的关联 ID，去除首尾空白后非空时设置到支付参数
     * @param callback 拉起结果回调，仅表示是否成功弹出支付界面
     *
     * @see queryProductDetails
     */
    @JvmStatic
    fun launchBillingFlow(
        activity: Activity,
        productInfo: GoogleIapProductInfo,
        obfuscatedAccountId: String? = null,
        callback: (GoogleIapResult<Unit>) -> Unit,
    ) {
        // The purchase outcome does not come back through callback; it arrives later through
        // internalPurchasesUpdatedListener and the registered listener.
        runWhenReady(callback) { client ->
            val productDetailsParams =
                BillingFlowParams.ProductDetailsParams.newBuilder()
                    .setProductDetails(productInfo.productDetails)
                .apply {
                    // The offer token is set only when present, which for items built here means
                    // subscription offers; inapp items carry null.
                    productInfo.offerToken?.let(::setOfferToken)
                }
                .build()

            // One product per flow, and the offer is always flagged as not personalized.
            val billingFlowParams =
                BillingFlowParams.newBuilder()
                    .setProductDetailsParamsList(listOf(productDetailsParams))
                    .setIsOfferPersonalized(false)
                    .apply {
                        // Whitespace is trimmed first; example: "  42 " sets "42", while "   " or
                        // null sets nothing.
                        obfuscatedAccountId?.trim()?.takeIf(String::isNotEmpty)?.let(::setObfuscatedAccountId)
                    }.build()

            // Synchronous call that shows the billing UI over the given activity; its result only
            // says whether the flow started.
            val launchResult = client.launchBillingFlow(activity, billingFlowParams)
            if (launchResult.isOk()) {
                XunLogUtil.e(
                    TAG,
                    "${PAY_TAG} launchBillingFlow started, " +
                        "productId=${productInfo.productId}, " +
                        "basePlanId=${productInfo.basePlanId.orEmpty()}, " +
                        "paymentUuid=${obfuscatedAccountId.orEmpty()}, " +
                        "formattedPrice=${productInfo.formattedPrice}",
                )
                callback(GoogleIapResult.Success(Unit))
            } else {
                callback(GoogleIapResult.Failure(launchResult.toGoogleIapError()))
            }
        }
    }

    // endregion

    // ========================================================
    // region 订单查询与完成
    // ========================================================

    /**
     * 查询指定类型的已购订单列表
     *
     * @param productType 商品类型
     * @param callback 查询结果回调
     */
    @JvmStatic
    fun queryPurchases(
        productType: GoogleIapProductType,
        callback: (GoogleIapResult<List<GoogleIapPurchaseInfo>>) -> Unit,
    ) {
        // Each returned Purchase is mapped one-to-one into GoogleIapPurchaseInfo; an empty list is
        // still a Success.
        runWhenReady(callback) { client ->
            val params =
                QueryPurchasesParams.newBuilder()
                    .setProductType(productType.toBillingProductType())
                    .build()
            client.queryPurchasesAsync(params) { billingResult, purchases ->
                if (!billingResult.isOk()) {
                    callback(GoogleIapResult.Failure(billingResult.toGoogleIapError()))
                    return@queryPurchasesAsync
                }
                val purchaseInfos = purchases.map(Purchase::toGoogleIapPurchaseInfo)
                XunLogUtil.e(
                    TAG,
                    "${PAY_TAG} 查询已购商品成功, " +
                        "productType=$productType, count=${purchaseInfos.size}",
                )
                callback(GoogleIapResult.Success(purchaseInfos))
            }
        }
    }

    /**
     * 探测当前设备到 Google Play Billing 的网络连接是否可用
     *
     * 通过读取 Billing 配置判断，读取成功即回调成功。
     *
     * @param callback 网络探测结果回调
     */
    @JvmStatic
    fun probeBillingNetwork(callback: (GoogleIapResult<Unit>) -> Unit) {
        // Only the result code of getBillingConfigAsync is used and the config itself is ignored,
        // so success means the lookup round trip worked.
        runWhenReady(callback) { client ->
            val configParams = GetBillingConfigParams.newBuilder().build()
            client.getBillingConfigAsync(configParams) { billingResult, _ ->
                if (!billingResult.isOk()) {
                    callback(GoogleIapResult.Failure(billingResult.toGoogleIapError()))
                    return@getBillingConfigAsync
                }
                callback(GoogleIapResult.Success(Unit))
            }
        }
    }

    /**
     * 确认购买订单
     *
     * @param purchaseToken Google Play 返回的 `purchaseToken`
     * @param callback 确认结果回调
     */
    @JvmStatic
    fun acknowledgePurchase(
        purchaseToken: String,
        callback: (GoogleIapResult<Unit>) -> Unit,
    ) {
        // isBlank also rejects whitespace-only tokens; the failure is delivered synchronously
        // without connecting.
        if (purchaseToken.isBlank()) {
            callback(
                GoogleIapResult.Failure(
                    GoogleIapError(
                        responseCode = BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                        debugMessage = "purchaseToken is blank",
                    ),
                ),
            )
            return
        }

        runWhenReady(callback) { client ->
            val params =
                AcknowledgePurchaseParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build()
            // The library result becomes Success(Unit) or Failure through deliverOperationResult.
            client.acknowledgePurchase(params) { billingResult ->
                deliverOperationResult(
                    operation = "acknowledgePurchase",
                    billingResult = billingResult,
                    callback = callback,
                )
            }
        }
    }

    /**
     * 消费购买订单
     *
     * 消费后商品可再次购买。
     *
     * @param purchaseToken Google Play 返回的 `purchaseToken`
     * @param callback 消费结果回调
     */
    @JvmStatic
    fun consumePurchase(
        purchaseToken: String,
        callback: (GoogleIapResult<Unit>) -> Unit,
    ) {
        // Same blank-token guard as acknowledgePurchase, answered before any connection is
        // attempted.
        if (purchaseToken.isBlank()) {
            callback(
                GoogleIapResult.Failure(
                    GoogleIapError(
                        responseCode = BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                        debugMessage = "purchaseToken is blank",
                    ),
                ),
            )
            return
        }

        runWhenReady(callback) { client ->
            val params =
                ConsumeParams.newBuilder()
                    .setPurchaseToken(purchaseToken)
                    .build()
            // The token echoed back by consumeAsync is ignored; only the result code matters.
            client.consumeAsync(params) { billingResult, _ ->
                deliverOperationResult(
                    operation = "consumePurchase",
                    billingResult = billingResult,
                    callback = callback,
                )
            }
        }
    }

    // endregion

    // ========================================================
    // region 生命周期
    // ========================================================

    /**
     * 释放 Billing 连接（幂等操作）
     *
     * 调用后内部连接状态重置，清空等待队列并丢弃 BillingClient 引用。
     *
     * @see connect
     */
    @JvmStatic
    fun endConnection() {
        // Flags are reset first so isReady reports false at once.
        isConnected.set(false)
        isConnecting.set(false)
        // Callbacks still waiting for a connection are dropped without being invoked.
        synchronized(pendingConnectionCallbacks) {
            pendingConnectionCallbacks.clear()
        }
        // The safe call makes repeated calls harmless; the next connect builds a new client from
        // the context kept by init, which is not cleared here.
        billingClient?.endConnection()
        billingClient = null
        XunLogUtil.e(TAG, "${PAY_TAG} endConnection")
    }

    // endregion

    // ========================================================
    // region Private：连接管理
    // ========================================================

    private fun getOrCreateBillingClient(context: Context): BillingClient {
        // Returns the stored instance when one exists; otherwise the new client is stored through
        // also before being returned.
        billingClient?.let { return it }
        // Every client gets internalPurchasesUpdatedListener, pending-purchase support for
        // one-time products and automatic service reconnection.
        return BillingClient.newBuilder(context)
            .setListener(internalPurchasesUpdatedListener)
            .enablePendingPurchases(
                PendingPurchasesParams.newBuilder()
                    // 为一次性商品启用待处理购买支持
                    .enableOneTimeProducts()
                    .build(),
            )
            .enableAutoServiceReconnection()
            .build()
            .also { billingClient = it }
    }

    /**
     * 分发连接结果给所有等待中的回调（在 onBillingSetupFinished 时调用）
     *
     * 先在锁内拷贝并清空队列，再在锁外逐个回调。
     */
    private fun dispatchConnectionResult(result: GoogleIapResult<Unit>) {
        // The snapshot is taken and the queue cleared under the lock, then callbacks run outside
        // it; a callback that calls connect again appends to the live list without disturbing this
        // iteration.
        val pendingCallbacks =
            synchronized(pendingConnectionCallbacks) {
                pendingConnectionCallbacks.toList().also { pendingConnectionCallbacks.clear() }
            }
        pendingCallbacks.forEach { it(result) }
    }

    /**
     * Reports the missing init through the given callback and returns null, so callers only need
     * to return on null.
     */
    private fun requireAppContext(connectionCallback: (GoogleIapResult<Unit>) -> Unit): Context? {
        val context = appContext
        if (context == null) {
            connectionCallback(
                GoogleIapResult.Failure(
                    GoogleIapError(
                        responseCode = BillingClient.BillingResponseCode.DEVELOPER_ERROR,
                        debugMessage = "GoogleIapPay.init(context) must be called first",
                    ),
                ),
            )
            return null
        }
        return context
    }

    // endregion

    // ========================================================
    // region Private：高阶工具
    // ========================================================

    /**
     * 确保 Billing 连接就绪后执行回调块，未就绪时自动触发 [connect]
     */
    private fun <T> runWhenReady(
        callback: (GoogleIapResult<out T>) -> Unit,
        block: (BillingClient) -> Unit,
    ) {
        // Adapts a typed result callback to the error-only path: any connect or readiness failure
        // becomes Failure(error), and block runs only with a ready client; the out projection lets
        // callbacks of any result type take that failure.
        connectForOperation(
            onNotReady = { error -> callback(GoogleIapResult.Failure(error)) },
            block = block,
        )
    }

    /**
     * 建立连接后，在 BillingClient 就绪时执行 [block]，否则以错误回调 [onNotReady]。
     */
    private fun connectForOperation(
        onNotReady: (GoogleIapError) -> Unit,
        block: (BillingClient) -> Unit,
    ) {
        // Because this goes through connect, a call made while disconnected first starts or joins
        // a connection attempt.
        connect { connectResult ->
            when (connectResult) {
                is GoogleIapResult.Failure -> onNotReady(connectResult.error)
                is GoogleIapResult.Success -> {
                    // The field is read again after connect; if it is null or not ready, the
                    // caller gets SERVICE_DISCONNECTED instead of block running.
                    val client = billingClient
                    if (client != null && client.isReady) {
                        block(client)
                    } else {
                        onNotReady(
                            GoogleIapError(
                                responseCode = BillingClient.BillingResponseCode.SERVICE_DISCONNECTED,
                                debugMessage = "BillingClient not ready",
                            ),
                        )
                    }
                }
            }
        }
    }

    // endregion

    // ========================================================
    // region 内部广播监听器
    // ========================================================

    /**
     * BillingClient 构造时注册的内部监听器
     *
     * 它是 BillingClient 级别的唯一监听器，所有购买结果都先通过它进入 SDK，
     * 再由 SDK 转换为统一模型并转发给业务层。
     */
    private val internalPurchasesUpdatedListener =
        PurchasesUpdatedListener { billingResult, purchases ->
            val listener = purchasesUpdatedListener ?: run {
                // With no listener registered, the update is logged with its response code and
                // discarded.
                XunLogUtil.e(
                    TAG,
                    "${PAY_TAG} purchasesUpdated but listener is null, code=${billingResult.responseCode}",
                )
                return@PurchasesUpdatedListener
            }

            // OK maps the purchase list; every other code becomes Failure carrying the library
            // code and message.
            when (billingResult.responseCode) {
                BillingClient.BillingResponseCode.OK -> {
                    // A null list on OK becomes an empty Success.
                    val purchaseInfos =
                        purchases.orEmpty().map(Purchase::toGoogleIapPurchaseInfo)

                    XunLogUtil.e(
                        TAG,
                        "${PAY_TAG} purchasesUpdated success, count=${purchaseInfos.size}",
                    )
                    listener.onPurchasesUpdated(GoogleIapResult.Success(purchaseInfos))
                }

                // Cancellation yields the same Failure shape as any other error and only the log
                // line differs, so listeners must check responseCode for USER_CANCELED.
                BillingClient.BillingResponseCode.USER_CANCELED -> {
                    XunLogUtil.e(TAG, "${PAY_TAG} purchase canceled by user")
                    listener.onPurchasesUpdated(
                        GoogleIapResult.Failure(billingResult.toGoogleIapError()),
                    )
                }

                else -> {
                    val iapError = billingResult.toGoogleIapError()
                    listener.onPurchasesUpdated(GoogleIapResult.Failure(iapError))
                }
            }
        }

    // endregion

    // ========================================================
    // region 结果转换
    // ========================================================

    private fun BillingResult.isOk(): Boolean = responseCode == BillingClient.BillingResponseCode.OK

    /**
     * Copies the library code and message unchanged so callers can compare them against
     * BillingResponseCode constants.
     */
    private fun BillingResult.toGoogleIapError(): GoogleIapError =
        GoogleIapError(
            responseCode = responseCode,
            debugMessage = debugMessage,
        )

    /**
     * Exhaustive when over both enum values; adding an enum value needs a branch here.
     */
    private fun GoogleIapProductType.toBillingProductType(): String =
        when (this) {
            GoogleIapProductType.INAPP -> BillingClient.ProductType.INAPP
            GoogleIapProductType.SUBS -> BillingClient.ProductType.SUBS
        }

    /**
     * inapp 商品转换为单个可购买项，订阅商品按 Offer 展开为多个可购买项。
     */
    private fun ProductDetails.toGoogleIapProductInfoList(
        productType: GoogleIapProductType,
    ): List<GoogleIapProductInfo> =
        when (productType) {
            // An inapp product gives zero or one item, zero when it has no one-time offer details.
            GoogleIapProductType.INAPP -> listOfNotNull(toGoogleIapProductInfo(productType))
            GoogleIapProductType.SUBS -> toGoogleIapSubscriptionOffers()
        }

    /**
     * 订阅商品没有单一 `formattedPrice`，真正的价格需要到每个 `SubscriptionOfferDetails`
     * 下的 `PricingPhase` 里取，这里把每个订阅 Offer 展开为一个可购买项。
     */
    private fun ProductDetails.toGoogleIapSubscriptionOffers(): List<GoogleIapProductInfo> {
        // A product without subscription offer details gives an empty list; each offer maps to at
        // most one item.
        return subscriptionOfferDetails
            ?.mapNotNull { offer -> offer.toGoogleIapProductInfo(this) }
            .orEmpty()
    }

    /**
     * 当同一个 offer 里出现多个价格阶段时，默认优先使用首个非 0 金额阶段作为页面主价格；
     * 如果全部阶段都是 0，才回退到第一个阶段。
     */
    private fun ProductDetails.SubscriptionOfferDetails.toGoogleIapProductInfo(
        productDetails: ProductDetails,
    ): GoogleIapProductInfo? {
        val phases = pricingPhases.pricingPhaseList
        // An offer with no pricing phases yields null and is skipped by mapNotNull.
        if (phases.isEmpty()) return null
        // Example: phases of 0, 0 and 4990000 micros pick the third and set hasFreeTrialPhase
        // true; a single 0 phase is picked with the flag false; 990000 then 4990000 picks the
        // first with the flag false.
        val summaryPricingPhase = phases.firstOrNull {
            it.priceAmountMicros > 0L
        } ?: phases.first()
        // 存在多个价格阶段且首个阶段金额为 0 时，视为带首个免费阶段
        val hasInitialFreePhase = phases.size > 1 && phases.first().priceAmountMicros == 0L

        // Product-level fields come from productDetails, pricing from the chosen phase, and
        // offerToken from this offer, which launchBillingFlow later puts on the flow.
        return GoogleIapProductInfo(
            productId = productDetails.productId,
            title = productDetails.title,
            description = productDetails.description,
            formattedPrice = summaryPricingPhase.formattedPrice,
            priceAmountMicros = summaryPricingPhase.priceAmountMicros,
            priceCurrencyCode = summaryPricingPhase.priceCurrencyCode,
            productType = GoogleIapProductType.SUBS,
            basePlanId = basePlanId,
            offerId = offerId,
            hasFreeTrialPhase = hasInitialFreePhase,
            productDetails = productDetails,
            offerToken = offerToken,
        )
    }

    private fun ProductDetails.toGoogleIapProductInfo(productType: GoogleIapProductType): GoogleIapProductInfo? =
        when (productType) {
            GoogleIapProductType.INAPP -> {
                // Null when the product has no one-time offer details, so it is dropped from the
                // list.
                val offerDetails = oneTimePurchaseOfferDetails ?: return null
                GoogleIapProductInfo(
                    productId = productId,
                    title = title,
                    description = description,
                    formattedPrice = offerDetails.formattedPrice,
                    priceAmountMicros = offerDetails.priceAmountMicros,
                    priceCurrencyCode = offerDetails.priceCurrencyCode,
                    productType = productType,
                    basePlanId = null,
                    offerId = null,
                    productDetails = this,
                    offerToken = null,
                )
            }
            // Builds from the first subscription offer only.
            GoogleIapProductType.SUBS -> {
                subscriptionOfferDetails?.firstOrNull()?.toGoogleIapProductInfo(this)
            }
        }

    /**
     * 显式检查 `FeatureType.SUBSCRIPTIONS`，判断 Play service 是否支持订阅能力。
     */
    private fun checkSubsSupport(client: BillingClient): BillingResult =
        client.isFeatureSupported(BillingClient.FeatureType.SUBSCRIPTIONS)

    /**
     * 对外侧统一的"单次操作"结果投递。
     *
     * `acknowledgePurchase / consumePurchase` 都不返回额外业务数据，共用这一层完成
     * 成功/失败的转换。
     */
    private fun deliverOperationResult(
        operation: String,
        billingResult: BillingResult,
        callback: (GoogleIapResult<Unit>) -> Unit,
    ) {
        // Only success is logged; failures pass the library code and message straight through.
        if (billingResult.isOk()) {
            XunLogUtil.e(TAG, "${PAY_TAG} ${operation} success")
            callback(GoogleIapResult.Success(Unit))
        } else {
            callback(GoogleIapResult.Failure(billingResult.toGoogleIapError()))
        }
    }

    // endregion
}
