/*
 * Handles a failed coach update. The block receives false before the throwable reaches the shared
 * ErrorHandler, the reverse of the feedback handler's order.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import kotlinx.coroutines.flow.FlowCollector

private class UpdateCoachErrorHandler(
    private val block: (Boolean) -> Unit,
) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseDataResponseBean<Any>?>,
        e: Throwable
    ) {
        block(false)
        ErrorHandler.handleError(e)
    }
}
