package com.evdevan.xunoversea.mibrofit.base.model.qweather

/**
 * 和风天气实体类的父类
 * isSend：是否组装完数据并发送
 */
open class QWeatherDataModel(
    var isSend: Boolean = false
)
