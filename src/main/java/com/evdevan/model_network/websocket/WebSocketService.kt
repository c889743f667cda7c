/*
 * Declares the WebSocket stream API: two @Receive streams, one for connection events and one for
 * text frames, plus a @Send for outgoing text.
 */
package com.evdevan.model_network.websocket

import com.tinder.scarlet.WebSocket
import com.tinder.scarlet.ws.Receive
import com.tinder.scarlet.ws.Send
import io.reactivex.Flowable

interface WebSocketService {

    @Receive
    fun observeWebSocketEvent(): Flowable<WebSocket.Event>

    @Receive
    fun observeTextMessages(): Flowable<String>

    @Send
    fun sendTextMessage(message: String)
}
