package com.evdevan.module.member.bean

import com.google.gson.annotations.SerializedName

/** 对话次数限制 */
data class ConversationNumBean(
    @SerializedName("free") val free: Int = 0,
    @SerializedName("plus") val plus: Int = 0,
    @SerializedName("trial") val trial: Int = 0,
)
