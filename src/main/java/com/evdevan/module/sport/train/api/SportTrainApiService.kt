/*
 * Declares the Retrofit suspend endpoints for training plans, all under the training-plan/auth/
 * path. Each call returns a BaseDataResponseBean wrapping the payload, so callers unwrap it before
 * use. The calls cover listing and detailing plans, listing supported devices, creating a plan,
 * fetching executions, uploading records, and reading plan and weekly reports. GET parameters
 * travel as URL query values; POST bodies are serialized by the configured converter.
 */
package com.evdevan.module.sport.train.api

import com.evdevan.module.sport.train.bean.PlanDetailResponse
import com.evdevan.module.sport.train.bean.PlanExecuteListResponse
import com.evdevan.module.sport.train.bean.PlanListResponse
import com.evdevan.module.sport.train.bean.PlanReportListResponse
import com.evdevan.module.sport.train.bean.PlanReportResponse
import com.evdevan.module.sport.train.bean.SportTrainReqBean
import com.evdevan.module.sport.train.bean.WeekReportListResponse
import com.evdevan.module.sport.train.bean.WeekReportResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Query

interface SportTrainApiService {
    @GET("training-plan/auth/getPlanList")
    suspend fun getTrainPlanList(): BaseDataResponseBean<ArrayList<PlanListResponse>>

    /**
     * planId is appended as "?planId=" to the GET URL.
     */
    @GET("training-plan/auth/getPlanDetail")
    suspend fun getTrainPlanDetail(@Query("planId") planId: Int): BaseDataResponseBean<PlanDetailResponse>

    @GET("training-plan/auth/equipmentList")
    suspend fun getSupportDeviceList(): BaseDataResponseBean<Array<String>>

    @POST("training-plan/auth/createTrainingPlan")
    suspend fun createTrainPlan(@Body request: SportTrainReqBean.CreatePlanRequest): BaseDataResponseBean<PlanDetailResponse>

    @GET("training-plan/auth/getPlanEcuteList")
    suspend fun getTrainPlanExecuteList(): BaseDataResponseBean<PlanExecuteListResponse>

    /**
     * A whole batch of records goes as one JSON array in a single request.
     */
    @POST("training-plan/auth/uploadTrainingRecord")
    suspend fun uploadTrainingRecord(@Body request: ArrayList<SportTrainReqBean.TrainingRecord>): BaseDataResponseBean<Boolean>

    @GET("training-plan/auth/getUserPlanReportList")
    suspend fun getUserPlanReportList(): BaseDataResponseBean<ArrayList<PlanReportListResponse>>

    @GET("training-plan/auth/getUserPlanReportDetail")
    suspend fun getReportInfo(@Query("reportId") reportId: Int): BaseDataResponseBean<PlanReportResponse>

    @GET("training-plan/auth/getUserWeekList")
    suspend fun getWeekReportList(@Query("userPlanId") userPlanId: Int): BaseDataResponseBean<ArrayList<WeekReportListResponse>>

    /**
     * The query key is the same as getReportInfo's, but the id is passed as a String here rather
     * than an Int.
     */
    @GET("training-plan/auth/getUserWeekDetail")
    suspend fun getWeekReportInfo(@Query("reportId") weekReportId: String): BaseDataResponseBean<WeekReportResponse>

    /**
     * Uses the same path and request type as createTrainPlan but expects an Int payload instead of
     * plan details.
     */
    @POST("training-plan/auth/createTrainingPlan")
    suspend fun cancelTrainPlan(@Body request: SportTrainReqBean.CreatePlanRequest): BaseDataResponseBean<Int>
}
