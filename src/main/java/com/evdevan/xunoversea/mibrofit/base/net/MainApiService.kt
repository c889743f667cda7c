/*
 * Declares the Retrofit endpoints for weather data. Each call puts latitude and longitude into the
 * URL path and returns an RxJava Observable that emits a BaseDataResponseBean wrapping the parsed
 * model. WeatherDataNet builds these calls and passes them to HttpEngine.
 */
package com.evdevan.xunoversea.mibrofit.base.net

import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.model.qweather.AstronomyWeatherModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.OceanWeatherModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.PopsResultModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TrueTimeForecastWeatherModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface MainApiService {
    /**
     * Coordinates are passed as strings and substituted as given into {lat} and {lon}. The Kotlin
     * parameter named version is sent under the weatherType query key.
     */
    @GET("weather/v4/weatherInfo/{lat}/{lon}")
    fun getQWeatherTrueTimeAndForecast(@Path("lat") lat:String,
                                       @Path("lon")lon:String,
                                       @Query("unit")unit:String,
                                       @Query("weatherType") version:String
    ): Observable<BaseDataResponseBean<TrueTimeForecastWeatherModel>>


    /**
     * Each map entry becomes one query parameter; WeatherDataNet fills the map with offSet and
     * weatherType.
     */
    @GET("weather/v4/astronomy/{lat}/{lon}")
    fun getQWeatherAstronomy(@Path("lat") lat: String,
                                  @Path("lon") lon: String,
                                  @QueryMap mapData: MutableMap<String, String>
    ): Observable<BaseDataResponseBean<AstronomyWeatherModel>>

    /**
     * Location id and name are sent as query parameters alongside the coordinates.
     */
    @GET("weather/v4/ocean/{lat}/{lon}")
    fun getQWeatherOcean(@Path("lat") lat: String,
                              @Path("lon") lon: String,
                              @Query("locationId")locationId:String,
                              @Query("locationName")locationName:String,
                              @Query("weatherType") weatherType:String
    ): Observable<BaseDataResponseBean<OceanWeatherModel>>

    @GET("weather/v4/pop/{lat}/{lon}")
    fun getQWeatherPop(@Path("lat") lat: String,
                            @Path("lon") lon: String,
                            @Query("weatherType") weatherType:String
    ): Observable<BaseDataResponseBean<PopsResultModel>>
}
