package com.evdevan.model_network.sse

/**
 * SSE connection state
 */
enum class SSEConnectionState {
    /**
     * Declaration order fixes ordinals; reordering changes any ordinal-based comparison.
     */
    DISCONNECTED, // not connected
    CONNECTING,  // connecting
    CONNECTED,   // connected
    RECONNECTING, // reconnecting
    ERROR,       // error
}
