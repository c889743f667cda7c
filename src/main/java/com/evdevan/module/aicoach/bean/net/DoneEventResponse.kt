/*
 * Marks the SSE "done" event by fixing eventType to that string.
 */
package com.evdevan.module.aicoach.bean.net

/**
 * SSE 事件：done
 */
class DoneEventResponse : SSEEventResponse() {
    override val eventType: String = "done"
}
