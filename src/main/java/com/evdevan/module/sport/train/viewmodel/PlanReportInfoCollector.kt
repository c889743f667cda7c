/*
 * Hands the plan report from each response to the callback. A null response or null data field
 * returns without calling it.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.PlanReportResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.FlowCollector

class PlanReportInfoCollector(private val block: (PlanReportResponse) -> Unit) :
    FlowCollector<BaseDataResponseBean<PlanReportResponse>?> {

    override suspend fun emit(value: BaseDataResponseBean<PlanReportResponse>?) {
        if (value?.data == null) return

        // The non-null assertion relies on the check above.
        block.invoke(value.data!!)
    }
}
