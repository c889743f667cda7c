package com.evdevan.model_network.api

import com.evdevan.model_network.model.BaseDataResponseBean
import io.reactivex.Observable
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * 对外接口 SOS API 服务
 * - 创建 / 取消会话
 * - 上传位置
 */
interface SosApiService {

    /**
     * 创建 SOS 会话
     *
     * @param token 对外接口 SOS 访问令牌
     * @param mac 设备 MAC
     * @param request 创建会话请求体
     * @return 会话信息（token, url, expireTime 等）
     */
    @POST("safety-guarding/auth/sos/create")
    suspend fun createSosSession(
        @Header("token") token: String,
        @Header("mac") mac: String,
        @Body request: SosCreateRequest
    ): BaseDataResponseBean<SosCreateData>

    /**
     * 取消 SOS 会话
     *
     * @param token 对外接口 SOS 访问令牌
     * @param mac 设备 MAC
     * @param request 取消会话请求体
     * @return 通用响应
     */
    @POST("safety-guarding/auth/sos/cancel")
    suspend fun cancelSosSession(
        @Header("token") token: String,
        @Header("mac") mac: String,
        @Body request: SosCancelRequest
    ): BaseDataResponseBean<Any>

    /**
     * 上传 SOS 位置
     *
     * @param token 对外访问令牌
     * @param mac 设备 MAC
     * @param request 上传请求体
     * @return 通用响应
     */
    @POST("safety-guarding/auth/sos/upload")
    fun uploadSosRx(
        @Header("token") token: String,
        @Header("mac") mac: String,
        @Body request: SosUploadRequest
    ): Observable<BaseDataResponseBean<Any>>
}
