/*
 * Declares the Retrofit GET endpoint that fetches a movement report for a time range, mac, locale,
 * type and offset. It returns an RxJava Observable of a wrapped SportWeekModel.
 */
package com.evdevan.module.report.ui.weekly

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.view.sport.SportWeekModel
import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface SportReportApiService {

    /**
     * Every query value is nullable, and Retrofit leaves a query parameter out of the URL when its
     * value is null.
     */
    @GET("movement/auth/getMovementReport")
    fun getSportReportData(
        @Query("beginTime")
        beginTime: String?,
        @Query("endTime") endTime: String?,
        @Query("mac")
        mac: String?,
        @Query("locale") locale: String?,
        @Query("type") type: String?,
        @Query("offSet") offSet: String?
    ): Observable<BaseDataResponseBean<SportWeekModel>>
}
