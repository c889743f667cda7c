package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

/**
 * AI 对话 — 单个模型
 */
data class AiModelItem(
    /** 模型 ID */
    @SerializedName("modelId") val modelId: String,
    /** 是否为默认模型 */
    @SerializedName("default") val default: Boolean? = null
)
