/*
 * Holds current weather readings as strings that each default to "0"; only the last three fields
 * also accept null, so readers of those must handle a missing value.
 */
package com.evdevan.xunoversea.mibrofit.base.model.qweather

data class WeatherNowModel(
    var temp: String = "0",
    var code: String = "0",
    var aqi: String = "0",
    var uvl: String = "0",
    var tempMax: String = "0",
    var tempMin: String = "0",
    var surfacePressure: String? = "0",
    var highPressure: String? = "0",
    var aqiCode: String? = "0",
)
