/*
 * Keeps at most one live SSE stream at a time. Each connect call tears down the previous stream,
 * asks the lazily built SSEClient for a new event flow, and wraps that flow in a SharedFlow
 * running in its own IO scope. The current ConnectionState is swapped under the repository's lock,
 * and the old scope is cancelled outside it. disconnect clears the state and cancels its scope.
 * Connection state and liveness are read straight from the client.
 */
package com.evdevan.model_network.sse

import com.evdevan.model_network.HttpEngine
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.shareIn
import okhttp3.OkHttpClient

/**
 * @description: SSE仓库类，用于管理SSE连接
 */
class SSERepository(private val okHttpClient: OkHttpClient? = null) {

    /**
     * Built on first use, so baseUrl is read from HttpEngine only once; later base URL changes do
     * not reach this client.
     */
    private val client: SSEClient by lazy {
        SSEClient(
            okHttpClient ?: createDefaultOkHttpClient(),
            baseUrl
        )
    }

    private val baseUrl: String
        get() {
            var url = HttpEngine.engineInstance.getBaseUrl
            // Appends a trailing slash when it is missing, so a base of "api/v1" becomes "api/v1/"
            // and the base ends with "/" before paths are added.
            if (!url.endsWith("/")) {
                url += "/"
            }
            return url
        }

    private fun createDefaultOkHttpClient(): OkHttpClient {
        return OkHttpClient.Builder()
            .connectTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
            .readTimeout(0, java.util.concurrent.TimeUnit.SECONDS) // SSE需要长连接
            .writeTimeout(30, java.util.concurrent.TimeUnit.SECONDS)
            .retryOnConnectionFailure(true)
            .build()
    }

    /**
     * 连接到SSE服务器
     * @param path 相对路径
     * @param headers 请求头
     * @param params 查询参数
     * @return Flow<SSEResult> 事件流
     */
    fun connect(
        path: String,
        headers: Map<String, String> = emptyMap(),
        params: Map<String, String> = emptyMap(),
        method: String = "GET",
        requestBody: String? = null
    ): Flow<SSEResult> {

        val oldState: ConnectionState?
        val newSharedFlow: SharedFlow<SSEResult>
        // The lock makes disconnecting the old stream, creating the new one and publishing it a
        // single step with respect to concurrent connect or disconnect calls.
        synchronized(this) {
            // 先处理旧连接的清理
            oldState = currentConnection
            if (oldState != null) {
                client.disconnect()
                // 标记为待清理，在新连接创建后清理
            }

            // 使用 shareIn 优化性能，避免多次订阅创建多个连接
            val eventFlow = client.connect(path, headers, params, method, requestBody)
            val scope = CoroutineScope(Dispatchers.IO + SupervisorJob())
            // WhileSubscribed(5000) keeps the upstream running for five seconds after the last
            // collector leaves; with replay 0, late collectors miss earlier events.
            val sharedFlow = eventFlow.shareIn(
                scope = scope,
                started = SharingStarted.WhileSubscribed(5000),
                replay = 0
            )

            currentConnection = ConnectionState(
                flow = eventFlow,
                sharedFlow = sharedFlow,
                scope = scope
            )
            newSharedFlow = sharedFlow
        }

        // 安全地清理旧连接
        oldState?.cleanup()

        // Returns the flow created under the lock for this call.
        return newSharedFlow
    }

    /**
     * 断开SSE连接
     */
    fun disconnect() {
        val connectionToClean: ConnectionState?
        synchronized(this) {
            connectionToClean = currentConnection
            currentConnection = null
        }
        if (connectionToClean != null) {
            client.disconnect()
            connectionToClean.cleanup()
        }
    }

    /**
     * 获取连接状态
     * @return Flow<SSEConnectionState> 连接状态流
     */
    fun getConnectionState(): Flow<SSEConnectionState> = client.connectionState

    /**
     * 检查连接是否活跃
     * @return Boolean 连接是否活跃
     */
    fun isConnected() = client.isConnected()

    @Volatile
    private var currentConnection: ConnectionState? = null

    /**
     * 数据类，保存连接状态信息
     */
    private data class ConnectionState(
        val flow: Flow<SSEResult>,
        val sharedFlow: SharedFlow<SSEResult>,
        val scope: CoroutineScope
    ) {
        /**
         * 清理连接资源
         */
        fun cleanup() {
            scope.cancel()
        }
    }
}
