package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

/**
 * AI 对话 — 当前模型 ID
 */
data class AiModelCurrentResponse(
    @SerializedName("modelId") val modelId: String
)
