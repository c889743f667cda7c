/*
 * Turns a failed sport-data request into a null result. The flow's catch stage gives the consumer
 * null first, then passes the throwable to ErrorHandler, and emits nothing downstream.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.AiSportResponse
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import kotlinx.coroutines.flow.FlowCollector

internal class AIChatViewModelGetSportDataCatch(
    private val block: (List<AiSportResponse>?) -> Unit
) : suspend (FlowCollector<BaseDataResponseBean<List<AiSportResponse>>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseDataResponseBean<List<AiSportResponse>>>, e: Throwable) {
        block(null)
        ErrorHandler.handleError(e)
    }
}
