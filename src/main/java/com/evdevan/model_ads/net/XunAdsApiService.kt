/*
 * Declares the ads endpoints as Retrofit suspend calls, each wrapping its payload in
 * BaseDataResponseBean. The paths resolve against the base URL that the service was built with.
 */
package com.evdevan.model_ads.net

import com.evdevan.model_ads.model.XunAdsModel
import com.evdevan.model_network.model.BaseDataResponseBean
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST

interface XunAdsApiService {

    /**获取广告配置**/
    @GET("operation/auth/getAdsConfig")
    suspend fun getAdsConfig(): BaseDataResponseBean<XunAdsModel.XunAdsConfigModel>

    /**上传pushToken到服务器**/
    @POST("operation/auth/push-token/update")
    suspend fun updatePushToken(@Body tokenModel: XunAdsModel.UpdatePushTokenModel): BaseDataResponseBean<Boolean>

}
