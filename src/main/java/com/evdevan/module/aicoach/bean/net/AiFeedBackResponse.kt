package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

/**
 * 反馈信息：message_id 与 rating
 */
data class AiFeedBackResponse(
    /** 消息 ID */
    @SerializedName("message_id") val messageId: String,
    /** 反馈 rating */
    @SerializedName("rating") val rating: String
)
