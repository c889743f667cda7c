/*
 * Receives the coach-list response and forwards its data list to block, or null when the response
 * carries no data.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.AiCoachListResponse
import kotlinx.coroutines.flow.FlowCollector

internal class AiCoachListCollector(private val block: (ArrayList<AiCoachListResponse>?) -> Unit) :
    FlowCollector<BaseDataResponseBean<ArrayList<AiCoachListResponse>>?> {
    override suspend fun emit(value: BaseDataResponseBean<ArrayList<AiCoachListResponse>>?) {
        // A null response never calls block, so the caller gets no callback in that case; a
        // non-null response calls block exactly once.
        if (null != value) {
            val aiCoachList = value.data
            if (null != aiCoachList) {
                block(aiCoachList)
            } else block(null)

        }
    }
}
