/*
 * Shared parent of the parsed SSE events; each subclass fixes its eventType.
 */
package com.evdevan.module.aicoach.bean.net

// ==================== SSE事件响应模型 ====================

/**
 * SSE事件基础响应
 */
sealed class SSEEventResponse {
    abstract val eventType: String
}
