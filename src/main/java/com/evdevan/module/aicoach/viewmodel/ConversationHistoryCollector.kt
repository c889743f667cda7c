/*
 * Turns a conversation-detail response into AIChatMessage objects, saves each one through the view
 * model's messageDao, records one message id as the view model's lastMessageId and hands the list
 * to the callback. The server messages are reversed before mapping, so both the saved order and
 * the callback order run opposite to the response. Every built message is tagged with the
 * conversation id this collector was created with, not one read from the response.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.ConversationDetailResponse
import com.evdevan.module.aicoach.bean.net.mergeMessageReported
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.bean.ui.MessageSendStatus
import com.evdevan.module.aicoach.bean.ui.MessageType
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

// 数据收集函数：将会话历史转换为消息列表并保存
internal class ConversationHistoryCollector(
    private val scope: CoroutineScope,
    private val callback: (List<AIChatMessage>?) -> Unit,
    private val model: AIChatViewModel,
    private val conversationId: String?
) : FlowCollector<BaseDataResponseBean<ConversationDetailResponse>?> {
    override suspend fun emit(bean: BaseDataResponseBean<ConversationDetailResponse>?) {
        // A null response, null data or null messages leaves list null; an empty messages list
        // gives an empty list.
        val list = bean?.data?.messages?.reversed()?.map { msg ->
            XunLogUtil.e(model.TAG, "getConversationHistory: $msg")
            val msgText = msg.content
            // Only the exact role string user marks a message as the user's; any other role,
            // including null, counts as not from the user.
            val isUser = msg.role == "user"
            val timestamp = model.parseCreateTimeToMillis(msg.createTime)
            val sendStatus = MessageSendStatus.SUCCESS
            val id = msg.id
            val type = if (msg.role == "assistant") MessageType.AI_TEXT else MessageType.AI_TEXT
            val rating = msg.rating
            // The reported flag is merged into the metadata by mergeMessageReported.
            val meta = mergeMessageReported(msg.metadata, msg.reported)
            val aiChatOpaqueMetadata = msg.opaqueMetadata
            // A null conversation id becomes an empty string through orEmpty below.
            val conversationId1 = conversationId
            // Loaded history entries are always marked sent and not typing.
            AIChatMessage(
                content = msgText,
                isUser = isUser,
                timestamp = timestamp,
                isTyping = false,
                sendStatus = sendStatus,
                messageId = id,
                type = type,
                rating = rating,
                conversationId = conversationId1.orEmpty(),
                opaqueMetadata = aiChatOpaqueMetadata,
                metadata = meta,
            )
        }

        // Saving and the lastMessageId update run only for a non-null list, but the callback below
        // is still called when the list is null.
        if (list != null) {
            list.forEach { model.messageDao.saveMessage(it) }

            // After reversal the first element is the last entry of the response: for messages A,
            // B, C it is C's id that is stored. An empty list or a null id leaves lastMessageId
            // unchanged.
            val lastMessage = list.firstOrNull()
            lastMessage?.messageId?.let {
                XunLogUtil.e(model.TAG, "set lastMessageId: ${it}")
                model.lastMessageId = it
            }
        }


        // 返回消息列表，让 Activity 层处理 UI 渲染
        callback.invoke(list)
    }
}
