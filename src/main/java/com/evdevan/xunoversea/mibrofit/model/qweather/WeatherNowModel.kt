/*
 * Mutable record whose eight fields are all strings defaulting to "0"; only the two pressure
 * fields also accept null.
 */
package com.evdevan.xunoversea.mibrofit.model.qweather

data class WeatherNowModel(
    var temp:String = "0",
    var  code: String = "0",
    var  aqi: String= "0",
    var  uvl: String= "0",
    var  tempMax: String= "0",
    var  tempMin: String= "0",
    var surfacePressure:String? = "0",
    var highPressure:String? = "0",)
