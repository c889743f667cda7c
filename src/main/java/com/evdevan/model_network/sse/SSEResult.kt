package com.evdevan.model_network.sse

/**
 * Each item of an SSE stream is a received event, an error, or a connection state change.
 */
sealed class SSEResult {
    data class Event(val event: com.evdevan.model_network.sse.SSEEvent) : SSEResult()
    data class Error(val throwable: com.evdevan.model_network.sse.SSEThrowable) : SSEResult()
    data class StateChange(val state: SSEConnectionState) : SSEResult()
}
