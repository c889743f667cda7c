/*
 * Handles a failed report submission by passing false to the callback, so the caller learns of the
 * failure without a response.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.FlowCollector

private class SubmitReportErrorHandler(
    private val callback: (Boolean) -> Unit,
) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseDataResponseBean<Any>?>,
        e: Throwable
    ) {
        callback(false)
    }
}
