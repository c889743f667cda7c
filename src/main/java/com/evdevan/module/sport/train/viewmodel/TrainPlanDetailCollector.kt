/*
 * Collects plan detail responses and forwards each bean's code together with its detail, which may
 * be null, to block.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.PlanDetailResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.FlowCollector

class TrainPlanDetailCollector<T>(
    private val block: (code: Int, detail: PlanDetailResponse?) -> Unit
): FlowCollector<BaseDataResponseBean<PlanDetailResponse>?> {
    override suspend fun emit(value: BaseDataResponseBean<PlanDetailResponse>?) {
        // A null bean is ignored, but a bean with null data still reaches block as (code, null),
        // so callers can act on the code alone.
        val bean = value ?: return
        val detail = bean.data
        if (detail == null) {
            block.invoke(bean.code, null)
        } else {
            block.invoke(bean.code, detail)
        }
    }
}
