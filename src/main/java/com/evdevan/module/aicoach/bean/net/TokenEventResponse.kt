/*
 * Holds one streamed text fragment, taken from either the content or the token field.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

/**
 * 流式内容事件响应
 */
data class TokenEventResponse(
    @SerializedName("content") val content: String? = null,
    @SerializedName("token") val token: String? = null
) : SSEEventResponse() {
    
    override val eventType: String = "token"
    
    /**
     * 获取内容文本，方便UI展示
     */
    fun getTokenText(): String {
        // Content takes priority over token; with both null, an empty string is returned.
        return content ?: token ?: ""
    }
}
