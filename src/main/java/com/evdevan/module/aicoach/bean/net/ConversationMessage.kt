/*
 * Holds one chat message as Gson reads it: id, role and text, plus an optional rating, reported
 * value and metadata.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

/**
 * id, role and content have no defaults; reported is a nullable Int.
 */
data class ConversationMessage(
    @SerializedName("id") val id: String,
    @SerializedName("role") val role: String,
    @SerializedName("content") val content: String,
    @SerializedName("create_time") val createTime: String? = null,
    @SerializedName("rating") val rating: String? = null,
    @SerializedName("reported") val reported: Int? = null,
    @SerializedName("metadata") val metadata: AiChatMessageMetadata? = null,
    @SerializedName("opaque_metadata") val opaqueMetadata: AiChatOpaqueMetadata? = null
)
