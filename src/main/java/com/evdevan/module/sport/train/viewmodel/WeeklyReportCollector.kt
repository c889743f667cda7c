/*
 * Passes the weekly report to the callback only when both the response and its data are non-null;
 * otherwise nothing is called.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.WeekReportResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.FlowCollector

internal class WeeklyReportCollector(
    private val block: (WeekReportResponse) -> Unit,
) : FlowCollector<BaseDataResponseBean<WeekReportResponse>?> {
    override suspend fun emit(value: BaseDataResponseBean<WeekReportResponse>?) {
        value?.data?.let(block)
    }
}
