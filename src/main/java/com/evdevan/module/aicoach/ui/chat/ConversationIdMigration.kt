/*
 * Moves stored messages from one conversation id to another on the IO dispatcher. Any exception is
 * logged and swallowed, so the caller's coroutine still resumes normally.
 */
package com.evdevan.module.aicoach.ui.chat

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmName("migrateConversationIdOnIo")
internal suspend fun AIBaseActivity<*>.migrateConversationIdOnIo(
    oldConversationId: String,
    newConversationId: String,
) {
    // Suspends the caller until the migration finishes.
    withContext(Dispatchers.IO) {
        try {
            messageDao.migrateConversationId(oldConversationId, newConversationId)
        } catch (e: Exception) {
            XunLogUtil.e("AIBaseActivity", "migrateConversationId failed, error=${e.message}")
        }
    }
}
