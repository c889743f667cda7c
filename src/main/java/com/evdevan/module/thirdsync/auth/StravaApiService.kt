package com.evdevan.module.thirdsync.auth

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.thirdsync.bean.AppConnectBean
import com.evdevan.module.thirdsync.bean.BindResultBean
import com.evdevan.module.thirdsync.bean.ThirdSyncBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path

/** Third-party app links (Strava and the like) of the signed-in user. */
interface StravaApiService {

    /** Binds, unbinds or sets the sync options of [platform]; the body carries type, code or syncConf. */
    @POST("user/auth/third/{platform}/bind")
    fun bind(@Path("platform") platform: String, @Body body: RequestBody): Observable<BaseDataResponseBean<BindResultBean?>>

    /** The third-party apps the user can link, with their link state. */
    @GET("user/auth/third/list")
    fun thirdBindAppList(): Observable<BaseDataResponseBean<ThirdSyncBean?>>

    /** The authorization page of [platform]. */
    @GET("user/auth/third/{platform}/authUrl")
    fun authUrl(@Path("platform") platform: String): Observable<BaseDataResponseBean<String?>>

    /** The link state of [platform]. */
    @GET("user/auth/third/{platform}/info")
    fun authInfo(@Path("platform") platform: String): Observable<BaseDataResponseBean<AppConnectBean?>>
}
