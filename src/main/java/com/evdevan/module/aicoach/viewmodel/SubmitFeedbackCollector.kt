/*
 * Reports a feedback submission result to the callback: true only when a non-null response has
 * isSuccess set.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.FlowCollector

private class SubmitFeedbackCollector(
    private val callback: (Boolean) -> Unit,
) : FlowCollector<BaseDataResponseBean<Any>?> {
    override suspend fun emit(value: BaseDataResponseBean<Any>?) {
        callback(value != null && value.isSuccess)
    }
}
