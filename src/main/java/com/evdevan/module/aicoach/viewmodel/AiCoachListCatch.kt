/*
 * Builds a catch handler for the coach-list flow that reports null to the caller's block and then
 * passes the Throwable to ErrorHandler.handleError.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.AiCoachListResponse
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import kotlinx.coroutines.flow.FlowCollector

internal fun aiCoachListCatch(
    block: (ArrayList<AiCoachListResponse>?) -> Unit
): suspend FlowCollector<BaseDataResponseBean<ArrayList<AiCoachListResponse>>>.(Throwable) -> Unit = { e: Throwable ->
    block(null)
    ErrorHandler.handleError(e)
}
