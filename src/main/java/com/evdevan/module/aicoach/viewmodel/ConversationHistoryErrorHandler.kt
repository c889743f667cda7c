/*
 * Handles a failed conversation-history fetch by passing the error to the shared ErrorHandler and
 * then calling the callback with null, the same value the collector sends when the response
 * carries no messages.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.ConversationDetailResponse
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler

import kotlinx.coroutines.flow.FlowCollector

// 错误处理函数
internal class ConversationHistoryErrorHandler(
    private val callback: (List<AIChatMessage>?) -> Unit
) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseDataResponseBean<ConversationDetailResponse>?>,
        e: Throwable
    ) {
        ErrorHandler.handleError(e)
        callback.invoke(null)
    }
}
