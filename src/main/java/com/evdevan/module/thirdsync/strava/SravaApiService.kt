package com.evdevan.module.thirdsync.strava

import com.evdevan.model_network.model.BaseDataResponseBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/** The user's Strava link: bind (with the OAuth code) and its state. */
interface SravaApiService {

    @POST("user/auth/strava/bind")
    fun bind(@Body body: RequestBody): Observable<BaseDataResponseBean<Boolean>>

    @GET("user/auth/strava/info")
    fun info(): Observable<BaseDataResponseBean<StravaInfoModel>>
}
