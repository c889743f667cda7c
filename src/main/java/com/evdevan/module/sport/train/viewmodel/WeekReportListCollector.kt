/*
 * Passes the week-report list from each response to the callback. This happens only when both the
 * response and its data are non-null; otherwise nothing is called.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.WeekReportListResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.FlowCollector

internal class WeekReportListCollector(
    private val block: (ArrayList<WeekReportListResponse>) -> Unit,
) : FlowCollector<BaseDataResponseBean<ArrayList<WeekReportListResponse>>?> {
    override suspend fun emit(value: BaseDataResponseBean<ArrayList<WeekReportListResponse>>?) {
        value?.data?.let(block)
    }
}
