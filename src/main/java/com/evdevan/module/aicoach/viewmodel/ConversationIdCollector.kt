/*
 * Reads the conversation list response, takes the first conversation's id, stores it locally under
 * storageKey when both are non-empty, sets it as the view model's currentConversationId and
 * reports it to the callback. A null or unsuccessful response goes to ErrorHandler and is reported
 * as (null, true) without touching stored or in-memory state. On a successful response the second
 * callback argument is false, so a successful but empty list reports (null, false).
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.ConversationItem
import com.evdevan.module.aicoach.utils.ConversationIdStorage
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.flow.FlowCollector

// 数据收集函数
internal class ConversationIdCollector(
    private val model: AIChatViewModel,
    private val callback: (conversationId: String?, noConversations: Boolean) -> Unit,
    private val storageKey: String?
) : FlowCollector<BaseDataResponseBean<List<ConversationItem>>?> {
    override suspend fun emit(bean: BaseDataResponseBean<List<ConversationItem>>?) {
        XunLogUtil.e(
            model.TAG,
            "========== getConversations 接口返回 =========="
        )
        XunLogUtil.e(
            model.TAG,
            "getConversations 响应: ${bean}"
        )

        if (bean == null) {
            XunLogUtil.e(
                model.TAG,
                "getConversations 响应为 null，视为拉取失败"
            )
            ErrorHandler.handleError()
            callback.invoke(null, true)
            return
        }

        // Success is checked before data is read, so a failing response is treated as a failure
        // even if it carries data.
        if (!bean.isSuccess) {
            XunLogUtil.e(
                model.TAG,
                "getConversations 非成功状态, code=${bean.code}, msg=${bean.msg}"
            )
            ErrorHandler.handleError()
            callback.invoke(null, true)
            return
        }

        // Only the first item counts: for items with ids a and b the result is a. An empty or null
        // list gives null.
        val conversationId = bean.data?.firstOrNull()?.id
        XunLogUtil.e(
            model.TAG,
            "getConversations 会话列表数量: ${bean.data?.size ?: 0}"
        )
        bean.data?.forEachIndexed { index, item ->
            XunLogUtil.e(
                model.TAG,
                "getConversations 会话[$index]: id=${item.id}, category=${item.category}, title=${item.title}"
            )
        }
        XunLogUtil.e(
            model.TAG,
            "getConversations 提取的会话ID: $conversationId"
        )
        
        // 保存 conversationId 到本地
        if (!conversationId.isNullOrEmpty() && !storageKey.isNullOrEmpty()) {
            ConversationIdStorage.saveConversationId(storageKey, conversationId)
            XunLogUtil.e(
                model.TAG,
                "getConversations 已保存会话ID到本地: key=${storageKey}, id=${conversationId}"
            )
        } else {
            XunLogUtil.e(
                model.TAG,
                "getConversations 会话ID为空或storageKey为空，不保存到本地: conversationId=${conversationId}, storageKey=${storageKey}"
            )
        }
        
        // 更新内部状态
        model.currentConversationId = conversationId
        XunLogUtil.e(
            model.TAG,
            "getConversations 回调会话ID: $conversationId"
        )
        // currentConversationId is set just before this call, to null as well when no id was
        // found, so the callback sees the updated view model state.
        callback.invoke(conversationId, false)
    }
}
