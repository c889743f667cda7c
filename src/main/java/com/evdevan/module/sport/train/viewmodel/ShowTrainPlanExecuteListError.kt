/*
 * Handles a failed execute list load by first reporting the failure through block and then showing
 * the error message as a toast.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.PlanExecuteListResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseDataResponseBean<PlanExecuteListResponse>>.showTrainPlanExecuteListError(
    block: (code: Int, list: PlanExecuteListResponse?) -> Unit,
    e: Throwable
) {
    // Code -1 with a null list signals failure in the same code-and-nullable-list shape that
    // TrainPlanExecuteListCollector passes on success.
    block.invoke(-1, null)
    ToastUtils.show(e.message)
}
