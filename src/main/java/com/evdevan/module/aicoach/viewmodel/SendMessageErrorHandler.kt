/*
 * Reports the error and logs a status code and success flag derived from it. It then sends the
 * message regardless of that result.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.module.aicoach.bean.net.SendMessageRequest
import com.evdevan.module.aicoach.utils.MessageErrorHandler
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
/**
 * getConversationDetail 失败时的处理
 * 记录状态码后继续发送消息
 */
internal class SendMessageErrorHandler(
    private val viewModel: AIChatViewModel,
    private val conversationId: String,
    private val request: SendMessageRequest,
    private val callback: (Boolean) -> Unit,
) {
    suspend fun handle(e: Throwable) {
        ErrorHandler.handleError(e)

        // 从异常中提取状态码
        val handler = MessageErrorHandler.instance
        // The status code and success flag only feed the log line; they never change whether the
        // message is sent.
        val statusCode = handler.extractStatusCode(e)
        val isSuccess = handler.isSuccessStatusCode(statusCode)

        XunLogUtil.e(
            viewModel.TAG,
            "getConversationDetail failed: statusCode=$statusCode, isSuccess=$isSuccess")
        // The same conversationId fills both id arguments, and callback is handed on without being
        // called here.
        viewModel.doSendMessage(conversationId, request, conversationId, callback)
    }
}
