package com.evdevan.model_network.websocket

/**
 * WebSocket 消息监听接口
 */
interface WebSocketListener {
    /**
     * 收到消息回调
     */
    fun onMessageReceived(message: String) {}

    /**
     * 连接成功回调
     */
    fun onConnected() {}

    /**
     * 连接断开回调
     */
    fun onDisconnected(reason: String?) {}

    /**
     * 连接失败回调
     */
    fun onConnectionFailed(error: Throwable) {}
}
