/*
 * Resolves a conversation id for a key, using a locally stored id when there is one and otherwise
 * fetching the conversation list from the network.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.module.aicoach.utils.ConversationIdStorage
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler

import kotlinx.coroutines.flow.catch

/**
 * The key is both the lookup key for the stored id and the storage key given to
 * ConversationIdCollector, so a fetched id is saved where the next load will find it.
 */
internal class ConversationIdLoader(
    private val key: String?,
    private val model: AIChatViewModel,
    private val callback: (conversationId: String?, noConversations: Boolean) -> Unit
) {
    suspend fun load() {
        try {
            // 先从本地获取 conversationId
            if (!key.isNullOrEmpty()) {
                val localConversationId = ConversationIdStorage.getConversationId(key)
                // A stored id skips the network call; a null or empty key always goes to the
                // network.
                if (!localConversationId.isNullOrEmpty()) {
                    model.currentConversationId = localConversationId
                    // 有本地会话 ID，直接回调
                    callback.invoke(localConversationId, false)
                    return
                }
            }

            // 本地没有，调用网络接口获取
            model.apiScope.getConversations().catch { e ->
                ConversationIdErrorHandler(model, callback).invoke(this, e)
            }.collect {
                ConversationIdCollector(model, callback, key).emit(it)
            }
        } catch (e: Exception) {
            // Flow's catch only handles upstream errors, so exceptions from the storage read or
            // from the collector land here and report (null, true).
            ErrorHandler.handleError(e)
            callback.invoke(null, true)
        }
    }
}
