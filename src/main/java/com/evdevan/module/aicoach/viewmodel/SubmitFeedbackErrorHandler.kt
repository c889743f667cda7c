/*
 * Handles a failed feedback submission. The throwable goes to the shared ErrorHandler first, and
 * then the callback receives false, so the caller still gets a result.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import kotlinx.coroutines.flow.FlowCollector

private class SubmitFeedbackErrorHandler(
    private val callback: (Boolean) -> Unit,
) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseDataResponseBean<Any>?>,
        e: Throwable
    ) {
        ErrorHandler.handleError(e)
        callback(false)
    }
}
