/*
 * Invoking the instance suspends while it passes the SSEResult straight to the wrapped
 * FlowCollector.
 */
package com.evdevan.model_network.sse

import kotlinx.coroutines.flow.FlowCollector

/**
 * 将 [SSEResult] 发射到持有的 [FlowCollector]。
 */
internal class FirstLineEmitter(private val collector: FlowCollector<SSEResult>) {
    suspend operator fun invoke(result: SSEResult) {
        collector.emit(result)
    }
}
