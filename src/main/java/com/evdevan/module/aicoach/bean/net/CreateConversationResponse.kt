/*
 * Carries the id returned when a conversation is created, plus an optional message_id.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class CreateConversationResponse(
    @SerializedName("id") val id: String,
    @SerializedName("message_id") val messageId: String? = null
)
