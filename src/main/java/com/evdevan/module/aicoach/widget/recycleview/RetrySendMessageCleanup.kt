/*
 * Deletes a stored chat message by its message id, catching and logging any exception from the
 * deletion so the caller continues either way.
 */
package com.evdevan.module.aicoach.widget.recycleview

import com.evdevan.module.aicoach.bean.ui.AIChatMessage
import com.evdevan.module.aicoach.dao.AIChatMessageDao
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
internal suspend fun deleteOldMessage(msg: AIChatMessage) {
    try {
        AIChatMessageDao.getInstance().deleteMessageByMessageId(msg.messageId)
    } catch (e: Exception) {
        XunLogUtil.e("AIChatRecyclerView", "Failed to delete old message from database" + e.message)
    }
}
