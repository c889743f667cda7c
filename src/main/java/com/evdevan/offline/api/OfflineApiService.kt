/*
 * Retrofit suspend endpoints for offline map resources, all under one authenticated path: list,
 * fetch, save, delete, and report sync status and time. Each call wraps its payload in
 * BaseDataResponseBean. Body calls take a prebuilt RequestBody, so serialisation is up to the
 * caller. Delete and sync time send the resource id as a query parameter even though they are
 * POSTs.
 */
package com.evdevan.offline.api

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.offline.bean.OffLineItemBean
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface OfflineApiService {
    @GET("map/offline-map/auth/getMapList")
    suspend fun getOfflineList(): BaseDataResponseBean<ArrayList<OffLineItemBean>>

    @POST("map/offline-map/auth/getResource")
    suspend fun getResource(@Body request: RequestBody): BaseDataResponseBean<OffLineItemBean>

    /**
     * The response payload is a Long.
     */
    @POST("map/offline-map/auth/saveResource")
    suspend fun saveResource(@Body request: RequestBody): BaseDataResponseBean<Long>

    @POST("map/offline-map/auth/delMap")
    suspend fun delMap(@Query("resourceId") resourceId: String): BaseDataResponseBean<Boolean>

    @POST("map/offline-map/auth/updateStatus")
    suspend fun uploadSyncStatus(@Body request: RequestBody): BaseDataResponseBean<Boolean>

    @POST("map/offline-map/auth/uploadSyncTime")
    suspend fun uploadSyncTime(@Query("resourceId") resourceId: String): BaseDataResponseBean<Boolean>
}
