package com.evdevan.xunoversea.mibrofit.base.model.qweather

/**
 * qweather
 * 天文气象指数实体类
 */
data class AstronomyWeatherModel(
    var sun: ArrayList<SunModel>? = null,
    var moon: ArrayList<MoonModel>? = null
) : QWeatherDataModel()
