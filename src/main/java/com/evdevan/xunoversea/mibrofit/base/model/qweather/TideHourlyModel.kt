package com.evdevan.xunoversea.mibrofit.base.model.qweather

/**
 * 汐位 逐小时
 */
data class TideHourlyModel(
    var time: String? = "",
    var height: String? = "0.0"//高度
)
