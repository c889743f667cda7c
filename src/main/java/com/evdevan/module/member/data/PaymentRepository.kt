/*
 * Wraps the member payment server calls: loading sellable products, loading membership status, and
 * submitting purchase receipts for verify, restore or entitlement checks. Each suspend call
 * switches to Dispatchers.IO and gets the service from apiScope. A null service, a null response
 * or a non-success response becomes a MemberPaymentException, carrying the response code when
 * there is one. Product and status results are written into PaymentStateHolder, which later calls
 * read as a cache: resolvePaymentUuid and resolveProductsForRestore try it first and call the
 * server only when it lacks data. refreshStatusAsync and ensureStatusCached are the non-throwing
 * ways to fill the status cache.
 */
package com.evdevan.module.member.data

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.member.bean.PaymentEntitlementCheckBean
import com.evdevan.module.member.bean.PaymentProductsBean
import com.evdevan.module.member.bean.PaymentReceiptBean
import com.evdevan.module.member.bean.PaymentResultBean
import com.evdevan.module.member.bean.PaymentStatusBean
import com.evdevan.module.member.bean.ProductBean
import com.evdevan.module.member.utils.PaymentApiScope
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * 支付仓库
 *
 * 负责与服务端交互并更新 [PaymentStateHolder]。
 */
object PaymentRepository {

    private const val TAG = "[Member/PaymentRepository]"

    /**
     * Shared by every request in this object; a null from service() is reported as the service
     * being unavailable.
     */
    private val apiScope = PaymentApiScope()

    /** IO 作用域，用于"刷新会员状态"等异步请求 */
    private val ioScope = CoroutineScope(SupervisorJob() + Dispatchers.IO)

    // ========== Products ==========

    /** 获取可售产品列表 */
    suspend fun fetchProducts(): List<ProductBean> = withContext(Dispatchers.IO) {
        val service = apiScope.service() ?: throw MemberPaymentException("PaymentApiService 服务不可用")
        val response: BaseDataResponseBean<PaymentProductsBean>? = service.getProducts()
        // A null response is reported with the same message as a missing service.
        response?.let {
            if (it.isSuccessAndNotNull) {
                val data = it.data!!
                // Products are cached before returning, so resolveProductsForRestore can later
                // skip the network.
                PaymentStateHolder.cacheProducts(data.products, data.benefitInfo)
                XunLogUtil.e(TAG, "[MemberPay] 获取到的产品列表 count=${data.products.size}, " +
                    "items=${data.products.map { p -> "${p.productId}:${p.basePlanId.orEmpty()}" }}, " +
                    "benefitInfo=${data.benefitInfo != null}")
                data.products
            } else {
                throw MemberPaymentException(
                    "获取产品列表失败：code=${it.code}, msg=${it.msg}",
                    it.code
                )
            }
        } ?: throw MemberPaymentException("PaymentApiService 服务不可用")
    }

    /**
     * 统一解析可用的 paymentUuid。
     *
     * 优先使用本地缓存，缺失时从服务端状态补齐。
     */
    suspend fun resolvePaymentUuid(): String = withContext(Dispatchers.IO) {
        // A cached uuid returns with no network call. Otherwise fetchStatus runs, which also
        // refreshes the cache. A whitespace-only uuid such as "  " trims to empty and throws.
        PaymentStateHolder.cachedPaymentUuid()?.let { return@withContext it }
        fetchStatus().paymentUuid?.trim()?.takeIf { it.isNotEmpty() }
            ?: throw MemberPaymentException("paymentUuid missing")
    }

    // ========== Status ==========

    /** 拉取会员状态并缓存 */
    suspend fun fetchStatus(): PaymentStatusBean = withContext(Dispatchers.IO) {
        val status = fetchStatusFromApi()
        // The cache is updated before the status is returned, so callers that read
        // PaymentStateHolder afterwards see the new data.
        PaymentStateHolder.applyStatus(status)
        status
    }

    private suspend fun fetchStatusFromApi(): PaymentStatusBean {
        XunLogUtil.e(TAG, "[MemberPay] 从接口拉取会员信息")
        val service = apiScope.service() ?: throw MemberPaymentException("MemberPaymentApiService unavailable")
        return service.getStatus()?.let { response ->
            if (response.isSuccessAndNotNull) {
                response.data
            } else {
                throw MemberPaymentException(
                    "fetchStatus failed, code=${response.code}, msg=${response.msg}",
                    response.code
                )
            }
        } ?: throw MemberPaymentException("MemberPaymentApiService unavailable")
    }

    // ========== Verify / Restore ==========

    /** 服务端校验 */
    suspend fun verify(
        channel: Int,
        productId: String,
        receiptData: String
    ): PaymentResultBean = withContext(Dispatchers.IO) {
        submitReceipt(ReceiptAction.VERIFY, channel, productId, receiptData)
    }

    /** 恢复购买校验 */
    suspend fun restore(
        channel: Int,
        productId: String,
        receiptData: String
    ): PaymentResultBean = withContext(Dispatchers.IO) {
        submitReceipt(ReceiptAction.RESTORE, channel, productId, receiptData)
    }

    /** 订阅恢复校验 */
    suspend fun checkEntitlement(
        channel: Int,
        receiptData: String
    ): PaymentResultBean = withContext(Dispatchers.IO) {
        // Only the receipt is checked, since no productId is sent. The result is returned as-is,
        // with no subscribed check like the one VERIFY gets in submitReceipt.
        require(receiptData.isNotBlank()) { "receiptData is blank" }
        val bean = PaymentEntitlementCheckBean(channel = channel, receiptData = receiptData)
        val service = apiScope.service() ?: throw MemberPaymentException("MemberPaymentApiService unavailable")
        val response = service.checkEntitlement(bean)
        if (response.isSuccessAndNotNull) {
            response.data
        } else {
            throw MemberPaymentException(
                "checkEntitlement failed, code=${response.code}, msg=${response.msg}",
                response.code
            )
        }
    }

    /**
     * 解析用于恢复验证的产品列表
     *
     * - 优先使用已缓存数据（避免重复请求）
     * - 否则调用接口补齐
     */
    suspend fun resolveProductsForRestore(): List<ProductBean> = withContext(Dispatchers.IO) {
        val cached = PaymentStateHolder.allProducts
        // An empty cache falls through to fetchProducts, which also fills the cache for the next
        // call.
        if (cached.isNotEmpty()) return@withContext cached
        fetchProducts()
    }

    // ========== Helpers ==========

    /**
     * 后台触发状态刷新（不阻塞 UI / 不抛异常）
     *
     * @param onComplete 可选的完成回调，返回 [Result] 包装的状态结果
     */
    fun refreshStatusAsync(onComplete: ((Result<PaymentStatusBean>) -> Unit)? = null) {
        // With a SupervisorJob, a failed launch does not cancel ioScope, so later refreshes still
        // run. onComplete is called on an IO worker thread, so callers must switch threads
        // themselves before touching UI.
        ioScope.launch {
            val result = runCatching { fetchStatus() }
            result.onFailure { e ->
                XunLogUtil.e(TAG, "[MemberPay] refreshStatusAsync failed, error=${e.message}")
            }
            onComplete?.invoke(result)
        }
    }

    /**
     * 确保状态已缓存（如果尚未获取过）
     *
     * 适用于需要状态就绪但异常可忽略的场景。
     *
     * @param logTag 日志标签，用于标识调用方
     */
    suspend fun ensureStatusCached(logTag: String) {
        // The fetch is skipped only when both the status and the uuid are cached; if either is
        // missing, it fetches again. Failures are logged under the caller's tag and swallowed.
        if (PaymentStateHolder.paymentStatusBean != null && PaymentStateHolder.cachedPaymentUuid() != null) return
        try {
            fetchStatus()
        } catch (e: Exception) {
            XunLogUtil.e(logTag, "[MemberPay] fetchStatus failed, error=${e.message}")
        }
    }

    /**
     * require throws IllegalArgumentException, not MemberPaymentException, so callers catching
     * only the latter will not see it. The receipt is checked before the productId.
     */
    private fun requireReceiptInputs(productId: String, receiptData: String) {
        require(receiptData.isNotBlank()) { "receiptData is blank" }
        require(productId.isNotBlank()) { "productId is blank" }
    }

    private suspend fun submitReceipt(
        action: ReceiptAction,
        channel: Int,
        productId: String,
        receiptData: String
    ): PaymentResultBean {
        requireReceiptInputs(productId, receiptData)
        val result = fetchReceiptResultFromApi(action, channel, productId, receiptData)
        // Only VERIFY demands a subscribed result. RESTORE returns the result even when it is not
        // subscribed, leaving the decision to the caller.
        if (action == ReceiptAction.VERIFY && !result.isSubscribed()) {
            throw MemberPaymentException("verify rejected, subscribeStatus=${result.subscribeStatus}")
        }
        return result
    }

    private suspend fun fetchReceiptResultFromApi(
        action: ReceiptAction,
        channel: Int,
        productId: String,
        receiptData: String
    ): PaymentResultBean {
        val bean = PaymentReceiptBean(
            channel = channel,
            productId = productId,
            receiptData = receiptData
        )
        val service = apiScope.service() ?: throw MemberPaymentException("MemberPaymentApiService unavailable")
        // The when over the enum is exhaustive, so adding a ReceiptAction forces a new branch
        // here.
        val response = when (action) {
            ReceiptAction.VERIFY -> service.verify(bean)
            ReceiptAction.RESTORE -> service.restore(bean)
        }
        return if (response.isSuccessAndNotNull) {
            response.data!!
        } else {
            // The message prefix comes from the lowercased action name, for example VERIFY gives
            // "verify failed, code=...".
            throw MemberPaymentException(
                "${action.name.lowercase()} failed, code=${response.code}, msg=${response.msg}",
                response.code
            )
        }
    }

    private enum class ReceiptAction {
        VERIFY,
        RESTORE
    }
}
