/*
 * Handles a failed cancel-plan request by showing the throwable's message as a toast. Nothing is
 * emitted to the collector.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class CancelTrainPlanErrorHandler {
    suspend fun handle(collector: FlowCollector<BaseDataResponseBean<Int>?>, e: Throwable) {
        ToastUtils.show(e.message)
    }
}
