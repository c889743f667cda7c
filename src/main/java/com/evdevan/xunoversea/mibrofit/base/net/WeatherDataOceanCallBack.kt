/*
 * Callback that hands one OceanWeatherModel to its implementer through backData.
 */
package com.evdevan.xunoversea.mibrofit.base.net

import com.evdevan.xunoversea.mibrofit.base.model.qweather.OceanWeatherModel

interface WeatherDataOceanCallBack {
    fun backData(data: OceanWeatherModel)
}
