/*
 * Declares the Retrofit weather endpoints. Each one puts latitude and longitude into the URL path
 * and returns an RxJava Observable of a wrapped, nullable model. Under Retrofit's RxJava adapter
 * the request is only sent when a caller subscribes.
 */
package com.evdevan.xunoversea.mibrofit.base.net.api

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.model.qweather.AstronomyWeatherModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.OceanWeatherModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.PopsResultModel
import com.evdevan.xunoversea.mibrofit.base.model.qweather.TrueTimeForecastWeatherModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface WeatherApiService {
    /**
     * The Kotlin parameter named version is sent under the weatherType query key, and unit is
     * passed through as given.
     */
    @GET("weather/v4/weatherInfo/{lat}/{lon}")
    fun getQWeatherTrueTimeAndForecast(
        @Path("lat") lat: String, @Path("lon") lon: String,
        @Query("unit") unit: String, @Query("weatherType") version: String
    ): Observable<BaseDataResponseBean<TrueTimeForecastWeatherModel?>?>

    /**
     * Each entry of mapData is sent as a query parameter, so callers choose the astronomy query
     * keys without changing this signature.
     */
    @GET("weather/v4/astronomy/{lat}/{lon}")
    fun getQWeatherAstronomy(
        @Path("lat") lat: String,
        @Path("lon") lon: String,
        @QueryMap mapData: Map<String, String?>
    ): Observable<BaseDataResponseBean<AstronomyWeatherModel?>?>

    @GET("weather/v4/pop/{lat}/{lon}")
    fun getQWeatherPop(
        @Path("lat") lat: String,
        @Path("lon") lon: String,
        @Query("weatherType") weatherType: String
    ): Observable<BaseDataResponseBean<PopsResultModel?>?>

    /**
     * Besides the coordinates, the ocean query sends the location id and name along with
     * weatherType.
     */
    @GET("weather/v4/ocean/{lat}/{lon}")
    fun getQWeatherOcean(
        @Path("lat") lat: String,
        @Path("lon") lon: String,
        @Query("locationId") locationId: String,
        @Query("locationName") locationName: String,
        @Query("weatherType") weatherType: String
    ): Observable<BaseDataResponseBean<OceanWeatherModel?>?>
}
