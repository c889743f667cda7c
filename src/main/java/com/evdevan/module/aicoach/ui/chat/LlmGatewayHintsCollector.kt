/*
 * Passes each hint emitted by viewModel.llmGatewayHints to onAiLlmGatewayUiHint, in order.
 */
package com.evdevan.module.aicoach.ui.chat

/** 持续收集 LLM 网关提示并交给页面处理。 */
@JvmName("collectLlmGatewayHintsFlow")
internal suspend fun AIBaseActivity<*>.collectLlmGatewayHints() {
    viewModel.llmGatewayHints.collect { hint ->
        onAiLlmGatewayUiHint(hint)
    }
}
