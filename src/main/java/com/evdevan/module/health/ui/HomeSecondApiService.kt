/*
 * Declares the HTTP endpoints that fetch the home screen's health and activity lists and update
 * the user's weight. Retrofit builds the implementation, and each method returns an RxJava
 * Observable that wraps the server's reply in BaseDataResponseBean. Each path is relative, so it
 * is resolved against the base URL of whichever Retrofit instance creates this service. The GET
 * methods each take one map of query parameters, while the weight update takes three named
 * parameters.
 */
package com.evdevan.module.health.ui

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HRVModel
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureHeartbeatInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureOxygenInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeaturePressureInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureStepInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.HomeFeatureValidActiveInfo
import com.evdevan.xunoversea.mibrofit.base.model.HomeFeatures.TrLoadModel
import com.evdevan.xunoversea.mibrofit.base.model.WeightModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query
import retrofit2.http.QueryMap

interface HomeSecondApiService {
    /**
     * The weight, appTime and offSet values go into the URL query string and the POST has no body.
     * All three are Strings, so the caller must format the numbers and time beforehand.
     */
    @POST("user/auth/changeWeight")
    fun changeWeight(
        @Query("weight") weight: String,
        @Query("appTime") appTime: String,
        @Query("offSet") offSet: String
    ): Observable<BaseDataResponseBean<String>>

    /**
     * Each map entry becomes one query parameter. Its keys and values are typed as non-null
     * Strings, so a missing filter is expressed by leaving its key out.
     */
    @GET("health/auth/v2/getOxygenList")
    fun getBloodOxygenData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeatureOxygenInfo>>

    @GET("health/auth/v2/getHrvList")
    fun getHRVData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HRVModel>>

    @GET("health/auth/getHeartbeatList")
    fun getHeartData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeatureHeartbeatInfo>>

    @GET("health/auth/getValidActiveList")
    fun getMetoData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeatureValidActiveInfo>>

    @GET("health/auth/v2/getPressure2List")
    fun getPressurdData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeaturePressureInfo>>

    /**
     * This endpoint and the two below return the same TrLoadModel shape, so one parser must fit
     * all three replies.
     */
    @GET("health/auth/v2/getRunAbilityList")
    fun getRunAbilityListData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<TrLoadModel>>

    @GET("health/auth/v2/getSleepList")
    fun getSleepData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeatureSleepInfo>>

    /**
     * Sporadic naps reuse HomeFeatureSleepInfo, so nap and night-sleep replies are parsed alike.
     */
    @GET("health/auth/v2/getSporadicNapList")
    fun getSporadicSleepData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeatureSleepInfo>>

    @GET("movement/auth/v2/getEverydayStepList")
    fun getStepData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeatureStepInfo>>

    @GET("health/auth/v2/getTrainingLoadList")
    fun getTrLoadData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<TrLoadModel>>

    @GET("health/auth/v2/getVO2MaxList")
    fun getVO2MaxListDate(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<TrLoadModel>>

    @GET("health/auth/weightList")
    fun getWeightData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<WeightModel>>
}
