/*
 * Declares the Retrofit suspend endpoints for app and agreement updates, social media links,
 * messages and the push switch, verification codes, and user-data export. Every call returns its
 * payload inside BaseDataResponseBean. GET calls pass their arguments as path segments or query
 * parameters, and POST calls pass them as a request body.
 */
package com.evdevan.module.mesecond.net

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.mesecond.bean.DataCancelExportRequest
import com.evdevan.module.mesecond.bean.DataCreateExportRequest
import com.evdevan.module.mesecond.bean.DataDownloadRequest
import com.evdevan.module.mesecond.bean.DataExportTypeResponses
import com.evdevan.module.mesecond.bean.ExportListResponses
import com.evdevan.module.mesecond.model.AppMessageModel
import com.evdevan.module.mesecond.model.UpdateModel
import com.evdevan.module.mesecond.model.socialmedia.SocialMediaBean

import java.util.ArrayList

import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

interface MineApiService {

    /**
     * Both values are placed in the path, so version 120 with language "en" requests
     * sys/checkapk/120/en.
     */
    @GET("sys/checkapk/{version}/{language}")
    suspend fun checkAppUpdate(
        @Path("version") version: Int, @Path("language") language: String
    ): BaseDataResponseBean<UpdateModel.AppUpdateModel>

    @GET("sys/auth/agreement/update")
    suspend fun checkAgreementUpdate(): BaseDataResponseBean<UpdateModel.AgreementUpdateModel>


    @GET("operation/auth/socialMediaList")
    suspend fun getSocialMediaData():  BaseDataResponseBean<ArrayList<SocialMediaBean>>

    /**
     * lastTime is sent as a query string, so a value of 0 requests
     * operation/auth/message/new?lastTime=0.
     */
    @GET("operation/auth/message/new")
    suspend fun checkMessageHaveNew(@Query("lastTime") lastTime: Long): BaseDataResponseBean<AppMessageModel.AppMessageHaveNew>

    @POST("operation/auth/push/switch")
    suspend fun setPushSwitch(@Body switchConfirm: AppMessageModel.AppMessageSwitchConf): BaseDataResponseBean<Boolean>


    @GET("operation/auth/message")
    suspend fun getMessageList(@Query("locale") locale: String): BaseDataResponseBean<AppMessageModel.AppMessageModelList>

    /**
     * The String parameter is posted as the whole request body, so callers must build its content
     * beforehand.
     */
    @POST("user/v2/sendcode")
    suspend fun sendCode(@Body encryptedContent: String) : BaseDataResponseBean<String>


    /**
     * Export options, creation, cancelling, listing and download are separate calls, and each POST
     * takes its own request bean.
     */
    @GET("data-sharing/auth/user-data/export/option")
     suspend fun getDataExportType() : BaseDataResponseBean<DataExportTypeResponses>

    @POST("data-sharing/auth/user-data/export/create")
    suspend fun createExport(
        @Body data: DataCreateExportRequest
    ): BaseDataResponseBean<Boolean>

    @POST("data-sharing/auth/user-data/export/cancel")
    suspend fun cancelExport(
        @Body data: DataCancelExportRequest
    ): BaseDataResponseBean<Boolean>

    /**
     * Unlike the other list fetches, this one is a POST that sends no body.
     */
    @POST("data-sharing/auth/user-data/export/list")
    suspend fun getExportList(): BaseDataResponseBean<ArrayList<ExportListResponses>>

    @POST("data-sharing/auth/user-data/export/download")
    suspend fun dataDownload(@Body data: DataDownloadRequest
    ): BaseDataResponseBean<String>


}
