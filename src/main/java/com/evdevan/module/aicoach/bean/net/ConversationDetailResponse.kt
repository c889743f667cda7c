/*
 * Gson maps one conversation's JSON onto these fields, matching snake_case keys, and carries its
 * history items and a paging flag.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

/**
 * Only id lacks a default; hasMore uses a camelCase key, unlike the rest.
 */
data class ConversationDetailResponse(
    @SerializedName("id") val id: String,
    @SerializedName("category") val category: String? = null,
    @SerializedName("title") val title: String? = null,
    @SerializedName("create_time") val createTime: String? = null,
    @SerializedName("update_time") val updateTime: String? = null,
    @SerializedName("messages") val messages: List<ChatHistoryItem>? = null,
    @SerializedName("key") val key: String? = null,
    @SerializedName("workout_id") val workoutId: String? = null,
    @SerializedName("hasMore") val hasMore: Boolean = false
)
