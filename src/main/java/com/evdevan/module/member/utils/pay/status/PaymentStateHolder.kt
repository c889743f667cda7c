/*
 * Keeps the payment module's in-memory state: the backend catalog split into subscription and
 * coupon products, Google price info keyed by MemberGoogleProductKey together with its load state,
 * and the current account's payment status. applyStatus normalizes the status and saves it to disk
 * per uid only when it has a paymentUuid. Reads restore from that snapshot lazily while memory is
 * empty. A catalog with a different set of Google keys resets prices to IDLE, so prices must be
 * fetched again after cacheProducts.
 */
package com.evdevan.module.member.utils.pay.status

import com.evdevan.module.member.bean.BenefitInfoBean
import com.evdevan.module.member.bean.PaymentStatusBean
import com.evdevan.module.member.bean.ProductBean
import com.evdevan.module.member.data.MemberProductCatalog
import com.evdevan.module.member.utils.GooglePriceState
import com.evdevan.module.member.utils.MemberGoogleProductKey
import com.evdevan.module.member.utils.PaymentStatusDiskStore
import com.evdevan.module.pay.google.GoogleIapProductInfo
import com.evdevan.xunoversea.mibrofit.base.dao.UserDao

/**
 * 支付模块内存状态持有者
 */
object PaymentStateHolder {
    var allProducts: List<ProductBean> = emptyList()
        private set
    var subscribeProducts: List<ProductBean> = emptyList()
        private set
    private var couponProduct: ProductBean? = null
    var benefitInfo: BenefitInfoBean? = null
        private set

    /** 当前支付账户进入内存的支付状态。 */
    @Volatile
    private var statusBean: PaymentStatusBean? = null

    /** 当前支付账户的支付状态，内存为空时尝试从磁盘恢复。 */
    var paymentStatusBean: PaymentStatusBean?
        get() {
            // The first read after start or clear() loads the disk snapshot for the current uid.
            // If there is none, the status stays null and every later read tries the disk again.
            if (statusBean == null) {
                hasRestore()
            }
            return statusBean
        }
        private set(value) {
            statusBean = value
        }

    private var googleProducts: Map<String, GoogleIapProductInfo> = emptyMap()

    private var googleBaseProducts: Map<String, GoogleIapProductInfo> = emptyMap()

    @Volatile
    private var googlePriceState: GooglePriceState = GooglePriceState.IDLE

    /** 缓存后台商品列表，并按内部用途拆分出订阅商品与折扣码商品。 */
    fun cacheProducts(list: List<ProductBean>, benefitInfo: BenefitInfoBean? = null) {
        val split = MemberProductCatalog.partition(list)
        // Keys are compared as sets, so reordering or duplicating products keeps the prices, while
        // adding or removing a Google product drops them.
        val previousGoogleKeys = googleCacheKeys(this.allProducts)
        val nextGoogleKeys = googleCacheKeys(list)
        this.allProducts = list
        this.subscribeProducts = split.subscribeProducts
        this.couponProduct = split.couponProduct
        this.benefitInfo = benefitInfo
        if (previousGoogleKeys != nextGoogleKeys) {
            clearGooglePrices()
        }
    }

    private fun googleCacheKeys(products: List<ProductBean>): Set<String> {
        return products
            .mapNotNull(MemberGoogleProductKey::from)
            .toSet()
    }

    fun clearProducts() {
        this.allProducts = emptyList()
        this.subscribeProducts = emptyList()
        this.couponProduct = null
        this.benefitInfo = null
        clearGooglePrices()
    }

    /** 返回缓存商品列表里的 Google productId。 */
    fun collectGoogleProductIds(): List<String> {
        // Takes productId from every cached product, including ones MemberGoogleProductKey.from
        // may map to null, and removes duplicates.
        return allProducts.map(ProductBean::productId).distinct()
    }

    /**
     * Empties both maps while loading, so lookups return null instead of stale prices.
     */
    fun markGooglePriceLoading() {
        googleProducts = emptyMap()
        googleBaseProducts = emptyMap()
        googlePriceState = GooglePriceState.LOADING
    }

    /**
     * Both maps are replaced together. The base map defaults to empty, so getGoogleBaseProduct
     * returns null unless one is passed.
     */
    fun cacheGoogleProducts(
        displayMap: Map<String, GoogleIapProductInfo>,
        baseMap: Map<String, GoogleIapProductInfo> = emptyMap(),
    ) {
        googleProducts = displayMap
        googleBaseProducts = baseMap
        googlePriceState = GooglePriceState.READY
    }

    fun markGooglePriceFailed() {
        googleProducts = emptyMap()
        googleBaseProducts = emptyMap()
        googlePriceState = GooglePriceState.FAILED
    }

    fun clearGooglePrices() {
        googleProducts = emptyMap()
        googleBaseProducts = emptyMap()
        googlePriceState = GooglePriceState.IDLE
    }

    fun isGooglePriceReady(): Boolean = googlePriceState == GooglePriceState.READY

    fun getGoogleProduct(product: ProductBean): GoogleIapProductInfo? {
        // A product without a Google key has no price entry.
        val key = MemberGoogleProductKey.from(product) ?: return null
        return googleProducts[key]
    }

    fun getGoogleBaseProduct(product: ProductBean): GoogleIapProductInfo? {
        val key = MemberGoogleProductKey.from(product) ?: return null
        return googleBaseProducts[key]
    }

    /**
     * 从缓存的会员状态中读取 paymentUuid，去除首尾空白后为空则返回 null。
     */
    fun cachedPaymentUuid(): String? =
        paymentStatusBean?.paymentUuid?.trim()?.takeIf { it.isNotEmpty() }

    /** 保存新的状态接口响应，可持久化时同步写入磁盘快照。 */
    fun applyStatus(status: PaymentStatusBean) {
        // Normalizing first means the memory copy and the disk snapshot both carry a non-null
        // basePlanId, for example null becomes "".
        val normalizedStatus = normalizeStatus(status)
        this.paymentStatusBean = normalizedStatus
        // A status without paymentUuid stays in memory only, and any older snapshot on disk is
        // left untouched.
        if (isPersistableStatus(normalizedStatus)) {
            PaymentStatusDiskStore.save(UserDao.getUid(), normalizedStatus)
        }
    }

    /** 尝试从磁盘快照恢复会员状态。 */
    fun hasRestore(): Boolean {
        // Returns true only when this call filled memory from disk, so an already loaded status
        // also gives false.
        if (statusBean != null) {
            return false
        }

        val diskStatus = PaymentStatusDiskStore.load(UserDao.getUid()) ?: return false
        // A snapshot without paymentUuid is deleted so later reads stop loading it.
        if (!isPersistableStatus(diskStatus)) {
            PaymentStatusDiskStore.clear(UserDao.getUid())
            return false
        }
        statusBean = normalizeStatus(diskStatus)
        return true
    }

    /** 清空当前内存和磁盘中的会员状态。 */
    fun clear() {
        statusBean = null
        clearProducts()
        PaymentStatusDiskStore.clear(UserDao.getUid())
    }

    /** 只有带 paymentUuid 的状态才持久化。 */
    private fun isPersistableStatus(status: PaymentStatusBean): Boolean {
        return status.paymentUuid?.isNotBlank() == true
    }

    private fun normalizeStatus(status: PaymentStatusBean): PaymentStatusBean {
        return status.copy(
            basePlanId = status.basePlanId ?: "",
        )
    }
}
