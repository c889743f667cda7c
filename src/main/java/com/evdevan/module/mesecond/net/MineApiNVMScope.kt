/*
 * Hands out a MineApiService built by the shared HttpEngine and rebuilds it when the engine's base
 * URL differs from the cached one. It also exposes the two update checks as cold Flows. Each Flow
 * calls api() only when it is collected and emits a single response.
 */
package com.evdevan.module.mesecond.net

import com.evdevan.model_network.HttpEngine
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.mesecond.model.UpdateModel

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class MineApiNVMScope {

    private var cachedBaseUrl: String? = null

    private var mSportTrainApi: MineApiService? = null

    /**
     * Synchronized so that concurrent callers cannot both rebuild the service or read the URL and
     * service fields while they are half updated.
     */
    @Synchronized
    fun api(): MineApiService {
        val currentBaseUrl = HttpEngine.getEngineInstance().getBaseUrl
        if (mSportTrainApi == null || cachedBaseUrl != currentBaseUrl) {
            cachedBaseUrl = currentBaseUrl
            mSportTrainApi = HttpEngine.getEngineInstance().getApiService(MineApiService::class.java)
        }
        return mSportTrainApi!!
    }

    fun checkAppUpdate(version: Int, language: String): Flow<BaseDataResponseBean<UpdateModel.AppUpdateModel>> =
        flow {
            val responseBean = api().checkAppUpdate(version, language)
            emit(responseBean)
        }

    fun checkAgreementUpdate(): Flow<BaseDataResponseBean<UpdateModel.AgreementUpdateModel>> =
        flow {
            val responseBean = api().checkAgreementUpdate()
            emit(responseBean)
        }

}
