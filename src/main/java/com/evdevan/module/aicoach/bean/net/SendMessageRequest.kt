package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

//消息发送请求
data class SendMessageRequest(
    @SerializedName("message") val message: MessageRequest,
    @SerializedName("analysis") val analysis: AnalysisRequest? = null,
    @SerializedName("plan") val plan: PlanRequest? = null,
    @SerializedName("category") val category: String? = null,
    @SerializedName("coach") val coach: String? = null,
    @SerializedName("last_message_id") val lastMessageId: String? = null
)
