/*
 * Retrofit declaration of the push-token endpoint: a suspend POST sending UpdatePushTokenModel as
 * the body and returning a Boolean-wrapped response.
 */
package com.evdevan.model_message.net

import com.evdevan.model_message.model.XunMessageModel
import com.evdevan.model_network.model.BaseDataResponseBean
import retrofit2.http.Body
import retrofit2.http.POST

interface XunMessageApiService {
    /**
     * 更新推送Token
     * @param tokenModel 推送Token模型
     */
    @POST("operation/auth/push-token/update")
    suspend fun updatePushToken(@Body tokenModel: XunMessageModel.UpdatePushTokenModel): BaseDataResponseBean<Boolean>
}
