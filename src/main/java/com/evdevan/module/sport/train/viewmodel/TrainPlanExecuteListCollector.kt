/*
 * Collects plan execute list responses and passes the response code with its list to block. The
 * error handler calls the same kind of block with code -1.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.PlanExecuteListResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.FlowCollector

class TrainPlanExecuteListCollector<T>(
    private val block: (code: Int, list: PlanExecuteListResponse?) -> Unit
): FlowCollector<BaseDataResponseBean<PlanExecuteListResponse>?> {
    override suspend fun emit(value: BaseDataResponseBean<PlanExecuteListResponse>?) {
        // A null bean produces no callback, while a bean with null data is still reported as
        // (bean.code, null).
        val bean = value ?: return
        val list = bean.data
        if (list == null) {
            block.invoke(bean.code, null)
        } else {
            block.invoke(bean.code, list)
        }
    }
}
