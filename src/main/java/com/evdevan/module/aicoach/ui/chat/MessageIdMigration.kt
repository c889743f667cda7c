/*
 * Renames a stored message id on the IO dispatcher and suspends the caller until it is done. Any
 * exception is logged and swallowed, so a failure is silent to the caller.
 */
package com.evdevan.module.aicoach.ui.chat

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

@JvmName("migrateMessageIdOnIo")
internal suspend fun AIBaseActivity<*>.migrateMessageIdOnIo(
    oldMessageId: String,
    newMessageId: String,
) {
    withContext(Dispatchers.IO) {
        try {
            messageDao.migrateMessageId(oldMessageId, newMessageId)
        } catch (e: Exception) {
            XunLogUtil.e("AIBaseActivity", "migrateMessageId failed, error=${e.message}")
        }
    }
}
