/*
 * Declares Retrofit suspend calls that read and save the user's emergency contact, each returning
 * its result wrapped in BaseDataResponseBean.
 */
package com.evdevan.module.mesecond.net

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.mesecond.bean.EmergencyContactInfo
import com.evdevan.module.mesecond.bean.EmergencyContactSaveRequest

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

/**
 * Both paths are relative, so they resolve against the base URL of the Retrofit instance that
 * builds this service.
 */
interface EmergencyContactApiService {

    /**
     * 查询紧急联系人信息
     */
    @GET("emergency/auth/info")
    suspend fun getEmergencyInfo(): BaseDataResponseBean<EmergencyContactInfo>

    /**
     * 保存紧急联系人信息
     */
    @POST("emergency/auth/info/save")
    suspend fun saveEmergencyInfo(
        @Body body: EmergencyContactSaveRequest
    ): BaseDataResponseBean<Boolean>
}
