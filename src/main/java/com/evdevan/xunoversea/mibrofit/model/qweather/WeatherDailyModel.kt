/*
 * Holds one day's forecast; every field, date included, is a string defaulting to "0".
 */
package com.evdevan.xunoversea.mibrofit.model.qweather

data class WeatherDailyModel(
	var tempMax : String = "0",
	var tempMin : String = "0",
	var code : String = "0",
	var uvl : String = "0",
	var date : String = "0"
)
