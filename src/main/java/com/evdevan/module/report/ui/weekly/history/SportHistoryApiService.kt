/*
 * Declares the Retrofit GET endpoint for history reports. It takes an offset and a type and emits
 * a wrapped list of SportsWeeklyHistoryModel.
 */
package com.evdevan.module.report.ui.weekly.history


import com.evdevan.xunoversea.mibrofit.view.sport.weekly.history.SportsWeeklyHistoryModel
import com.evdevan.model_network.model.BaseDataResponseBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface SportHistoryApiService {

    @GET("movement/auth/historyReport")
    fun getSportReportHistory(
        @Query("offSet")
        offSet: String,
        @Query("type")
        type: String?
    ): Observable<BaseDataResponseBean<List<SportsWeeklyHistoryModel>>>
}
