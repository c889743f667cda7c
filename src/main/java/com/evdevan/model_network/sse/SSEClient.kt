/*
 * Streams Server-Sent Events over OkHttp as a cold Flow of SSEResult values that mixes state
 * changes, parsed events and errors. connect builds the URL and request, runs a blocking call on
 * the IO dispatcher and feeds each body line to processSSELine. processSSELine builds up an
 * SSEEvent and hands it back once a blank line ends it. Watchdog coroutines in a per-connection
 * scope cancel the Call when no first line arrives within the remaining budget, and retryable
 * failures loop back for another attempt. isCancelled, currentCall and currentConnectionScope are
 * shared by connect, disconnect and any later connect, so starting a new connect tears down the
 * one before it.
 */
package com.evdevan.model_network.sse

import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.concurrent.CancellationException
import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.atomic.AtomicReference
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.flowOn
import okhttp3.Call
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody

/**
 * SSE (Server-Sent Events) 客户端
 * 用于建立和管理SSE事件流连接，支持自动重连和事件解析
 * 
 * @property okHttpClient OkHttp客户端实例
 * @property baseUrl API基础URL，用于构建完整的请求地址
 */
class SSEClient(
    private val okHttpClient: OkHttpClient,
    private val baseUrl: String
) {
    private companion object {
        private const val HEADER_ACCEPT = "Accept"
        private const val HEADER_CACHE_CONTROL = "Cache-Control"
        private const val HEADER_VALUE_EVENT_STREAM = "text/event-stream"
        private const val HEADER_VALUE_NO_CACHE = "no-cache"
        private const val SSE_FIELD_EVENT = "event"
        private const val SSE_FIELD_DATA = "data"
        private const val SSE_FIELD_ID = "id"
        private const val SSE_FIELD_RETRY = "retry"
        private const val SSE_COMMENT_PREFIX = ":"
        private const val MAX_RECONNECT_DELAY_MS = 60000L
        private const val METHOD_POST = "POST"
        private const val JSON_MEDIA_TYPE = "application/json; charset=utf-8"
        private const val EMPTY_JSON = "{}"
        private const val JSON_FIELD_CODE = "code"
        private const val UTF_8 = "UTF-8"
        private const val CR = '\r'
        /**
         * Stripped from the start of every line in processSSELine, so a byte-order mark before the
         * first field does not hide the field name.
         */
        private const val UTF8_BOM = "\uFEFF"
    }

    // 第一行到达超时：socket 连接成功后 20 秒内无新行则中断本次连接并重连。
    private val firstLineTimeoutMs = 20_000L

    // 整体建连超时：从发起 HTTP 请求到收到第一行，总预算 30 秒（含首次连接 + 所有重连）。
    // 每次连接尝试使用的 firstLine 超时为 min(20s, 30s - 已耗时)，耗光则不再重连。
    private val overallTimeoutMs = 30_000L

    /**
     * Set by disconnect and cleanupPreviousConnection, and cleared at the start of each connect.
     * The outer loop and the line loop poll it between steps, so a blocked read only ends through
     * call.cancel.
     */
    internal val isCancelled = AtomicBoolean(false)

    // 当前连接尝试的作用域（协程作用域）
    private val currentConnectionScope = AtomicReference<CoroutineScope?>(null)

    /**
     * Volatile so that disconnect, called from another thread, cancels the Call the loop most
     * recently started.
     */
    @Volatile
    private var currentCall: Call? = null

    /**
     * The loop needs reconnectAttempts < 2 and canRetry needs reconnectAttempts + 1 < 2, so a
     * retry happens only from 0: at most two attempts per run of failures.
     */
    private val maxReconnectAttempts = 2
    private val reconnectDelayMs = 1000L
    /**
     * Growth is 1000 to 1500 ms, but with one retry allowed and the reset after each success, the
     * delay actually waited is 1000 ms.
     */
    private val reconnectDelayMultiplier = 1.5

    // 当前重连延迟，用于指数退避
    private var currentReconnectDelay = reconnectDelayMs

    // 重连计数器
    private var reconnectAttempts = 0

    /**
     * Holds the last state recorded; disconnect writes DISCONNECTED here without emitting a
     * StateChange.
     */
    private val _connectionState = MutableStateFlow(SSEConnectionState.DISCONNECTED)
    val connectionState: StateFlow<SSEConnectionState> = _connectionState.asStateFlow()

    private val gson = Gson()

    /**
     * 建立SSE连接并返回事件流
     * 
     * @param path API路径
     * @param headers 请求头（如认证token）
     * @param params URL查询参数
     * @return Flow<SSEResult> SSE事件流，包含事件数据和状态变化
     */
    fun connect(
        path: String,
        headers: Map<String, String> = emptyMap(),
        params: Map<String, String> = emptyMap(),
        method: String = "GET",
        requestBody: String? = null
    ): Flow<SSEResult> = flow {
        // Cancels the previous Call and scope before the new scope is published, so the older
        // loop's scope check fails and it exits.
        cleanupPreviousConnection()

        // Hosts only the watchdog timers; the HTTP read itself runs in the flow's coroutine.
        // SupervisorJob keeps one failing child from cancelling the others.
        val connectionScope = CoroutineScope(Dispatchers.IO + SupervisorJob())
        currentConnectionScope.set(connectionScope)

        // Must come after cleanupPreviousConnection, which sets the flag to true.
        isCancelled.set(false)
        reconnectAttempts = 0
        currentReconnectDelay = reconnectDelayMs
        // One start time for every attempt, so retries share the 30-second budget rather than each
        // getting a fresh one.
        val connectStartMs = System.currentTimeMillis()
        // 任一连接尝试收到首行后置位，建连 watchdog 据此判断是否取消 Call
        val firstLineReceived = AtomicBoolean(false)

        while (!isCancelled.get() && currentConnectionScope.get() === connectionScope && reconnectAttempts < maxReconnectAttempts) {
            var shouldRetry = false
            var firstLineTimeoutJob: Job? = null
            try {
                val url = buildUrl(baseUrl, path, params)
                val request = buildRequest(url, headers, method, requestBody)

                // The first attempt reports CONNECTING; any attempt after a retry reports
                // RECONNECTING.
                updateState(
                    if (reconnectAttempts > 0) SSEConnectionState.RECONNECTING
                    else SSEConnectionState.CONNECTING
                ) { emit(it) }

                val call = okHttpClient.newCall(request)
                currentCall = call

                // 建连 watchdog：在剩余预算内未收到首行则取消本次 Call。
                val connectTimeoutMs = attemptTimeoutMs(connectStartMs, firstLineTimeoutMs)
                // Example: a retry that starts 12 s after connectStartMs gets min(20000, 18000) =
                // 18000 ms. Cancelling the Call makes execute or readLine throw an IOException,
                // which is treated as retryable.
                firstLineTimeoutJob = connectionScope.launch {
                    delay(connectTimeoutMs)
                    // firstLineReceived is set only in the line loop, so this also fires when
                    // response headers are slow to arrive.
                    if (!firstLineReceived.get()) {
                        call.cancel()
                    }
                }

                // 返回 true 表示本次连接已结束，不再进入下一轮循环
                val finished = call.execute().use { response ->
                    // 检查HTTP响应状态码
                    if (!response.isSuccessful) {
                        val responseCode = response.code
                        // A 5xx is thrown so the outer catch can retry it; any other failing code
                        // is reported once and ends the loop.
                        shouldRetry = responseCode >= 500
                        if (shouldRetry) {
                            throw IOException("SSE connection failed: $responseCode ${response.message}")
                        }
                        updateState(SSEConnectionState.ERROR) { emit(it) }
                        emit(
                            SSEResult.Error(
                                SSEThrowable(
                                    responseCode,
                                    IOException("SSE connection failed: $responseCode ${response.message}")
                                )
                            )
                        )
                        // true ends the outer loop without retrying.
                        return@use true
                    }

                    updateState(SSEConnectionState.CONNECTED) { emit(it) }
                    // 连接成功后重置重连计数器和延迟
                    reconnectAttempts = 0
                    currentReconnectDelay = reconnectDelayMs

                    // false skips the retry delay and goes straight back to the top of the while
                    // loop.
                    val body = response.body ?: return@use false

                    // 逐行读取SSE流
                    body.use {
                        BufferedReader(InputStreamReader(body.byteStream(), UTF_8)).use { reader ->
                            val lineReceived = AtomicBoolean(false)
                            var streamTimeoutJob: Job? = null
                            try {
                                var currentEvent = SSEEvent()
                                // 拿到响应体后再启动首行 watchdog。
                                val streamTimeoutMs = attemptTimeoutMs(connectStartMs, firstLineTimeoutMs)
                                // Restarted once the body is available, with the budget
                                // recomputed. Example: headers at 5 s give min(20000, 25000) =
                                // 20000 ms. The connect watchdog keeps running until the first
                                // line as well.
                                streamTimeoutJob = connectionScope.launch {
                                    delay(streamTimeoutMs)
                                    if (!lineReceived.get()) {
                                        call.cancel()
                                    }
                                }

                                var line: String? = null
                                // readLine returns null at end of stream.
                                while (!isCancelled.get() && reader.readLine().also { line = it } != null) {
                                    // 首行到达即取消 watchdog，后续心跳不再重置它。
                                    if (lineReceived.compareAndSet(false, true)) {
                                        firstLineReceived.compareAndSet(false, true)
                                        streamTimeoutJob?.cancel()
                                    }
                                    val result = processSSELine(line!!, currentEvent)
                                    // Carries the partly built event to the next line; after a
                                    // blank line this is a fresh SSEEvent.
                                    currentEvent = result.first ?: SSEEvent()

                                    // 如果返回了事件，发送给收集端；failedEvent>0 表示服务端在 SSE 流中携带了业务错误，
                                    // 走 SSEResult.Error 路径。
                                    result.second?.let { event ->
                                        val failedEvent = event.code ?: 0
                                        // Example: data {"code":401} gives code 401 and an Error,
                                        // while an absent code, 0 or a negative code gives an
                                        // Event. Reading continues after either.
                                        if (failedEvent > 0) {
                                            updateState(SSEConnectionState.ERROR) { emit(it) }
                                            emit(SSEResult.Error(SSEThrowable(event.code)))
                                        } else {
                                            emit(SSEResult.Event(event))
                                        }
                                    }
                                }

                                if (!isCancelled.get()) {
                                    // A clean end of stream reports DISCONNECTED, and the true
                                    // returned below ends the loop without reconnecting.
                                    updateState(SSEConnectionState.DISCONNECTED) { emit(it) }
                                }
                            } catch (e: IOException) {
                                // 读流中断（含 watchdog 取消）且非主动断开时允许重连
                                if (!isCancelled.get()) {
                                    // Rethrown so the outer catch applies the budget and attempt
                                    // limits. When the stream was cancelled on purpose, the
                                    // exception is swallowed and the attempt counts as finished.
                                    shouldRetry = true
                                    throw e
                                }
                            } finally {
                                // Stops the body timer whichever way this attempt ends.
                                streamTimeoutJob?.cancel()
                            }
                        }
                    }
                    true
                }
                if (finished) break
            } catch (e: Exception) {
                // Covers disconnect, replacement by a newer connect and cancellation of the
                // collector; these end the loop without emitting an Error.
                if (isCancelled.get() || currentConnectionScope.get() !== connectionScope || e is CancellationException) break

                // Thrown 5xx errors retry only because shouldRetry was set; other IOExceptions,
                // including a watchdog cancel, and non-IO errors such as an invalid base URL count
                // as retryable.
                shouldRetry = when (e) {
                    is IOException -> shouldRetry || e.message?.startsWith("SSE connection failed:") != true
                    else -> true
                }

                // 总预算 30 秒内执行重连：超出预算或不可重试时，直接发 Error。
                val elapsedSinceStart = System.currentTimeMillis() - connectStartMs
                val withinBudget = elapsedSinceStart < overallTimeoutMs
                val canRetry = shouldRetry &&
                        reconnectAttempts + 1 < maxReconnectAttempts &&
                        withinBudget &&
                        !isCancelled.get()

                if (canRetry) {
                    reconnectAttempts++
                    delay(currentReconnectDelay)
                    // Grows the next wait by 1.5 times, capped at MAX_RECONNECT_DELAY_MS.
                    currentReconnectDelay = minOf(
                        (currentReconnectDelay * reconnectDelayMultiplier).toLong(),
                        MAX_RECONNECT_DELAY_MS
                    )
                } else {
                    // No retry is left, or the budget is spent, so the last exception goes to the
                    // collector.
                    updateState(SSEConnectionState.ERROR) { emit(it) }
                    emit(SSEResult.Error(SSEThrowable(throwable = e)))
                    break
                }
            } finally {
                // Disarms the connect watchdog on every exit from the attempt, including break and
                // throw.
                firstLineTimeoutJob?.cancel()
            }
        }

        // Clears shared state only if no newer connect has taken over.
        if (currentConnectionScope.get() === connectionScope) cleanupCurrentConnection()
    }.flowOn(Dispatchers.IO)

    /**
     * 供 connect 调用：把连接状态写到 StateFlow 并通过流 emit。
     */
    private suspend fun updateState(
        state: SSEConnectionState,
        emit: suspend (SSEResult) -> Unit
    ) {
        // Written before the emit, so observers of connectionState see the change even while the
        // collector is slow.
        _connectionState.value = state
        emit(SSEResult.StateChange(state))
    }

    /**
     * 计算本次连接尝试允许使用的最大 firstLine 超时。
     *
     * 目标：把"建连 + 等到第一行"的总耗时控制在 overallTimeoutMs 以内。
     * - 物理上限：firstLineTimeoutMs（20s）
     * - 预算上限：距离整体起点仍剩多少可用时间
     * - 返回值：两者取小，且下限为 0（预算已耗光时让 watchdog 立即触发）
     */
    private fun attemptTimeoutMs(connectStartMs: Long, attemptCeilingMs: Long): Long {
        val elapsed = System.currentTimeMillis() - connectStartMs
        // Example: 35 s elapsed gives remaining 0, so the watchdog's delay(0) fires at once and
        // cancels the Call.
        val remaining = (overallTimeoutMs - elapsed).coerceAtLeast(0)
        return minOf(attemptCeilingMs, remaining)
    }

    /** 关闭旧连接：取消 OkHttp Call + 取消协程作用域。 */
    private fun cleanupPreviousConnection() {
        // Makes the older loop stop at its next check; connect resets the flag afterwards.
        isCancelled.set(true)
        currentCall?.cancel()
        currentCall = null
        currentConnectionScope.get()?.cancel()
        currentConnectionScope.set(null)
    }

    /** 连接循环结束时的资源清理。 */
    private fun cleanupCurrentConnection() {
        // Leaves isCancelled alone and only drops the scope reference without cancelling it.
        currentCall?.cancel()
        currentCall = null
        currentConnectionScope.set(null)
    }

    /** 手动断开连接，并将状态置为 DISCONNECTED。 */
    fun disconnect() {
        // The running flow sees the flag, and the IOException from the cancelled Call is
        // swallowed, so no Error is emitted.
        isCancelled.set(true)
        currentCall?.cancel()
        currentCall = null
        currentConnectionScope.get()?.cancel()
        currentConnectionScope.set(null)
        _connectionState.value = SSEConnectionState.DISCONNECTED
    }

    /**
     * 检查SSE连接是否已建立。
     */
    fun isConnected(): Boolean {
        // Reflects only the last recorded state, not a live check of the socket.
        return _connectionState.value == SSEConnectionState.CONNECTED
    }

    /**
     * 处理单行SSE数据
     */
    private fun processSSELine(
        line: String,
        currentEvent: SSEEvent
    ): Pair<SSEEvent, SSEEvent?> {
        // Strips the CR that CRLF streams leave behind and a leading byte-order mark.
        val normalizedLine = line.trimEnd(CR).removePrefix(UTF8_BOM)
        if (normalizedLine.isEmpty()) {
            // A blank line dispatches the event; events with only id or retry set are dropped.
            val completedEvent = currentEvent.takeIf {
                it.data != null || it.event != null
            }
            val enrichedEvent = completedEvent?.let { event ->
                // 如果事件中包含 code，则直接在字段中保存，便于上游统一识别服务端失败语义。
                val eventCode = event.code ?: run {
                    val jsonString = event.data?.trim().orEmpty()
                    if (jsonString.isEmpty()) null else {
                        // Any parse failure yields null. Data that is not JSON, a JSON array or a
                        // non-primitive code therefore produces no code.
                        runCatching {
                            val jsonObject = gson.fromJson(jsonString, JsonObject::class.java)
                            jsonObject?.get(JSON_FIELD_CODE)?.takeIf { it.isJsonPrimitive }?.asInt
                        }.getOrNull()
                    }
                }
                // A code already on the event takes precedence over one parsed from the data.
                eventCode?.let { event.copy(code = it) } ?: event
            }
            return Pair(
                SSEEvent(),
                enrichedEvent
            )
        }

        // 注释行
        if (normalizedLine.startsWith(SSE_COMMENT_PREFIX)) {
            // Comment lines, such as keep-alive heartbeats, leave the pending event unchanged.
            return Pair(currentEvent, null)
        }

        // The split is at the first colon. Example: "data: a:b" gives field "data" and value
        // "a:b".
        val colonIndex = normalizedLine.indexOf(':')

        val field = if (colonIndex >= 0) {
            normalizedLine.take(colonIndex)
        } else {
            normalizedLine
        }

        val value = if (colonIndex >= 0) {
            // trimStart drops all leading whitespace, not just a single space.
            normalizedLine.substring(colonIndex + 1).trimStart()
        } else {
            ""
        }

        return when (field) {
            SSE_FIELD_EVENT -> Pair(currentEvent.copy(event = value), null)
            SSE_FIELD_DATA -> {
                // data 字段可能有多行，需要拼接
                val newData = if (currentEvent.data != null) {
                    "${currentEvent.data}\n$value"
                } else {
                    value
                }
                Pair(currentEvent.copy(data = newData), null)
            }

            SSE_FIELD_ID -> Pair(currentEvent.copy(id = value), null)
            // A retry value that is not numeric becomes null. A line with no colon, such as a bare
            // "data", gets an empty value.
            SSE_FIELD_RETRY -> Pair(currentEvent.copy(retry = value.toLongOrNull()), null)
            else -> Pair(currentEvent, null)
        }
    }

    /**
     * 构建完整的URL
     */
    private fun buildUrl(baseUrl: String, path: String, params: Map<String, String>): String {
        // The IllegalArgumentException is caught by connect and treated as retryable.
        val httpUrl = baseUrl.toHttpUrlOrNull()
            ?: throw IllegalArgumentException("Invalid base URL: $baseUrl")

        // The leading slash is removed so the path does not begin with an empty segment; query
        // parameters are encoded by the builder.
        val urlBuilder = httpUrl.newBuilder()
            .addPathSegments(path.removePrefix("/"))

        params.forEach { (key, value) ->
            urlBuilder.addQueryParameter(key, value)
        }

        return urlBuilder.build().toString()
    }

    /**
     * 构建请求对象
     */
    private fun buildRequest(
        url: String,
        headers: Map<String, String>,
        method: String = "GET",
        requestBody: String? = null
    ): Request {
        val builder = Request.Builder()
            .url(url)
            .addHeader(HEADER_ACCEPT, HEADER_VALUE_EVENT_STREAM)
            .addHeader(HEADER_CACHE_CONTROL, HEADER_VALUE_NO_CACHE)

        // addHeader appends, so a caller's Accept or Cache-Control adds a second value rather than
        // replacing the default.
        headers.forEach { (key, value) ->
            builder.addHeader(key, value)
        }

        // 非 POST 请求保持默认的 GET
        when (method.uppercase()) {
            METHOD_POST -> {
                // A POST with no body sends "{}" as JSON.
                val body = if (requestBody != null) {
                    requestBody.toRequestBody(JSON_MEDIA_TYPE.toMediaType())
                } else {
                    EMPTY_JSON.toRequestBody(JSON_MEDIA_TYPE.toMediaType())
                }
                builder.post(body)
            }
        }

        return builder.build()
    }
}
