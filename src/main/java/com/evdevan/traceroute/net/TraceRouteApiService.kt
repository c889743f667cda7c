/*
 * Declares the two trajectory-exploration route-library HTTP calls. One is a GET that lists a page
 * of routes for one watch MAC. The other is a POST that deletes one route by id. Every parameter,
 * including the paging values, is sent as a query string, and each call returns an RxJava
 * Observable of the wrapped response.
 */
package com.evdevan.traceroute.net

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.traceroute.format.model.TraceRouteItemModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface TraceRouteApiService {

    @GET("trajectory-exploration/getRouteLibraryList")
    fun getRouteLibraryList(
        @Query("appTime") appTime: String,
        @Query("mac") mac: String, // 手表MAC地址
        @Query("offSet") offSet: String, // 时区
        @Query("locale") locale: String, // 语言
        @Query("from") from: String, // 起始位置
        @Query("size") size: String, // 数量
    ): Observable<BaseDataResponseBean<MutableList<TraceRouteItemModel>>>

    @POST("trajectory-exploration/delRoute")
    fun delRoute(
        @Query("appTime") appTime: String,
        @Query("mac") mac: String, // 手表MAC地址
        @Query("offSet") offSet: String, // 时区
        @Query("routeId") routeId: String,
    ): Observable<BaseDataResponseBean<String>>

}
