/*
 * Failure handler for conversation-history requests that report only through a callback.
 * ErrorHandler receives the throwable first, then the callback gets null instead of a message
 * list, and nothing is emitted downstream.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.ConversationDetailResponse
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import kotlinx.coroutines.flow.FlowCollector

internal class AIChatViewModelGetWorkoutsConversationHistoryCallbackCatch(
    private val callback: (List<AIChatMessage>?) -> Unit
) : suspend (FlowCollector<BaseDataResponseBean<ConversationDetailResponse>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseDataResponseBean<ConversationDetailResponse>>, e: Throwable) {
        ErrorHandler.handleError(e)
        callback(null)
    }
}
