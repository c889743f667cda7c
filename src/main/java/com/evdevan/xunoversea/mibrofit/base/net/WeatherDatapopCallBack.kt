/*
 * Receives the PopsResultModel that WeatherDataNet.getQWeatherPop delivers after a successful
 * response.
 */
package com.evdevan.xunoversea.mibrofit.base.net

import com.evdevan.xunoversea.mibrofit.base.model.qweather.PopsResultModel

interface WeatherDatapopCallBack {
    fun backData(model: PopsResultModel)
}
