package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

/**
 * AI 对话 — 设置当前模型
 */
data class AiModelSetRequest(
    /** 模型 ID */
    @SerializedName("modelId") val modelId: String
)
