/*
 * Passes the code and plan detail of each non-null create-plan response to the callback, and drops
 * null emissions.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.PlanDetailResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.FlowCollector

class CreateTrainPlanCollector(private val block: (Int, PlanDetailResponse?) -> Unit) :
    FlowCollector<BaseDataResponseBean<PlanDetailResponse>?> {

    override suspend fun emit(value: BaseDataResponseBean<PlanDetailResponse>?) {
        value ?: return

        val detail = value.data
        // Missing detail still reaches the callback with the code, so the caller sees the code
        // even when no plan came back.
        if (detail == null) {
            block.invoke(value.code, null)
            return
        }

        block.invoke(value.code, detail)
    }
}
