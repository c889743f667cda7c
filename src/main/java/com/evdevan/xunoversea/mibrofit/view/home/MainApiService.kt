/*
 * Declares Retrofit GET endpoints for weather data: sunrise/sunset-type astronomy, current plus
 * forecast weather, and ocean weather. Each one puts latitude and longitude in the path and
 * returns an RxJava Observable of a BaseDataResponseBean around its model. No request is sent
 * until the Observable is subscribed to.
 */
package com.evdevan.xunoversea.mibrofit.view.home

import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.model.qweather.AstronomyWeatherModel
import com.evdevan.xunoversea.mibrofit.model.qweather.OceanWeatherModel
import com.evdevan.xunoversea.mibrofit.model.qweather.TrueTimeForecastWeatherModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

/**
 * The astronomy call takes any extra parameters through its map, while the other two name theirs.
 * Retrofit leaves a null unit out of the query string.
 */
interface MainApiService {

    /**
     * 获取当前日期的日月交替时间
     */
    @GET("weather/v3/astronomy/{lat}/{lon}")
    fun getQWeatherAstronomy(@Path("lat") lat: String, @Path("lon") lon: String, @QueryMap mapData: Map<String, String>): Observable<BaseDataResponseBean<AstronomyWeatherModel>>

    /**
     * 真实时间和未来天气预报
     */
    @GET("weather/v3/weatherInfo/{lat}/{lon}")
    fun getQWeatherTrueTimeAndForecast(@Path("lat") lat: String, @Path("lon") lon: String, @Query("sn") sn: String,
        @Query("mac") mac: String,
        @Query("locale") locale: String,
        @Query("unit") unit: String?,
        @Query("version") version: String): Observable<BaseDataResponseBean<TrueTimeForecastWeatherModel>>

    /**
     * 获取海洋天气数据
     */
    @GET("weather/v3/ocean/{lat}/{lon}")
    fun getQWeatherOcean(
        @Path("lat") lat: String,
        @Path("lon") lon: String,
        @Query("sn") sn: String,
        @Query("mac") mac: String,
        @Query("locale") locale: String,
        @Query("appTime") appTime: String,
        @Query("offSet") offSet: String,
        @Query("version") version: String,
        @Query("bluetoothName") bluetoothName: String
    ): Observable<BaseDataResponseBean<OceanWeatherModel>>
}
