package com.evdevan.module.aicoach.api

/**
 * AI聊天接口路径常量
 */
object AIChatApiConstants {
    
    /**
     * 基础路径
     */
    private const val BASE_CONVERSATIONS = "/api/conversations"
    
    /**
     * 获取聊天记录列表路径
     */
    const val PATH_GET_CONVERSATIONS = BASE_CONVERSATIONS
    
    /**
     * 创建聊天记录路径
     */
    const val PATH_CREATE_CONVERSATION = BASE_CONVERSATIONS
    
    /**
     * 发送消息路径
     */
    fun getSendMessagePath(conversationId: String) = "$BASE_CONVERSATIONS/$conversationId/message"

    /**
     * 获取对话详情路径
     */
    fun getConversationDetailPath(id: String) = "$BASE_CONVERSATIONS/$id"
}
