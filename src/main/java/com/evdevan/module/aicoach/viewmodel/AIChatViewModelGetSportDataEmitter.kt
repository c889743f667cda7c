/*
 * Unwraps each sport-data response and forwards only its data list. A null response and a response
 * with null data both reach the block as null, which is the same value the failure path delivers.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.AiSportResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class AIChatViewModelGetSportDataEmitter(
    private val scope: CoroutineScope,
    private val block: (List<AiSportResponse>?) -> Unit
) : FlowCollector<BaseDataResponseBean<List<AiSportResponse>>?> {
    override suspend fun emit(value: BaseDataResponseBean<List<AiSportResponse>>?) {
        val data = value?.data
        block(data)
    }
}
