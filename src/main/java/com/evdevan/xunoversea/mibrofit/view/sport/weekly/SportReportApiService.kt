/*
 * Retrofit interface with one GET to the movement report endpoint; all six filters go as string
 * query parameters, and the RxJava Observable emits a BaseDataResponseBean wrapping a
 * SportWeekModel.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly

import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.view.sport.SportWeekModel
import io.reactivex.Observable
import retrofit2.http.GET
import retrofit2.http.Query

interface SportReportApiService {

    @GET("movement/auth/getMovementReport")
    fun getSportReportData(
        @Query("beginTime") beginTime: String,
        @Query("endTime") endTime: String,
        @Query("mac") mac: String,
        @Query("locale") locale: String,
        @Query("type") type: String,
        @Query("offSet") offSet: String
    ): Observable<BaseDataResponseBean<SportWeekModel>>
}
