/*
 * Wraps the ads endpoints in cold flows. Each flow calls the service from api() only when it is
 * collected and emits the single response.
 */
package com.evdevan.model_ads.net

import com.evdevan.model_ads.model.XunAdsModel
import com.evdevan.model_network.HttpEngine
import kotlinx.coroutines.flow.flow

/**
 * 广告 相关接口
 *
 */
class XunAdsApiScope {
    private var apiService: XunAdsApiService? = null
    private var cachedBaseUrl: String? = null

    /**
     * Synchronized so that concurrent callers share one service instance. The service is rebuilt
     * whenever the engine's base URL differs from the cached one, so a changed base URL applies to
     * the next request.
     */
    @Synchronized
    fun api(): XunAdsApiService {
        val currentBaseUrl = HttpEngine.getEngineInstance().getBaseUrl
        if (apiService == null || cachedBaseUrl != currentBaseUrl) {
            cachedBaseUrl = currentBaseUrl
            apiService = HttpEngine.getEngineInstance().getApiService(XunAdsApiService::class.java)
        }
        return apiService!!
    }

    /**
     * A failing call throws into the collector instead of emitting anything.
     */
    fun getAdsConfig() = flow {
        val bean = api().getAdsConfig()
        emit(bean)
    }

    fun updatePushToken(tokenModel: XunAdsModel.UpdatePushTokenModel) = flow {
        val bean = api().updatePushToken(tokenModel)
        emit(bean)
    }

}
