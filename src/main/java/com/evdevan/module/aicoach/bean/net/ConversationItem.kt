package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

/**
 * AI 聊天 net 请求/响应模型
 */

// ====== 会话相关 ======

data class ConversationItem(
    @SerializedName("category") val category: String,
    @SerializedName("create_time") val createTime: String,
    @SerializedName("id") val id: String,
    @SerializedName("title") val title: String,
    @SerializedName("update_time") val updateTime: String
)
