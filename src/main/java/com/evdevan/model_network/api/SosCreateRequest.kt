package com.evdevan.model_network.api

/**
 * 对外接口 SOS 创建会话请求
 *
 * @param mapType 地图类型
 * @param phone 手机号
 */
data class SosCreateRequest(
    val mapType: String,
    val phone: String
)
