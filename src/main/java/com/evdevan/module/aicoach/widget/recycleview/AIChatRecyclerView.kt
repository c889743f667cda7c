package com.evdevan.module.aicoach.widget.recycleview

import com.evdevan.model_network.sse.SSEConnectionState
import com.evdevan.model_network.sse.SSEEvent
import com.evdevan.model_network.sse.SSEThrowable
import com.evdevan.module.aicoach.bean.net.AiUserPreferencesResponse
import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.viewmodel.AIChatViewModel
import com.evdevan.xunoversea.mibrofit.log.XunLogUtil
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class AIChatRecyclerView {

    /**
     * 添加欢迎卡片（如果需要）
     * @param hasWelcomeCardsInDb 数据库中是否已有欢迎卡片（false: 数据库没有欢迎卡片，需要保存; true: 数据库已有欢迎卡片，不需要保存）
     */
    private fun addWelcomeCardsIfNeeded(hasWelcomeCardsInDb: Boolean) {
        // 创建欢迎卡片
        val welcomeMessage = adapter.createWelcomeCardsMessage(conversationId ?: "", welcomeContent)

        // 插入到adapter顶部（UI显示）
        adapter.insertHistoryMessages(listOf(welcomeMessage))

        // 只有当数据库中没有欢迎卡片时，才保存到数据库
        if (!hasWelcomeCardsInDb) {
            // Saving only when the database has no card keeps repeated loads from storing
            // duplicate welcome cards. The card is shown either way.
            onSaveMessageToDatabase?.invoke(welcomeMessage)
            XunLogUtil.e("AIChatFlow", "数据库中没有欢迎卡片，保存到数据库")
        } else {
            XunLogUtil.e("AIChatFlow", "数据库中已有欢迎卡片，显示但不保存")
        }

        // 延迟到列表处理完插入后再更新渐变效果
        binding.rvChatMessages.post {
            // Posted so it runs after the list has handled the insertion above.
            updateFadingEdgeForWelcomeCards()
        }
    }

    /**
     * 初始化SSE ViewModel
     */
    private suspend fun initSSEViewModel(vm: AIChatViewModel): AiUserPreferencesResponse {

       return vm.getUserPreferences()

    }

    /**
     * 从API结果加载历史消息
     */
    private fun loadHistoryFromApiResult(historyMessages: List<AIChatMessage>, isInitLoad: Boolean) {
        XunLogUtil.e("AIChatFlow", "从API加载: ${historyMessages.size}条")
        // isFromDatabase = false marks these messages as API-sourced, unlike the database path.
        handleHistoryMessagesLoaded(historyMessages, isInitLoad, isFromDatabase = false)
    }

    /**
     * 从数据库结果加载历史消息，数据库无消息时改从API加载
     */
    private fun loadHistoryFromDbResult(dbMessages: List<AIChatMessage>?, isInitLoad: Boolean) {
        // A null and an empty result are treated alike: both fall back to the API load.
        if (!dbMessages.isNullOrEmpty()) {
            XunLogUtil.e("AIChatFlow", "从数据库加载: ${dbMessages.size}条")
            handleHistoryMessagesLoaded(dbMessages, isInitLoad, isFromDatabase = true)
        } else {
            XunLogUtil.e("AIChatFlow", "数据库无消息，从API加载")
            loadHistoryFromAPI(isInitLoad)
        }
    }

    private fun observeSSE(viewModel: AIChatViewModel) {
        //观察连接状态（delta/done/error 等消息事件都经过 sseEvents，
        //connectionState 只负责连接状态，这里仅在 ERROR 时做兜底）
        lifecycleScope.launch {
            // Each collect suspends for as long as its flow emits, so every flow needs its own
            // coroutine. In one coroutine the later collectors would never start.
            viewModel.connectionState.collect(SseStateCollector())
        }
        lifecycleScope.launch {
            observeSSEEvents(viewModel)
        }
        lifecycleScope.launch {
            observeSSEErrors(viewModel)
        }
    }

    /**
     * 观察 SSE 消息事件流
     */
    private suspend fun observeSSEEvents(viewModel: AIChatViewModel) {
        viewModel.sseEvents.collect(SseEventCollector())
    }

    private suspend fun observeSSEErrors(viewModel: AIChatViewModel) {
        viewModel.error.collect(SseErrorCollector())
    }

    private inner class SseErrorCollector : kotlinx.coroutines.flow.FlowCollector<SSEThrowable> {
        override suspend fun emit(value: SSEThrowable) {
            val code = value.code
            val message = value.throwable?.message
            XunLogUtil.e("AIChatRecyclerView", "observeSSE: Error received: $code, message = $message")
            handleError(value)
        }
    }

    private inner class SseEventCollector : kotlinx.coroutines.flow.FlowCollector<SSEEvent> {
        override suspend fun emit(value: SSEEvent) {
            handleSSEEvent(value)
        }
    }

    private inner class SseStateCollector : kotlinx.coroutines.flow.FlowCollector<SSEConnectionState> {
        override suspend fun emit(value: SSEConnectionState) {
            when (value) {
                SSEConnectionState.ERROR -> {
                    // Waits before checking so handling on the event and error flows can run
                    // first. Only a send still tracked (position >= 0) is then marked failed, as a
                    // fallback.
                    delay(500)
                    if (currentSendingMessagePosition >= 0) {
                        XunLogUtil.e("AIChatRecyclerView", "连接状态为 ERROR，标记消息为失败（兜底处理）")
                        markCurrentMessageAsFailed()
                    }
                }
                else -> {
                    // 其他状态忽略
                }
            }
        }
    }
}
