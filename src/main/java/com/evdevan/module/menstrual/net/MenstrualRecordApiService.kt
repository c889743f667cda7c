/*
 * Declares Retrofit endpoints for saving and reading symptom records, each wrapping its result in
 * BaseDataResponseBean inside an RxJava Observable.
 */
package com.evdevan.module.menstrual.net

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.menstrual.model.MenstualRecordModel
import io.reactivex.Observable
import okhttp3.RequestBody
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface MenstrualRecordApiService {
    /**
     * The caller builds and serializes the RequestBody itself; the reply carries only a Boolean.
     */
    @POST("health/auth/womenHealth/symptomRecords")
    fun saveSymptomRecords(@Body body: RequestBody): Observable<BaseDataResponseBean<Boolean>>

    /**
     * Shares its path with the save call and differs only by the GET method; it returns the nested
     * record list.
     */
    @GET("health/auth/womenHealth/symptomRecords")
    fun getSymptomRecords(): Observable<BaseDataResponseBean<List<MenstualRecordModel>>>

    /**
     * Uses a separate path and also takes a raw RequestBody.
     */
    @POST("health/auth/womenHealth/moreSymptomRecord")
    fun saveMoreRecord(@Body body: RequestBody): Observable<BaseDataResponseBean<Boolean>>

}
