package com.evdevan.xunoversea.mibrofit.base.service.provider

/**
 * 安全设置 SOS：创建会话成功信息（失败用 onError(message)）
 */
data class SosCreateSessionResult(
    val token: String?,
    val url: String?,
    val isNew: Boolean?,
    val expireTime: Long?
)
