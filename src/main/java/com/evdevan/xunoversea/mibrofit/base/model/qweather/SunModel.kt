package com.evdevan.xunoversea.mibrofit.base.model.qweather

/**
 * 日升日落
 */
data class SunModel(
    var date: String? = "",
    var sunrise: String? = "",
    var sunset: String? = ""
)
