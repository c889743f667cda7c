/*
 * Declares one suspend Retrofit GET whose wrapped payload is untyped and whose result may be null.
 */
package com.evdevan.xunoversea.mibrofit.base.net.api

import com.evdevan.model_network.model.BaseDataResponseBean
import retrofit2.http.GET

interface BaseApiService {
    @GET("sys/auth/getFunction")
    suspend fun getFunction(): BaseDataResponseBean<Any>?
}
