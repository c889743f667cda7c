/*
 * Groups current weather with daily, hourly and sea-level pressure lists for one city and
 * district; every field is nullable, so readers must check each before use.
 */
package com.evdevan.xunoversea.mibrofit.base.model.qweather

import java.util.ArrayList

data class TrueTimeForecastWeatherModel(
    var city:String?="",
    var district:String?="",
    var now:WeatherNowModel?=null,
    var daily:ArrayList<WeatherDailyModel>?=null,
    var hourly:ArrayList<WeatherHourlyModel>?=null,
    var seaLevelPressureList:ArrayList<SeaLevelPressureModel>?=null
) :QWeatherDataModel()
