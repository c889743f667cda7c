package com.evdevan.xunoversea.mibrofit.model.HomeFeatures

/**
 * 血氧，缓存上一次的时间
 */
data class OxygenInfoModel(var lastAppTime: Float)
