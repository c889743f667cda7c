package com.evdevan.xunoversea.mibrofit.base.model.qweather

/**
 * 月相
 */
data class MoonPhaseModel(
    var time: String? = "",
    var value: String? = "0.0",//月相数值
    var illumination: String = "0",  //光照率
    var code: String = "",//图标
)
