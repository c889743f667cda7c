/*
 * Cancels the OkHttp call once the per-attempt delay elapses, but only if the client has not been
 * cancelled and the shared atomic flag still shows no line received.
 */
package com.evdevan.model_network.sse

import java.util.concurrent.atomic.AtomicBoolean
import kotlinx.coroutines.delay
import okhttp3.Call

/**
 * 首行超时守护：延时结束后，若未取消且尚未收到首行，则取消请求。
 */
internal class FirstLineTimeoutWatcher(
    private val firstLineTimeoutThisAttemptMs: Long,
    private val client: SSEClient,
    private val hasReceivedAnyLine: AtomicBoolean,
    private val call: Call
) {
    suspend fun run() {
        delay(firstLineTimeoutThisAttemptMs)
        if (!client.isCancelled.get() && !hasReceivedAnyLine.get()) {
            call.cancel()
        }
    }
}
