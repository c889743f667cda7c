/*
 * Handles each history response. It records the server conversation id on the view model and
 * reports it through invoke. It then converts and saves the messages on the IO dispatcher and
 * passes them to callback, which gets null when the response, its data or its message list is
 * null.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.ConversationDetailResponse
import com.evdevan.module.aicoach.bean.ui.AIChatMessage

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.withContext

internal class GetWorkoutsHistoryCollector(
    private val viewModel: AIChatViewModel,
    private val invoke: (String?) -> Unit,
    private val scope: CoroutineScope,
    private val callback: (List<AIChatMessage>?) -> Unit,
    private val key: String,
) : FlowCollector<BaseDataResponseBean<ConversationDetailResponse>?> {
    /**
     * A null response or null data reports null through the callback and returns.
     */
    override suspend fun emit(value: BaseDataResponseBean<ConversationDetailResponse>?) {
        val data = value?.data ?: run {
            callback(null)
            return
        }
        val remoteConversationId = data.id
        // The id is stored and reported before the messages are checked, so it is updated even
        // when messages is null.
        viewModel.currentConversationId = remoteConversationId
        invoke(remoteConversationId)

        val messages = data.messages
        if (messages != null) {
            // Reversal puts the server's first item last. For example, [m3, m2, m1] becomes [m1,
            // m2, m3], so m3 becomes lastMessageId.
            val reversedMessages = messages.reversed()
            val aiMessages = withContext(Dispatchers.IO) {
                GetWorkoutsHistoryAiMessages(
                    messages = reversedMessages,
                    conversationId = remoteConversationId,
                    key = key,
                    viewModel = viewModel,
                ).invoke()
            }
            // If the list is empty or the last id is null, the previous lastMessageId is kept.
            aiMessages.lastOrNull()?.messageId?.let { id ->
                viewModel.lastMessageId = id
            }
            callback(aiMessages)
        } else {
            callback(null)
        }
    }
}
