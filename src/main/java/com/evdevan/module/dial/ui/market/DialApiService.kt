/*
 * Declares two Retrofit GET endpoints for the dial market, each taking query strings and returning
 * an RxJava Observable of a BaseDataResponseBean wrapper.
 */
package com.evdevan.module.dial.ui.market

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.dial.model.DialHomeModel

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface DialApiService {
    @GET("auth/infoGround/v2/dialHome")
    fun dialHome(@Query("isNewType") isNewType: String, @Query("code") code: String): Observable<BaseDataResponseBean<DialHomeModel>>

    @GET("auth/infoGround/v2/dialSearchTip")
    fun dialSearchTip(@Query("keyword") keyword: String): Observable<BaseDataResponseBean<List<String>>>
}
