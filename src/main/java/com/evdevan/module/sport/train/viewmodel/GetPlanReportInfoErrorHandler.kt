/*
 * Handles a failed plan-report-info request by showing the throwable's message as a toast. It
 * emits nothing and does not rethrow.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.PlanReportResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class GetPlanReportInfoErrorHandler {
    suspend fun handle(collector: FlowCollector<BaseDataResponseBean<PlanReportResponse>?>, e: Throwable) {
        ToastUtils.show(e.message)
    }
}
