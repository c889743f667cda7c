/*
 * Wraps the message Retrofit service. api() builds the service through HttpEngine on first use and
 * rebuilds it whenever the engine's base URL changes. updatePushToken exposes the suspend call as
 * a cold Flow.
 */
package com.evdevan.model_message.net

import com.evdevan.model_message.model.XunMessageModel
import com.evdevan.model_network.HttpEngine
import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * 消息表和推送模块的api请求
 *
 */
class XunMessageApiScope {
    private var apiService: XunMessageApiService? = null
    private var cachedBaseUrl: String? = null
    /**
     * Synchronized so concurrent callers can't build two services or mix a new URL with an old
     * service.
     */
    @Synchronized
    fun api(): XunMessageApiService {
        val baseUrl = HttpEngine.engineInstance.getBaseUrl

        // 如果baseUrl发生变化，或者apiService未初始化，则重新创建
        if (apiService == null || cachedBaseUrl != baseUrl) {
            cachedBaseUrl = baseUrl
            apiService = HttpEngine.engineInstance.getApiService(XunMessageApiService::class.java)
        }

        return apiService!!
    }

    /**
     * 更新推送Token
     * @param tokenModel 推送Token模型
     */
    fun updatePushToken(tokenModel: XunMessageModel.UpdatePushTokenModel): Flow<BaseDataResponseBean<Boolean>> {
        return flow {
            // Nothing is sent until the Flow is collected, and each collection re-checks the base
            // URL and sends a new request.
            emit(api().updatePushToken(tokenModel))
        }
    }
}
