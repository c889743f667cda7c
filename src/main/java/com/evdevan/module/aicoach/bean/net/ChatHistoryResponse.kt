/*
 * Maps one conversation from JSON: its id, optional category, title and timestamps, and its
 * messages as ChatHistoryItem entries. The messages list may be null rather than empty.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class ChatHistoryResponse(
    @SerializedName("id")
    val id: String,

    @SerializedName("category")
    val category: String? = null,

    @SerializedName("title")
    val title: String? = null,

    @SerializedName("create_time")
    val createTime: String? = null,

    @SerializedName("update_time")
    val updateTime: String? = null,

    @SerializedName("messages")
    val messages: List<ChatHistoryItem>? = null
)
