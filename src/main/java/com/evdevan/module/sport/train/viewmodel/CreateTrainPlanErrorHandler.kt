/*
 * Handles a failed create-plan request by showing the throwable's message as a toast. It emits
 * nothing and does not rethrow.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.PlanDetailResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class CreateTrainPlanErrorHandler {
    suspend fun handle(collector: FlowCollector<BaseDataResponseBean<PlanDetailResponse>?>, e: Throwable) {
        ToastUtils.show(e.message)
    }
}
