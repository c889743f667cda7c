/*
 * Wraps offline-map service calls in cold flows: each method returns a flow that makes one call
 * and emits its result only when collected, so re-collecting repeats the request. Map arguments
 * become JSON request bodies, while ids pass through unchanged.
 */
package com.evdevan.offline.scope

import com.google.gson.Gson
import com.evdevan.model_network.HttpEngine
import com.evdevan.offline.api.OfflineApiService
import kotlinx.coroutines.flow.flow
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.RequestBody.Companion.toRequestBody

class OfflineApiScope {

    /**
     * Lazy, so the service is looked up on first collection rather than at construction.
     */
    private val api by lazy {
        HttpEngine.getEngineInstance().getApiService(OfflineApiService::class.java)
    }

    /**
     * 获取离线地图列表
     */
    fun getOfflineList() = flow{
        // Emits null instead of failing if the service lookup gave null.
        emit(api?.getOfflineList())
    }


    fun getResource(mapPara : Map<String, Any?>) = flow {
        // The map is serialized when collection starts.
        val jsonStr = Gson().toJson(mapPara)
        val requestBody = jsonStr.toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
        emit(api?.getResource(requestBody))
    }

    fun saveResource(dataMap: Map<String, Any?>) = flow {
        val jsonStr =  Gson().toJson(dataMap)
        val requestBody = jsonStr.toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
        emit(api?.saveResource(requestBody))
    }

    /**
     * The id is passed as is, with no JSON body.
     */
    fun uploadSyncTime(resourceId: String) = flow {
        emit(api?.uploadSyncTime(resourceId))
    }

    fun uploadSyncStatus(dataMap: Map<String, Any?>) = flow {
        val jsonStr =  Gson().toJson(dataMap)
        val requestBody = jsonStr.toRequestBody(
            "application/json".toMediaTypeOrNull()
        )
        emit(api?.uploadSyncStatus(requestBody))
    }

    fun delMap(resourceId: String) = flow {
        emit(api?.delMap(resourceId))
    }
}
