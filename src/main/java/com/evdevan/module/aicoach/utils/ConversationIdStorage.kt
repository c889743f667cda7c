/*
 * Keeps AI conversation IDs in shared preferences under keys built by prefixing the caller's key.
 * They can be read, checked or removed one at a time, or wiped together by prefix. Every
 * single-key method ignores an empty key.
 */
package com.evdevan.module.aicoach.utils

import android.content.Context
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
object ConversationIdStorage {

    private const val PREFIX = "ai_conversation_id_"

    fun saveConversationId(key: String, conversationId: String) {
        // The log runs before the guards, so ignored empty writes are still logged.
        XunLogUtil.e("ConversationIdStorage","saveConversationId: $key, $conversationId")
        if (key.isEmpty()) return
        // An empty ID is never written, so values stored through this method are non-empty.
        if (conversationId.isEmpty()) return
        PreferencesUtils.putString(PREFIX + key, conversationId)
    }

    fun getConversationId(key: String): String? {
        if (key.isEmpty()) return null
        val value = PreferencesUtils.getString(PREFIX + key)
        XunLogUtil.e("ConversationIdStorage","getConversationId: $key $value")
        // An empty stored string is reported as null, the same as a missing entry.
        return value?.takeIf { it.isNotEmpty() }
    }

    fun removeConversationId(key: String) {
        if (key.isEmpty()) return
        PreferencesUtils.remove(PREFIX + key)
    }

    fun hasConversationId(key: String): Boolean {
        if (key.isEmpty()) return false
        // Checks only that the key exists, without reading its value.
        return PreferencesUtils.contains(PREFIX + key)
    }

    /**
     * 清除所有 AI 对话 ID 记录
     * 逻辑：删除所有以 PREFIX 开头的偏好设置键
     */
    fun clearAllConversationIds() {
        try {
            XunLogUtil.e("ConversationIdStorage", "clearAllConversationIds: start")
            PreferencesUtils.removeAllByPrefix(PREFIX)
            XunLogUtil.e("ConversationIdStorage", "clearAllConversationIds: completed")
        } catch (e: Exception) {
            // Failures are logged and swallowed, so callers get no signal that entries may remain.
            XunLogUtil.e("ConversationIdStorage", "clearAllConversationIds error: ${e.message}")
        }
    }

    /**
     * 获取所有已保存的对话 ID 数量，暂未实现，固定返回 -1
     */
    fun getAllConversationIdsCount(context: Context): Int {
        return -1
    }
}
