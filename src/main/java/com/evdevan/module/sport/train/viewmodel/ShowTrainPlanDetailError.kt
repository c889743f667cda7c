/*
 * Handles a failed plan detail load by showing the throwable's message as a toast. It emits no
 * value and calls no callback.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.PlanDetailResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseDataResponseBean<PlanDetailResponse>>.showTrainPlanDetailError(
    e: Throwable
) {
    ToastUtils.show(e.message)
}
