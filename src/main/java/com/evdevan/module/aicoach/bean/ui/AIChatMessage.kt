package com.evdevan.module.aicoach.bean.ui

import com.evdevan.module.aicoach.bean.constant.ConversationCategory
import com.evdevan.module.aicoach.bean.net.AiChatMessageMetadata
import com.evdevan.module.aicoach.bean.net.AiChatOpaqueMetadata
import com.evdevan.module.aicoach.bean.net.StatusState

/**
 * AI 聊天消息数据类
 * @param content 消息内容
 * @param timestamp 时间戳
 * @param isUser 是否是用户消息
 * @param isTyping 是否正在输入
 * @param messageId 后端消息ID
 * @param localMessageId 本地标识，默认与 messageId 相同
 * @param type 消息类型
 * @param rating 用户评分结果
 */
data class AIChatMessage(
    val content: String,             // 消息内容
    val isUser: Boolean,            // 是否是用户消息
    val welcomeContent: String = "",     // AI 教练欢迎语
    val timestamp: Long = System.currentTimeMillis(), // 时间戳
    val isTyping: Boolean = false,  // 是否正在输入
    val sendStatus: MessageSendStatus = MessageSendStatus.SUCCESS,
    val messageId: String = "",     // 后端消息ID
    val localMessageId: String = messageId, // 本地标识
    val type: MessageType = MessageType.AI_TEXT,     // 消息类型
    var rating: String? = null,     // 用户评分结果
    val conversationId: String = "", // 对话ID
    val isExpanded: Boolean = false, // 展开状态
    val statusState: StatusState? = null,
    val opaqueMetadata: AiChatOpaqueMetadata? = null,
    val metadata: AiChatMessageMetadata? = null,
) {
    /**
     * 是否是切换教练消息
     */
    val isSwitchCoach: Boolean
        get() = metadata?.category == ConversationCategory.SWITCH_COACH.value

    // welcomeContent is not included in the output
    override fun toString(): String =
        "content=$content , isUser=$isUser , timestamp=$timestamp , isTyping=$isTyping" +
            " , sendStatus=$sendStatus , messageId=$messageId , localMessageId=$localMessageId" +
            " , type=$type, rating=$rating , conversationId=$conversationId , isExpanded=" +
            "$isExpanded , statusState=$statusState , opaqueMetadata=$opaqueMetadata , metadata=" +
            "$metadata"
}
