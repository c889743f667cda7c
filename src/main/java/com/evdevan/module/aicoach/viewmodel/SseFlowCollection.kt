/*
 * Collects an SSE flow through SseResultCollector and turns any exception thrown during collection
 * into error output on the view model, unless it is an ignorable coroutine cancellation.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.sse.SSEResult
import com.evdevan.model_network.sse.SSEThrowable
import com.evdevan.module.aicoach.utils.MessageErrorHandler
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.flow.Flow

internal suspend fun collectSseFlow(
    sseFlow: Flow<SSEResult>,
    viewModel: AIChatViewModel,
    callback: ((Boolean) -> Unit)?
) {
    try {
        sseFlow.collect(SseResultCollector(viewModel, callback))
    } catch (e: Exception) {
        if (viewModel.isIgnorableCoroutineCancellation(e)) {
            // An ignorable cancellation returns without emitting anything or calling callback.
            return
        }
        // 异常处理使用工具类
        val messageErrorHandler = MessageErrorHandler.instance
        val statusCode = messageErrorHandler.extractStatusCode(e)
        val isSuccess = messageErrorHandler.isSuccessStatusCode(statusCode)
        val errorMsg = messageErrorHandler.getErrorDescription(e)
        XunLogUtil.e(viewModel.TAG, "Exception in SSE flow: statusCode=$statusCode, isSuccess=$isSuccess, error=$errorMsg")
        viewModel._sseErrors.emit(SSEThrowable(throwable = e))
        viewModel.emitTooManyRequestsIf429FromThrowable(e)
        // callback gets isSuccess from the extracted status code, so a thrown exception reports
        // true whenever isSuccessStatusCode accepts that code.
        callback?.invoke(isSuccess)
    }
}
