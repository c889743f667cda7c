/*
 * Holds one hourly entry; time is required, while temp and code default to "0".
 */
package com.evdevan.xunoversea.mibrofit.base.model.qweather

data class WeatherHourlyModel(
    var time: String,
    var temp:String = "0",
    var code:String = "0"
)
