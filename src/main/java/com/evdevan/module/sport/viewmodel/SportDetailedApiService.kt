/*
 * Declares the Retrofit POST endpoint that sends a movement type, a sync id and a max type/value
 * pair as query parameters and returns an RxJava Observable of a wrapped SportResultModel.
 */
package com.evdevan.module.sport.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.sport.detail.model.SportResultModel
import io.reactivex.Observable
import retrofit2.http.POST
import retrofit2.http.Query

interface SportDetailedApiService {

    @POST("movement/auth/v2/movementDesc")
    fun getSportDetailedData(@Query("movementType") movementType: Int,
                             @Query("syncId") syncId: String,
                             @Query("maxType") maxType: Int,
                             @Query("maxValue") maxValue: String
    ): Observable<BaseDataResponseBean<SportResultModel>>
}
