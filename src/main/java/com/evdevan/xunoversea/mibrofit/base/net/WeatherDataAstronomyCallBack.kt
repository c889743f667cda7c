/*
 * Callback that hands one AstronomyWeatherModel to its implementer through backData.
 */
package com.evdevan.xunoversea.mibrofit.base.net

import com.evdevan.xunoversea.mibrofit.base.model.qweather.AstronomyWeatherModel

interface WeatherDataAstronomyCallBack {
    fun backData(data: AstronomyWeatherModel)
}
