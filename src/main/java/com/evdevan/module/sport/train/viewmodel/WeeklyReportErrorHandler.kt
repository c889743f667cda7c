/*
 * Handles a failed weekly-report request by showing the error's message as a toast through
 * ToastUtils.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.WeekReportResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

internal class WeeklyReportErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<BaseDataResponseBean<WeekReportResponse>?>,
        e: Throwable,
    ) {
        // Throwable.message is nullable, so null may be passed on here.
        ToastUtils.show(e.message)
    }
}
