/*
 * Loads the conversation history for a workout: it finds the id of the first message stored
 * locally for the conversation, asks the API scope for history from that id, and hands each
 * response to GetWorkoutsHistoryCollector. Errors inside the flow go through the two catch
 * operators in order. An exception thrown outside the flow is reported, and null goes to both
 * invoke and callback.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.scope.AIChatApiScope
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

/**
 * 获取会话历史记录（运动对话）
 */
internal class GetWorkoutsConversationHistory(
    private val conversationId: String?,
    private val viewModel: AIChatViewModel,
    private val key: String,
    private val invoke: (String?) -> Unit,
    private val callback: (List<AIChatMessage>?) -> Unit,
) {
    suspend fun load(scope: CoroutineScope) {
        try {
            // With no conversation id, no stored message, or an empty message id, null is sent as
            // messageId.
            val lastMessageId: String? = conversationId?.let { cid ->
                viewModel.messageDao.getMessagesByConversationId(cid, 1)
                    .firstOrNull()
                    ?.messageId
                    ?.takeIf { it.isNotEmpty() }
            }

            viewModel.apiScope.getConversationHistory(
                workoutId = key,
                messageId = lastMessageId,
            )
                .catch(AIChatViewModelGetWorkoutsConversationHistoryCatch(invoke, callback))
                .catch(AIChatViewModelGetWorkoutsConversationHistoryCallbackCatch(callback))
                .collect(GetWorkoutsHistoryCollector(viewModel, invoke, scope, callback, key))
        } catch (e: Exception) {
            ErrorHandler.handleError(e)
            invoke(null)
            callback(null)
        }
    }
}
