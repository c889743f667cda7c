/*
 * Retrofit interface for symptom records: a GET and a POST on the same path fetch the list and
 * save a request body, each wrapped in BaseDataResponseBean and returned as an RxJava Observable.
 */
package com.evdevan.xunoversea.mibrofit.view.user.menstrual.record

import com.evdevan.xunoversea.mibrofit.base.model.BaseDataResponseBean
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MenstrualRecordApiService {
    //    获取经期症状列表
    @GET("health/auth/womenHealth/symptomRecords")
    fun getSymptomRecords(): Observable<BaseDataResponseBean<List<MenstualRecordModel>>>

//    保存经期症状

    @POST("health/auth/womenHealth/symptomRecords")
    fun saveSymptomRecords(@Body requestBody: RequestBody): Observable<BaseDataResponseBean<Boolean>>


}
