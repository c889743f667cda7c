/*
 * Starts the plan report fetch and, when a plan id is given, the weekly report list fetch
 * concurrently in the caller's scope, then passes both results to block once the report arrives.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.PlanReportResponse
import com.evdevan.module.sport.train.bean.WeekReportListResponse
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.async

suspend fun CoroutineScope.loadReportInfoAndWeekList(
    userPlanId: Int,
    block: (report: PlanReportResponse, weekList: ArrayList<WeekReportListResponse>?) -> Unit,
    viewModel: SportTrainViewModel,
    id: Int
) {
    try {
        val reportInfo = async {
            ReportInfoDeferredBean(viewModel, id)()
        }

        // A userPlanId of -1 means there is no plan, so the weekly list fetch is skipped and block
        // receives null for it.
        val weekReportList = if (userPlanId != -1) {
            async { WeeklyReportListDeferred(viewModel, userPlanId)() }
        } else {
            null
        }
        // A null report result returns without calling block, and any exception caught below also
        // ends the call without calling block.
        val bean = reportInfo.await() ?: return
        block.invoke(bean.data, weekReportList?.await()?.data)
    } catch (_: Exception) {
    }
}
