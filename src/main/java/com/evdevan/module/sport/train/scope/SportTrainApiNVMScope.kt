/*
 * Caches the training API service from HttpEngine and rebuilds it whenever the engine's base URL
 * changes. The upload call is wrapped in a cold Flow, so no request is sent until a collector
 * subscribes.
 */
package com.evdevan.module.sport.train.scope

import com.evdevan.model_network.HttpEngine
import com.evdevan.module.sport.train.api.SportTrainApiService
import com.evdevan.module.sport.train.bean.SportTrainReqBean
import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class SportTrainApiNVMScope {

    private var cachedBaseUrl: String? = null
    private var mSportTrainApi: SportTrainApiService? = null

    /**
     * Synchronized so that concurrent callers cannot interleave the URL comparison with the update
     * of the two cached fields.
     */
    @Synchronized
    fun api(): SportTrainApiService {
        val newBaseUrl = HttpEngine.getEngineInstance().getBaseUrl
        if (mSportTrainApi == null || cachedBaseUrl != newBaseUrl) {
            cachedBaseUrl = newBaseUrl
            mSportTrainApi = HttpEngine.getEngineInstance()
                .getApiService(SportTrainApiService::class.java)
        }
        return mSportTrainApi!!
    }

    fun uploadTrainingRecord(trainingRecordList: ArrayList<SportTrainReqBean.TrainingRecord>): Flow<BaseDataResponseBean<Boolean>> = flow {
        // api() is resolved inside the flow block, so each collection picks up the base URL that
        // is current at that moment.
        emit(api().uploadTrainingRecord(trainingRecordList))
    }

}
