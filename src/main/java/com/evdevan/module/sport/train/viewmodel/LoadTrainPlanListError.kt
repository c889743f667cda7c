/*
 * Handles a failed plan list load by falling back to a plan list JSON bundled in the assets. It
 * parses that JSON with Gson, passes the list or null to block, and then shows the error message
 * as a toast.
 */
package com.evdevan.module.sport.train.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.evdevan.module.sport.train.bean.PlanListResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.AssetJsonLoader
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseDataResponseBean<ArrayList<PlanListResponse>>>.loadTrainPlanListError(
    planList: Ref.ObjectRef<String?>,
    block: (data: ArrayList<PlanListResponse>?) -> Unit,
    e: Throwable
) {
    // Fall back to the plan list bundled in the assets
    if (planList.element.isNullOrEmpty()) {
        // A string already held in the caller's ref is reused, and the loaded asset string is
        // stored back there for later calls.
        planList.element = AssetJsonLoader.loadJsonFromAssets("trainPlan.json")
    }
    // A null or blank string, or a Gson parse failure, gives block null instead of a list.
    val dataBean = planList.element?.takeIf { it.isNotBlank() }?.run {
        try {
            val type= PlanListInvokeTypeToken().type
            GsonUtils.fromJson<ArrayList<PlanListResponse>>(this, type)
        } catch (e: Exception) {
            e.printStackTrace()
            null
        }
    }
    block.invoke(dataBean)
    ToastUtils.show(e.message)
}
