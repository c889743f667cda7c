/*
 * Delivers the report list to the callback, preferring server data and otherwise parsing the
 * cached JSON held in the shared reference. Fresh server data goes to SportTrainUtils as cache,
 * along with the current time, before the callback runs.
 */
package com.evdevan.module.sport.train.viewmodel

import com.blankj.utilcode.util.GsonUtils
import com.evdevan.module.sport.train.bean.PlanReportListResponse
import com.evdevan.module.sport.train.utils.SportTrainUtils
import com.evdevan.model_network.model.BaseDataResponseBean
import java.util.ArrayList

import kotlin.jvm.internal.Ref

import kotlinx.coroutines.flow.FlowCollector

class PlanReportListCollector(
    private val reportList: Ref.ObjectRef<String>,
    private val block: (ArrayList<PlanReportListResponse>?) -> Unit
) : FlowCollector<BaseDataResponseBean<ArrayList<PlanReportListResponse>>?> {

    override suspend fun emit(value: BaseDataResponseBean<ArrayList<PlanReportListResponse>>?) {
        // No data from the server: fall back to the cached JSON list
        if (value?.data == null) {
            // A null or blank cache sends null to the callback without parsing.
            if (reportList.element.isNullOrBlank()) {
                block.invoke(null)
            } else {
                var body: ArrayList<PlanReportListResponse>? = null
                // Malformed JSON is only logged, so the callback still runs once, with null.
                try {
                    body = GsonUtils.fromJson<ArrayList<PlanReportListResponse>>(
                        reportList.element,
                        PlanReportListCacheTypeToken().type
                    )
                } catch (e: Exception) {
                    e.printStackTrace()
                }
                block.invoke(body)
            }

            return
        }

        // Stores the time first, then the list serialized to JSON.
        SportTrainUtils.putPlanSportListCacheTime(System.currentTimeMillis())
        SportTrainUtils.putPlanSportListCache(GsonUtils.toJson(value.data))
        block.invoke(value.data)
    }
}
