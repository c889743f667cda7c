/*
 * Failure handler for conversation-history requests that also have a separate error channel. After
 * ErrorHandler processes the throwable, onError gets null rather than the exception's message, and
 * then the callback gets a null message list.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.ConversationDetailResponse
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import kotlinx.coroutines.flow.FlowCollector

internal class AIChatViewModelGetWorkoutsConversationHistoryCatch(
    private val onError: (String?) -> Unit,
    private val callback: (List<AIChatMessage>?) -> Unit
) : suspend (FlowCollector<BaseDataResponseBean<ConversationDetailResponse>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseDataResponseBean<ConversationDetailResponse>>, e: Throwable) {
        ErrorHandler.handleError(e)
        onError(null)
        callback(null)
    }
}
