/*
 * Routes each SSE result to the view model. Events are republished to _sseEvents and then checked
 * for meta, done and error codes. Errors are classified, logged and broadcast, and state changes
 * are ignored. callback is called only on error paths, so an ordinary event never invokes it.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.sse.SSEResult
import com.evdevan.model_network.sse.SSEThrowable
import com.evdevan.module.aicoach.bean.net.MetaEventResponse
import com.evdevan.module.aicoach.bean.net.SSEEventParser
import com.evdevan.module.aicoach.event.AiLlmGatewayUiHint
import com.evdevan.module.aicoach.utils.MessageErrorHandler
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.flow.FlowCollector

internal class SseResultCollector(
    private val viewModel: AIChatViewModel,
    private val callback: ((Boolean) -> Unit)?
) : FlowCollector<SSEResult> {
    override suspend fun emit(value: SSEResult) {
        when (value) {
            is SSEResult.Event -> {
                XunLogUtil.e(viewModel.TAG, "eventType:${value.event.event}  data:${value.event.data}")
                // Every event is emitted before any type-specific handling, so subscribers also
                // see meta, done and error events.
                viewModel._sseEvents.emit(value.event)
                if (value.event.event == "meta") {
                    // If parsing yields something other than a MetaEventResponse, the as? cast
                    // passes null to handleMetaEvent.
                    val metaEventResponse = SSEEventParser.parseEvent("meta", value.event.data) as? MetaEventResponse
                    viewModel.handleMetaEvent(metaEventResponse)
                }
                if (value.event.event == "done") {
                    // Handling continues after disconnecting, so a done event that carries a
                    // positive code still reports an error.
                    viewModel.disconnectSSE()
                }
                // code 不为空且大于 0 时，按错误码回调
                val code = value.event.code
                // A null code counts as 0, so only positive codes such as 429 take the error
                // branch; zero or negative codes end with no callback.
                if ((code ?: 0) > 0) {
                    val messageErrorHandler = MessageErrorHandler.instance
                    val statusCode = value.event.code
                    val isSuccess = messageErrorHandler.isSuccessStatusCode(statusCode)
                    XunLogUtil.e(viewModel.TAG, "SSE Error: statusCode=$statusCode, isSuccess=$isSuccess")
                    // This branch builds SSEThrowable from the numeric code, while the Error
                    // branch re-emits the throwable it received.
                    viewModel._sseErrors.emit(SSEThrowable(value.event.code))
                    if (statusCode == 429) {
                        // This branch emits the TooManyRequests hint directly, while the Error
                        // branch leaves it to emitTooManyRequestsIf429.
                        viewModel._llmGatewayHints.emit(AiLlmGatewayUiHint.TooManyRequests)
                    }
                    callback?.invoke(isSuccess)
                    return
                }
                return
            }
            is SSEResult.Error -> {
                // Cancellations are dropped without emitting errors or calling callback.
                if (viewModel.isIgnorableCoroutineCancellation(value.throwable.throwable)) {
                    XunLogUtil.e(viewModel.TAG, "SSE Error: Job cancelled (disconnect/replace), ignore")
                    return
                }
                val messageErrorHandler = MessageErrorHandler.instance
                // 统一从 SSEThrowable 抽取错误码
                val statusCode = messageErrorHandler.resolveStatusCode(value.throwable)
                val isSuccess = messageErrorHandler.isSuccessStatusCode(statusCode)
                val errorMsg = messageErrorHandler.getErrorDescription(value.throwable.throwable)
                XunLogUtil.e(viewModel.TAG, "SSE Error: statusCode=$statusCode, isSuccess=$isSuccess, error=$errorMsg")
                // 统一错误分发
                messageErrorHandler.errCodeHandel(statusCode)
                viewModel.emitTooManyRequestsIf429(value.throwable)
                viewModel._sseErrors.emit(value.throwable)
                callback?.invoke(isSuccess)
            }
            is SSEResult.StateChange -> {
            }
        }
    }
}
