/*
 * Maps an analysis result from JSON using snake_case keys. The id, content and conversationId
 * fields are non-null types, while the workout, message and timestamp fields may be absent.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class AnalysisResponse(
    @SerializedName("id")
    val id: String,
    @SerializedName("workout_id")
    val workoutId: String?,
    @SerializedName("content")
    val content: String,
    @SerializedName("conversation_id")
    val conversationId: String,
    @SerializedName("message_id")
    val messageId: String?,
    @SerializedName("update_time")
    val updateTime: String?,
    @SerializedName("create_time")
    val createTime: String?
)
