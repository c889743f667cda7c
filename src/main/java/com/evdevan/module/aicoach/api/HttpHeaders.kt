package com.evdevan.module.aicoach.api

/**
 * HTTP请求头常量
 */
object HttpHeaders {
    
    /**
     * Content-Type 头
     */
    const val CONTENT_TYPE = "Content-Type"
    
    /**
     * Accept 头
     */
    const val ACCEPT = "Accept"
    
    /**
     * JSON 内容类型
     */
    const val CONTENT_TYPE_JSON = "application/json"
    
    /**
     * SSE 事件流类型
     */
    const val ACCEPT_EVENT_STREAM = "text/event-stream"
}
