/*
 * Holds one hourly entry; time has no default, so callers must supply it.
 */
package com.evdevan.xunoversea.mibrofit.model.qweather

data class WeatherHourlyModel(
	var time: String,
	var temp: String = "0",
	var code: String = "0"
)
