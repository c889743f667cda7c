/*
 * Wraps ShareApiService's suspend calls in cold Flows, so nothing is sent until a Flow is
 * collected, and each collection sends one request.
 */
package com.evdevan.module.sport.common.net

import com.evdevan.model_network.HttpEngine
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.sport.common.bean.ShareBackgroundBean
import com.evdevan.module.sport.common.bean.ShareReportRequest
import com.evdevan.module.sport.common.bean.ShareReportResponseData
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flow

class ShareApiScope {
    /**
     * Built on first access and then reused; may be null.
     */
    private val api: ShareApiService? by lazy {
        HttpEngine.getEngineInstance().getApiService(ShareApiService::class.java)
    }

    fun getBackgroundList(): Flow<BaseDataResponseBean<ArrayList<ShareBackgroundBean>>?> {
        return flow {
            // When the service is null, the Flow emits null without sending a request.
            emit(api?.getBackgroundList())
        }
    }

    fun reportShare(body: ShareReportRequest): Flow<BaseDataResponseBean<ShareReportResponseData>?> {
        return flow {
            emit(api?.reportShare(body))
        }
    }
}
