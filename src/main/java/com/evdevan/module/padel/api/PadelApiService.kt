/*
 * Retrofit declaration of a single suspend call that fetches one padel course detail by id,
 * wrapped in the shared BaseDataResponseBean envelope.
 */
package com.evdevan.module.padel.api

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.padel.bean.PadelCourseDetail
import retrofit2.http.GET
import retrofit2.http.Path

interface PadelApiService {

    /** 课程详情（含 actions 动作列表）。 */
    @GET("training-plan/auth/padel/courseDetail/{courseId}")
    suspend fun getPadelCourseDetail(
        @Path("courseId") courseId: Int
    ): BaseDataResponseBean<PadelCourseDetail>

}
