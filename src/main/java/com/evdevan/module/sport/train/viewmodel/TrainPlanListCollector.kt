/*
 * Handles a plan-list response. When the response holds a list, it is saved through
 * SportTrainUtils with the current time and passed to the callback. When it holds no list, JSON
 * text is taken from the shared Ref, or loaded from the bundled asset into that Ref, and then
 * parsed for the callback.
 */
package com.evdevan.module.sport.train.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.google.gson.reflect.TypeToken
import com.evdevan.module.sport.train.bean.PlanListResponse
import com.evdevan.module.sport.train.utils.SportTrainUtils
import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.AssetJsonLoader
import kotlin.jvm.internal.Ref
import kotlinx.coroutines.flow.FlowCollector

internal class TrainPlanListCollector(
    private val planList: Ref.ObjectRef<String?>,
    private val block: (ArrayList<PlanListResponse>?) -> Unit,
) : FlowCollector<BaseDataResponseBean<ArrayList<PlanListResponse>>?> {
    override suspend fun emit(value: BaseDataResponseBean<ArrayList<PlanListResponse>>?) {
        // A non-null but empty list still takes this branch, so it is saved and passed on like any
        // other.
        value?.data?.let { list ->
            SportTrainUtils.putSportTrainListCacheTime(System.currentTimeMillis())
            SportTrainUtils.putSportTrainListCache(GsonUtils.toJson(list))
            block(list)
        } ?: run {
            // No data from the server: use the given plan list, or the bundled asset if there is none
            if (planList.element.isNullOrEmpty()) {
                // This writes into the shared Ref, so the caller holding it also sees the loaded
                // asset text afterwards.
                planList.element = AssetJsonLoader.loadJsonFromAssets("trainPlan.json")
            }
            var list: ArrayList<PlanListResponse>? = null
            // Blank text or a parse exception leaves list null, so the callback then receives
            // null.
            planList.element?.takeIf { it.isNotBlank() }?.let {
                try {
                    val type = object : TypeToken<ArrayList<PlanListResponse>>() {}.type
                    list = GsonUtils.fromJson(it, type)
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            block(list)
        }
    }
}
