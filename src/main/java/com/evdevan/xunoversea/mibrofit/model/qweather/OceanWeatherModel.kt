package com.evdevan.xunoversea.mibrofit.model.qweather

/**
 * qweather
 * 海洋气象 汐位
 */
data class OceanWeatherModel(
    var tide: ArrayList<TideModel>? = null,
) : QWeatherDataModel()
