/*
 * Handles a failed week-report list request by showing the error's message as a toast, the same
 * way the other error handlers here do.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.WeekReportListResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

internal class WeekReportListErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<BaseDataResponseBean<ArrayList<WeekReportListResponse>>?>,
        e: Throwable,
    ) {
        // The message may be null when the throwable carries none.
        ToastUtils.show(e.message)
    }
}
