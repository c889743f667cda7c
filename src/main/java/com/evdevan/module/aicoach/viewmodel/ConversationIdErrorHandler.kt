/*
 * Handles an exception from the conversation list flow by logging it, passing it to ErrorHandler
 * and reporting (null, true), the same result ConversationIdCollector gives for a null or
 * unsuccessful response. Local storage and currentConversationId are left unchanged.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.ConversationItem
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.flow.FlowCollector

// 错误处理函数
internal class ConversationIdErrorHandler(
    private val model: AIChatViewModel,
    private val callback: (conversationId: String?, noConversations: Boolean) -> Unit
) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseDataResponseBean<List<ConversationItem>>?>,
        e: Throwable
    ) {
        XunLogUtil.e(
            model.TAG,
            "========== getConversations 接口异常 =========="
        )
        XunLogUtil.e(
            model.TAG,
            "getConversations 异常: ${e.message}"
        )
        ErrorHandler.handleError(e)
        callback.invoke(null, true)
    }
}
