/*
 * Callback that hands one TrueTimeForecastWeatherModel to its implementer through backData.
 */
package com.evdevan.xunoversea.mibrofit.base.net

import com.evdevan.xunoversea.mibrofit.base.model.qweather.TrueTimeForecastWeatherModel

interface WeatherDataTrueTimeCallBack {
    fun backData(data: TrueTimeForecastWeatherModel)
}
