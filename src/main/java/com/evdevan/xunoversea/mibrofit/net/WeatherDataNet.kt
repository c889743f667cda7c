/*
 * Sends three weather requests through the shared HttpEngine and MainApiService, and passes each
 * parsed payload to a one-method callback that the caller supplies. Each method follows the same
 * path: it gets the service proxy, builds an observable from its arguments, and hands that to
 * sendRequest with an anonymous CommonObserver. The observer passes data on only when the response
 * reports isSuccessAndNotNull and carries non-null data, so any other outcome reaches no callback.
 * The class keeps no state, so its methods may be called in any order.
 */
package com.evdevan.xunoversea.mibrofit.net

import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils
import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.model.qweather.AstronomyWeatherModel
import com.evdevan.xunoversea.mibrofit.model.qweather.OceanWeatherModel
import com.evdevan.xunoversea.mibrofit.model.qweather.TrueTimeForecastWeatherModel
import com.evdevan.xunoversea.mibrofit.view.home.MainApiService

class WeatherDataNet {
    /**
     * @description:获取真实时间和预报数据
     */
    fun getQWeatherTrueTimeAndForecast(
        lat: String,
        lon: String,
        sn: String,
        mac: String,
        locale: String,
        unit: String,
        version: Int,
        mInterface: WeatherDataTrueTimeCallBack
    ) {

        //获取路由
        val apiService = HttpEngine.engineInstance.getApiService(
            MainApiService::class.java
        )
        //发送请求
        val observable =
            apiService?.getQWeatherTrueTimeAndForecast(
                lat, lon,sn = sn, mac = mac, locale = locale, unit = unit, version = version.toString())
        // The method returns after handing off the observable, so results reach the caller only
        // through mInterface.backData.
        HttpEngine.engineInstance.sendRequest(observable, object : CommonObserver<BaseDataResponseBean<TrueTimeForecastWeatherModel>>() {
            override fun onResponse(response: BaseDataResponseBean<TrueTimeForecastWeatherModel>?) {
                // Comparing with true treats a null response like a failed one, so neither reaches
                // mInterface.
                if (response?.isSuccessAndNotNull == true) {
                    // Null data is dropped even when the response succeeds, so backData never
                    // receives null.
                    response?.data?.let { mInterface.backData(it) }
                }
            }

            override fun onFailed(t: Throwable?) {
            }
        })
    }

    /**
     * @description:获取星相历法
     */
    fun getQWeatherAstronomy(
        lat: String,
        lon: String,
        sn: String,
        mac: String,
        locale: String,
        appTime: String,
        version: String,
        bluetoothName:String,
        mInterface: WeatherDataAstronomyCallBack
    ) {
        // This request sends its seven extra fields as one map. offSet is computed from
        // TimeUtils.getTimeZone() at call time, so each request carries the zone in effect when it
        // is made.
        val nameValuePairs = mutableMapOf(
            "sn" to sn,
            "mac" to mac,
            "locale" to locale,
            "appTime" to appTime,
            "offSet" to TimeUtils.getTimeZone().toString(),
            "version" to version,
            "bluetoothName" to bluetoothName
        )

        //获取路由
        val apiService = HttpEngine.engineInstance.getApiService(
            MainApiService::class.java
        )
        //发送请求
        val observable = apiService?.getQWeatherAstronomy(
            lat, lon, nameValuePairs
        )
        // This uses the same observer pattern as the true-time request, typed for
        // AstronomyWeatherModel.
        HttpEngine.engineInstance.sendRequest(observable, object : CommonObserver<BaseDataResponseBean<AstronomyWeatherModel>>() {
            override fun onResponse(response: BaseDataResponseBean<AstronomyWeatherModel>?) {
                // A null response or a failed one is filtered out here before any callback.
                if (response?.isSuccessAndNotNull == true) {
                    response?.data?.let { mInterface.backData(it) }
                }
            }

            override fun onFailed(t: Throwable?) {
            }
        })
    }

    /**
     * @description:获取海洋数据
     */
    fun getQWeatherOcean(
        lat: String,
        lon: String,
        sn: String,
        mac: String,
        locale: String,
        appTime: String,
        version: String,
        bluetoothName:String,
        mInterface: WeatherDataOceanCallBack
    ) {

        //获取路由
        val apiService = HttpEngine.engineInstance.getApiService(
            MainApiService::class.java
        )
        //发送请求
        val observable = apiService?.getQWeatherOcean(lat = lat, lon = lon, sn = sn,
            mac =mac, locale =locale, appTime =appTime, offSet =TimeUtils.getTimeZone().toString(),
            version =version
            , bluetoothName = bluetoothName)
        // The observable above sends the same seven fields as the astronomy call, but as named
        // arguments, with offSet again taken from TimeUtils.getTimeZone() at call time.
        HttpEngine.engineInstance.sendRequest(observable, object : CommonObserver<BaseDataResponseBean<OceanWeatherModel>>() {
            override fun onResponse(response: BaseDataResponseBean<OceanWeatherModel>?) {
                if (response?.isSuccessAndNotNull == true) {
                    // backData runs only with non-null OceanWeatherModel data from a response that
                    // reports success.
                    response?.data?.let { mInterface.backData(it) }
                }
            }

            override fun onFailed(t: Throwable?) {
            }
        })
    }

}
