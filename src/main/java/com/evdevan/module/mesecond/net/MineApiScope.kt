/*
 * Each method wraps one call on the shared service in a cold Flow. Nothing is sent when the method
 * is called; the request runs only when the flow is collected, and it runs again on each new
 * collection. The flow emits exactly one value, the service's result, or null when the service is
 * null. All methods use one lazily built service, so the first collection creates it.
 */
package com.evdevan.module.mesecond.net

import com.evdevan.model_network.HttpEngine
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.mesecond.bean.DataCancelExportRequest
import com.evdevan.module.mesecond.bean.DataCreateExportRequest
import com.evdevan.module.mesecond.bean.DataDownloadRequest
import com.evdevan.module.mesecond.bean.DataExportTypeResponses
import com.evdevan.module.mesecond.bean.ExportListResponses
import com.evdevan.module.mesecond.model.AppMessageModel
import com.evdevan.module.mesecond.model.socialmedia.SocialMediaBean

import java.util.ArrayList

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

/**
 * Each instance holds its own service reference, so two instances may each build a service.
 */
class MineApiScope {
    /**
     * 获取 社交媒体 相关信息
     */
    fun getSocialMediaData() : Flow<BaseDataResponseBean<ArrayList<SocialMediaBean>>?> = flow { emit(api?.getSocialMediaData()) }

    /**
     * 获取app消息列表
     */
    fun getMessageList(locale: String):Flow<BaseDataResponseBean<AppMessageModel.AppMessageModelList>?> = flow { emit(api?.getMessageList(locale)) }

    /**
     * 保存app消息通知的开关设置
     */
    fun setPushSwitch(marketingPush: Boolean):Flow<BaseDataResponseBean<Boolean>?> = flow { emit(api?.setPushSwitch(AppMessageModel.AppMessageSwitchConf(marketingPush))) }

    /**
     * 判断是否有新消息
     *  时间戳
     */
    fun checkMessageHaveNew(lastTime: Long):Flow<BaseDataResponseBean<AppMessageModel.AppMessageHaveNew>?> = flow { emit(api?.checkMessageHaveNew(lastTime)) }

    /**
     * 获取所有允许导出的数据清单
     */
    fun getDataExportType():Flow<BaseDataResponseBean<DataExportTypeResponses>?> = flow { emit(api?.getDataExportType()) }

    /**
     * 提交导出任务
     */
    fun createExport(data: DataCreateExportRequest):Flow<BaseDataResponseBean<Boolean>?> = flow { emit(api?.createExport(data)) }

    /**
     * 获取导出任务清单
     */
    fun getExportList():Flow<BaseDataResponseBean<ArrayList<ExportListResponses>>?> = flow { emit(api?.getExportList()) }

    /**
     * 撤销导出任务
     */
    fun cancelExport(data: DataCancelExportRequest):Flow<BaseDataResponseBean<Boolean>?> = flow { emit(api?.cancelExport(data)) }

    /**
     * 数据下载
     */
    fun dataDownload(data: DataDownloadRequest):Flow<BaseDataResponseBean<String>?> = flow { emit(api?.dataDownload(data)) }

    /**
     * 获取验证码
     */
    fun sendCode(encryptedContent: String):Flow<BaseDataResponseBean<String>?> = flow { emit(api?.sendCode(encryptedContent)) }



    /**
     * The service is built on first access rather than at construction, at most once per instance,
     * since Kotlin's default lazy mode is synchronized. The result is cached even when it is null,
     * so a null service stays null and every flow of this instance emits null.
     */
    private val api: MineApiService? by lazy {
        HttpEngine.engineInstance.getApiService(MineApiService::class.java)
    }
}
