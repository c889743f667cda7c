/*
 * Declares the Retrofit POST that fetches one sport record's details as an RxJava Observable,
 * sending all four arguments as query parameters and wrapping the record in BaseDataResponseBean.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.Map.fg

import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.model.SportResultModel
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Query

interface SportDetailedApiService {
    @POST("movement/auth/movementDesc")
    fun getSportDetailedData(
        @Query("movementType") movementType: Int,
        @Query("syncId") syncId: String,
        @Query("maxType") maxType: Int,
        @Query("maxValue") maxValue: String,
    ): Observable<BaseDataResponseBean<SportResultModel>>
}
