/*
 * Bundles current conditions with daily and hourly forecast lists for a city and district, and
 * extends QWeatherDataModel.
 */
package com.evdevan.xunoversea.mibrofit.model.qweather

data class TrueTimeForecastWeatherModel(
    var city: String? = "",
    var district: String? = "",
    var now: WeatherNowModel? = null,
    var daily: ArrayList<WeatherDailyModel>? = null,
    var hourly: ArrayList<WeatherHourlyModel>? = null,
): QWeatherDataModel()
