/*
 * Handles a failed plan-report-list request by showing the throwable's message as a toast. It
 * emits nothing to the collector and does not rethrow.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.PlanReportListResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils

import kotlinx.coroutines.flow.FlowCollector

class GetPlanReportListErrorHandler {
    suspend fun handle(collector: FlowCollector<BaseDataResponseBean<ArrayList<PlanReportListResponse>>?>, e: Throwable) {
        ToastUtils.show(e.message)
    }
}
