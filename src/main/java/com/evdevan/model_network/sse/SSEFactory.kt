/*
 * Builds an SSERepository over a copy of the shared OkHttp client with its read timeout switched
 * off, so long-lived event streams are not cut off during idle gaps.
 */
package com.evdevan.model_network.sse

import com.evdevan.model_network.okhttputils.OkHttpUtils
import okhttp3.OkHttpClient

/**
 * @description: SSE工厂类，用于创建SSE相关组件
 */
object SSEFactory {

    /**
     * 创建SSERepository实例
     */
    fun createRepository(): SSERepository {
        // 使用现有的OkHttpClient实例
        val okHttpClient = OkHttpUtils.getInstance().okHttpClient

        // 创建适用于SSE的OkHttpClient配置
        val sseOkHttpClient = adaptOkHttpClientForSSE(okHttpClient)

        return SSERepository(sseOkHttpClient)
    }

    /**
     * 调整OkHttpClient配置以适应SSE需求
     */
    private fun adaptOkHttpClientForSSE(originalClient: OkHttpClient): OkHttpClient {
        // newBuilder keeps the original client's connection pool and dispatcher; in OkHttp a zero
        // read timeout means no limit.
        return originalClient.newBuilder()
            .readTimeout(0, java.util.concurrent.TimeUnit.SECONDS) // 禁用读取超时
            .build()
    }
}
