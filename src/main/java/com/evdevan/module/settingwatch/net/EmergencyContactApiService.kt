/*
 * Declares the Retrofit call that fetches emergency contact information inside the shared response
 * wrapper.
 */
package com.evdevan.module.settingwatch.net

import com.evdevan.model_network.model.BaseDataResponseBean
import retrofit2.http.GET

interface EmergencyContactApiService {
    @GET("emergency/auth/info")
    suspend fun getEmergencyInfo(): BaseDataResponseBean<EmergencyContactInfo>
}
