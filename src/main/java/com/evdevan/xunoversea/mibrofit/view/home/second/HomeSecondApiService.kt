/*
 * Declares Retrofit GET endpoints that fetch per-category health history lists: steps, sleep,
 * heart rate, blood oxygen, weight, pressure, valid activity, fatigue and sporadic sleep. Every
 * method takes its query parameters as a string map, so callers choose the keys. Each one returns
 * an RxJava `Observable` that emits a `BaseDataResponseBean` wrapping the category's model. Sleep
 * and sporadic sleep share `HomeFeatureSleepInfo`, and weight uses `WeightModel`.
 */
package com.evdevan.xunoversea.mibrofit.view.home.second

import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureHeartbeatInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureOxygenInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeaturePressureInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureSleepInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureStepInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureTrieInfo
import com.evdevan.xunoversea.mibrofit.model.HomeFeatures.HomeFeatureValidActiveInfo
import com.evdevan.xunoversea.mibrofit.model.login.WeightModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.QueryMap

/**
 * Retrofit builds the implementation from these annotations. Each path is relative to the base URL
 * of the Retrofit instance that creates the service, and every map entry is added as a query
 * parameter.
 */
interface HomeSecondApiService {

    /**
     * 描述: 获取用户步数数据
     */
    @GET("movement/auth/v2/getEverydayStepList")
    fun getStepData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeatureStepInfo>>

    /**
     * 描述: 获取用户睡眠数据
     */
    @GET("health/auth/getSleepList")
    fun getSleepData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeatureSleepInfo>>

    /**
     * 描述:  获取用户心率数据
     */
    @GET("health/auth/getHeartbeatList")
    fun getHeartData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeatureHeartbeatInfo>>

    /**
     * 描述:  获取用户血氧数据
     */
    @GET("health/auth/v2/getOxygenList")
    fun getBloodOxygenData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeatureOxygenInfo>>

    /**
     * 描述:  获取用户体重数据
     */
    @GET("health/auth/weightList")
    fun getWeightData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<WeightModel>>

    /**
     * 描述:  压力数据
     */
    @GET("health/auth/v2/getPressure2List")
    fun getPressurdData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeaturePressureInfo>>

    /**
     * 描述:  有效活动量
     */
    @GET("health/auth/getValidActiveList")
    fun getMetoData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeatureValidActiveInfo>>

    /**
     * 描述:  疲劳度
     */
    @GET("health/auth/v2/getTireList?")
    fun getFatigueData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeatureTrieInfo>>

    /**
     * 描述:  碎片化睡眠数据
     */
    @GET("health/auth/v2/getSporadicNapList")
    fun getSporadicSleepData(@QueryMap map: Map<String, String>): Observable<BaseDataResponseBean<HomeFeatureSleepInfo>>

}
