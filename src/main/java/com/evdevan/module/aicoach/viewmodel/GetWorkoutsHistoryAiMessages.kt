/*
 * Turns fetched history items into chat messages, links the key to the conversation, saves the
 * messages locally and returns the converted list. Storage is best effort: any failure while
 * saving is only logged, and the caller still gets every converted message in the input's order.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.module.aicoach.bean.net.ChatHistoryItem
import com.evdevan.module.aicoach.bean.net.mergeMessageReported
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.bean.ui.MessageSendStatus
import com.evdevan.module.aicoach.bean.ui.MessageType
import com.evdevan.module.aicoach.utils.ConversationIdStorage
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
internal class GetWorkoutsHistoryAiMessages(
    private val messages: List<ChatHistoryItem>,
    private val conversationId: String,
    private val key: String,
    private val viewModel: AIChatViewModel,
) {
    suspend operator fun invoke(): List<AIChatMessage> {
        val aiMessages = messages.map {
            // isUser is true only for the role "user"; both branches of the type choice give
            // AI_TEXT. The reported flag is merged into metadata, and timestamps come from the
            // view model's parser.
            AIChatMessage(
                content = it.content,
                isUser = it.role == "user",
                "",
                timestamp = viewModel.parseCreateTimeToMillis(it.createTime),
                false,
                sendStatus = MessageSendStatus.SUCCESS,
                messageId = it.id,
                type = when (it.role) {
                    "assistant" -> MessageType.AI_TEXT
                    else -> MessageType.AI_TEXT
                },
                rating = it.rating,
                conversationId = conversationId,
                metadata = mergeMessageReported(it.metadata, it.reported),
                opaqueMetadata = it.opaqueMetadata,
            )
        }

        try {
            // The mapping is saved only when both id and key are non-empty, so an empty id or key
            // never reaches storage.
            if (conversationId.isNotEmpty() && key.isNotEmpty()) {
                ConversationIdStorage.saveConversationId(key, conversationId)
            }
            // An empty history skips the database write and returns an empty list.
            if (aiMessages.isNotEmpty()) {
                viewModel.messageDao.saveMessages(aiMessages)
            }
        } catch (e: Exception) {
            XunLogUtil.e(viewModel.TAG, "save messages error: ${e.message}")
        }

        return aiMessages
    }
}
