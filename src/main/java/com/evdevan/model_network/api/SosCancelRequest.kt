package com.evdevan.model_network.api

/** 取消 SOS 会话请求体：sessionToken 为创建会话时返回的 token */
data class SosCancelRequest(
    val sessionToken: String
)
