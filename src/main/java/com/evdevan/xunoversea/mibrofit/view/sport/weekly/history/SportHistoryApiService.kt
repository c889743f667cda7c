/*
 * Retrofit declaration for GET movement/auth/historyReport, which sends offSet and type as query
 * strings and returns an Observable of a wrapped list of history models.
 */
package com.evdevan.xunoversea.mibrofit.view.sport.weekly.history

import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean

import io.reactivex.Observable

import retrofit2.http.GET
import retrofit2.http.Query

interface SportHistoryApiService {
    @GET("movement/auth/historyReport")
    fun getSportReportHistory(@Query("offSet") offSet: String, @Query("type") type: String): Observable<BaseDataResponseBean<List<SportsWeeklyHistoryModel>>>
}
