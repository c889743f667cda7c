/*
 * Caches one PaymentApiService and the base URL it was built for, and rebuilds the service
 * whenever HttpEngine reports a different base URL, so callers get a service for the current
 * environment.
 */
package com.evdevan.module.member.utils

import com.evdevan.model_network.HttpEngine
import com.evdevan.module.member.api.PaymentApiService

/**
 * 管理支付（Payment）相关的 API Service 实例。
 *
 * baseUrl 变化时自动重建，保证不会使用旧环境的 baseUrl 调用。
 */
internal class PaymentApiScope {

    private var cachedBaseUrl: String? = null
    private var api: PaymentApiService? = null

    /**
     * Synchronized so the base-URL check and the two field writes happen together when several
     * threads call at once.
     */
    @Synchronized
    fun service(): PaymentApiService? {
        val baseUrl = HttpEngine.getEngineInstance().getBaseUrl
        // Rebuilds on the first call or when the base URL has changed; otherwise the cached
        // instance is returned.
        if (api == null || cachedBaseUrl != baseUrl) {
            cachedBaseUrl = baseUrl
            api = HttpEngine.getEngineInstance().getApiService(PaymentApiService::class.java)
        }
        return api
    }
}
