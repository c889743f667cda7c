package com.evdevan.model_network.api

/**
 * 对外接口 SOS 上传请求
 *
 * @param token 必填，对外 SOS 令牌
 * @param lat 必填，纬度
 * @param lon 必填，经度
 * @param appTime 必填，上报时间
 * @param batteryLevel 选填，手表电量
 * @param address 选填，地址
 * @param signalStrength 选填，信号强度
 */
data class SosUploadRequest(
    val token: String,
    val lat: String,
    val lon: String,
    val appTime: String,
    val batteryLevel: Int? = null,
    val address: String? = null,
    val signalStrength: String? = null
)
