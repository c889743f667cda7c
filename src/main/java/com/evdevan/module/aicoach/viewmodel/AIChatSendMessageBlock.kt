/*
 * Sends a chat message after working out which message id it should follow. When a conversation id
 * is present but the view model has no cached last message id, the conversation detail is fetched
 * and its newest message becomes the id. Otherwise the message is sent straight away, using the
 * cached id or the conversation id. Failures in the fetch go to SendMessageErrorHandler, and other
 * exceptions end with callback(false).
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.model_network.sse.SSEThrowable
import com.evdevan.module.aicoach.bean.net.ConversationDetailResponse
import com.evdevan.module.aicoach.bean.net.SendMessageRequest
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.catch

private class AIChatSendMessageBlock(
    private val conversationId: String?,
    private val viewModel: AIChatViewModel,
    private val request: SendMessageRequest,
    private val callback: ((Boolean) -> Unit)?,
) {
    suspend operator fun invoke(scope: CoroutineScope) {
        try {
            // Without a known last message, load the conversation history first to find it.
            if (!conversationId.isNullOrEmpty() && viewModel.lastMessageId.isNullOrEmpty()) {
                // Errors from this fetch are handled by the catch operator, so they never reach
                // the outer try/catch.
                viewModel.apiScope.getConversationDetail(conversationId)
                    .catch { e ->
                        SendMessageErrorHandler(viewModel, conversationId, request) { callback?.invoke(it) }.handle(e)
                    }
                    .collect(
                        object : FlowCollector<BaseDataResponseBean<ConversationDetailResponse>?> {
                            override suspend fun emit(value: BaseDataResponseBean<ConversationDetailResponse>?) {
                                // Id of the most recently created message in the history.
                                val messageId = value
                                    ?.data
                                    ?.messages
                                    ?.maxByOrNull { it.createTime.orEmpty() }
                                    ?.id

                                if (messageId != null) {
                                    XunLogUtil.e(viewModel.TAG, "lastMessageId : $messageId")
                                    // Caching the id sends later calls down the direct branch,
                                    // which skips this fetch.
                                    viewModel.lastMessageId = messageId
                                    viewModel.doSendMessage(conversationId, request, messageId, callback)
                                } else {
                                    // When the history has no messages, the conversation id stands
                                    // in as the message id.
                                    viewModel.doSendMessage(conversationId, request, conversationId, callback)
                                }
                            }
                        }
                    )
            } else {
                // With a null or empty conversationId and no cached id, messageId is null here.
                val messageId = viewModel.lastMessageId ?: conversationId
                XunLogUtil.e(viewModel.TAG, "直接发送消息 messageId: $messageId")
                viewModel.doSendMessage(conversationId, request, messageId, callback)
            }
        } catch (e: Exception) {
            // Ignorable cancellation returns quietly, and the callback is not invoked.
            if (viewModel.isIgnorableCoroutineCancellation(e)) return
            // The error is emitted first, then the 429 check runs, and the callback gets false
            // last.
            viewModel._sseErrors.emit(SSEThrowable(throwable = e))
            viewModel.emitTooManyRequestsIf429FromThrowable(e)
            callback?.invoke(false)
        }
    }
}
