package com.evdevan.xunoversea.mibrofit.model.HomeFeatures

/**
 * 心跳，缓存上一次的时间
 */
data class HeartbeatInfoModel(var lastAppTime: Float)
