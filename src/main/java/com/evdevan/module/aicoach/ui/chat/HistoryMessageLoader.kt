/*
 * Loads a page of up to 20 messages older than beforeTimestamp for the current conversation. It
 * queries on IO and hands the list to the callback on the caller's context.
 */
package com.evdevan.module.aicoach.ui.chat


import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * 历史消息加载（IO 分页查询后回调）。
 */
@JvmName("loadHistoryMessages")
internal suspend fun AIBaseActivity<*>.loadHistoryMessages(
    beforeTimestamp: Long,
    callback: (List<AIChatMessage>?) -> Unit
) {
    try {
        val cid = conversationId
        // A missing conversation id yields null, as does any failure.
        if (cid.isNullOrEmpty()) {
            callback(null)
            return
        }

        val messages = withContext(Dispatchers.IO) {
            messageDao.getHistoryMessages(cid, beforeTimestamp, 20)
        }

        callback(messages)

    } catch (e: Exception) {
        XunLogUtil.e("AIBaseActivity", "加载历史消息失败, error=${e.message}")
        callback(null)
    }
}
