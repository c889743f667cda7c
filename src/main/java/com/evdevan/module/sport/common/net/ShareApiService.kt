/*
 * Retrofit endpoints for share backgrounds and share reporting; both suspend and return the parsed
 * envelope directly, with paths relative to the engine's base URL.
 */
package com.evdevan.module.sport.common.net

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.sport.common.bean.ShareBackgroundBean
import com.evdevan.module.sport.common.bean.ShareReportRequest
import com.evdevan.module.sport.common.bean.ShareReportResponseData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface ShareApiService {
    @GET("operation/auth/share/backgroundList")
    suspend fun getBackgroundList(): BaseDataResponseBean<ArrayList<ShareBackgroundBean>>

    /**
     * Sends the ShareReportRequest as the request body.
     */
    @POST("operation/auth/share/report")
    suspend fun reportShare(@Body body: ShareReportRequest
    ): BaseDataResponseBean<ShareReportResponseData>

}
