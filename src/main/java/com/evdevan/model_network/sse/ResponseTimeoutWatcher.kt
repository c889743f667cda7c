/*
 * After the per-attempt delay, cancels the OkHttp call if the client is not cancelled and the flag
 * passed as hasReceivedAnyLineOverall is still false.
 */
package com.evdevan.model_network.sse

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import okhttp3.Call

/**
 * 响应超时守护：延时结束后，若未取消且尚未收到任何行，则取消请求。
 */
internal class ResponseTimeoutWatcher(
    private val responseTimeoutThisAttemptMs: Long,
    private val client: SSEClient,
    private val hasReceivedAnyLineOverall: AtomicBoolean,
    private val call: Call
) {
    suspend fun run() {
        delay(responseTimeoutThisAttemptMs)
        if (!client.isCancelled.get() && !hasReceivedAnyLineOverall.get()) {
            call.cancel()
        }
    }
}
