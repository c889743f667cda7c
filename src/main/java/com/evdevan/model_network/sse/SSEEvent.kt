/*
 * Holds one server-sent event's nullable fields plus an optional code, and names the open,
 * message, error and close event types.
 */
package com.evdevan.model_network.sse

/**
 * @description: SSE事件数据类
 */
data class SSEEvent(
    val id: String? = null,
    val event: String? = null,
    val data: String? = null,
    val retry: Long? = null,
    val code: Int? = null
) {
    companion object {
        const val EVENT_TYPE_OPEN = "open"
        const val EVENT_TYPE_MESSAGE = "message"
        const val EVENT_TYPE_ERROR = "error"
        const val EVENT_TYPE_CLOSE = "close"
    }
}
