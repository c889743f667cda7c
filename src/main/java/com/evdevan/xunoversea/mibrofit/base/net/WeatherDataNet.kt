/*
 * Wraps the four weather endpoints in callback-style methods that keep no state between calls.
 * Each method gets MainApiService from HttpEngine, builds the call and passes it to sendRequest
 * with an anonymous CommonObserver. That observer forwards the parsed data to the caller's
 * callback. The callback runs only when isSuccessAndNotNull reports success and the data field is
 * non-null. A null response, an unsuccessful one or anything reaching onFailed leaves the callback
 * uncalled.
 */
package com.evdevan.xunoversea.mibrofit.base.net

import com.evdevan.model_network.CommonObserver
import com.evdevan.model_network.HttpEngine
import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.model.qweather.AstronomyWeatherModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.OceanWeatherModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.PopsResultModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TrueTimeForecastWeatherModel
import com.evdevan.xunoversea.mibrofit.base.utils.TimeUtils

class WeatherDataNet {

    fun getQWeatherTrueTimeAndForecast(lat: String,
                                       lon: String,
                                       unit: String,
                                       weatherType: Int,
                                       mInterface: WeatherDataTrueTimeCallBack) {
        // getApiService may return null, in which case mCall is null and is still passed to
        // sendRequest. The Int weatherType is sent as its decimal string, so 2 becomes "2".
        val mCall = HttpEngine.engineInstance.getApiService(MainApiService::class.java)
            ?.getQWeatherTrueTimeAndForecast(lat, lon, unit, weatherType.toString())
        HttpEngine.engineInstance.sendRequest(mCall, object : CommonObserver<BaseDataResponseBean<TrueTimeForecastWeatherModel>>(){
            override fun onResponse(response: BaseDataResponseBean<TrueTimeForecastWeatherModel>?) {
                // Comparing with true treats a null response like an unsuccessful one, and data is
                // null-checked again before the callback.
                if(response?.isSuccessAndNotNull() == true){
                    response.data?.let {
                        mInterface.backData(it)
                    }
                }
            }

            override fun onFailed(throwable: Throwable?) {

            }
        })
    }

    fun getQWeatherAstronomy(lat: String,
                             lon: String,
                             weatherType: String,
                             mInterface: WeatherDataAstronomyCallBack) {
        val map= mutableMapOf<String,String>()
        // Both entries go out as query parameters through @QueryMap, so offSet carries
        // TimeUtils.getTimeZone() as a string. weatherType is passed through as given, whereas the
        // other methods convert an Int.
        map["offSet"] =  TimeUtils.getTimeZone().toString()
        map["weatherType"] =  weatherType
        val mCall = HttpEngine.engineInstance.getApiService(MainApiService::class.java)
            ?.getQWeatherAstronomy(lat, lon, map)
        HttpEngine.engineInstance.sendRequest(mCall, object : CommonObserver<BaseDataResponseBean<AstronomyWeatherModel>>(){
            override fun onResponse(response: BaseDataResponseBean<AstronomyWeatherModel>?) {
                if(response?.isSuccessAndNotNull() == true){
                    response.data?.let {
                        mInterface.backData(it)
                    }
                }
            }

            override fun onFailed(throwable: Throwable?) {

            }
        })
    }


    fun getQWeatherOcean(lat:String,
                         lon:String,
                         weatherType:Int,
                         locationId:String,
                         locationName:String,
                         mInterface: WeatherDataOceanCallBack){
        // The argument order differs from this method's own parameters: the service takes
        // locationId and locationName before weatherType.
        val mCall = HttpEngine.engineInstance.getApiService(MainApiService::class.java)
            ?.getQWeatherOcean(lat, lon,locationId,locationName,weatherType.toString())
        HttpEngine.engineInstance.sendRequest(mCall, object : CommonObserver<BaseDataResponseBean<OceanWeatherModel>>(){
            override fun onResponse(response: BaseDataResponseBean<OceanWeatherModel>?) {
                if(response?.isSuccessAndNotNull() == true){
                    response.data?.let {
                        mInterface.backData(it)
                    }
                }
            }

            override fun onFailed(throwable: Throwable?) {

            }
        })
    }


    fun getQWeatherPop(lat:String,
                       lon:String,
                       weatherType:Int,
                       mInterface: WeatherDatapopCallBack){
        // Same request-and-forward pattern as the other methods, with only the weather type
        // besides the coordinates.
        val mCall = HttpEngine.engineInstance.getApiService(MainApiService::class.java)
            ?.getQWeatherPop(lat, lon,weatherType.toString())
        HttpEngine.engineInstance.sendRequest(mCall, object : CommonObserver<BaseDataResponseBean<PopsResultModel>>(){
            override fun onResponse(response: BaseDataResponseBean<PopsResultModel>?) {
                if(response?.isSuccessAndNotNull() == true){
                    response.data?.let {
                        mInterface.backData(it)
                    }
                }
            }

            override fun onFailed(throwable: Throwable?) {

            }


        })
    }

}
