/*
 * Gson-mapped request body carrying a chat message's text and optional opaque metadata.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class MessageRequest(
    @SerializedName("content") val content: String? = "",
    @SerializedName("opaque_metadata") val opaqueMetadata: AiChatOpaqueMetadata? = null,
)
