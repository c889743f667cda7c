/*
 * Runs the SSE client against a local JDK HttpServer and collects each flow with toList, which
 * returns only once the flow completes. One /stream response mixes CRLF and LF line endings, a
 * comment line, an id-only block and two JSON data lines, so it covers parsing, joining and code
 * handling together. /missing answers 404 with no body.
 */
package com.evdevan.model_network.sse

import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.flow.toList
import kotlinx.coroutines.runBlocking
import okhttp3.OkHttpClient
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test

class SSEClientTest {
    private lateinit var server: HttpServer
    private lateinit var baseUrl: String

    @Before
    fun start() {
        // Port 0 lets the system pick a free port, which baseUrl reads back once the server has
        // started.
        server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
        server.createContext("/stream") { ex ->
            val body = ": keep-alive\r\nevent: token\r\ndata: hello\r\ndata:  world\r\n\r\n" +
                "id: 7\r\n\r\n" +
                "data: {\"code\":0,\"text\":\"ok\"}\n\n" +
                "data: {\"code\":5001}\n\n"
            ex.responseHeaders.add("Content-Type", "text/event-stream")
            // A length of 0 sends the body chunked, so closing the body stream ends both the
            // response and the client's flow.
            ex.sendResponseHeaders(200, 0)
            ex.responseBody.use { it.write(body.toByteArray()) }
        }
        server.createContext("/missing") { ex -> ex.sendResponseHeaders(404, -1); ex.close() }
        server.start()
        baseUrl = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun eventsAreAssembledAndAServerCodeBecomesAnError() = runBlocking {
        val results = SSEClient(OkHttpClient(), baseUrl).connect("/stream").toList()
        val events = results.filterIsInstance<SSEResult.Event>().map { it.event }
        // multi-line data is joined, a comment and an id-only event are dropped, code 0 is a normal event
        assertEquals(listOf(SSEEvent(event = "token", data = "hello\nworld"), SSEEvent(data = "{\"code\":0,\"text\":\"ok\"}", code = 0)), events)
        assertEquals(listOf(5001), results.filterIsInstance<SSEResult.Error>().map { it.throwable.code })
        // After the server closes the body, the flow's last item is a state change to
        // DISCONNECTED.
        assertEquals(SSEConnectionState.DISCONNECTED, (results.last() as SSEResult.StateChange).state)
    }

    @Test
    fun aClientErrorEndsTheStreamWithoutRetry() = runBlocking {
        val results = SSEClient(OkHttpClient(), baseUrl).connect("/missing").toList()
        assertEquals(listOf(404), results.filterIsInstance<SSEResult.Error>().map { it.throwable.code })
        // A single CONNECTING state shows that the 404 ended the flow without a second connection
        // attempt.
        assertEquals(1, results.count { it is SSEResult.StateChange && it.state == SSEConnectionState.CONNECTING })
    }
}
