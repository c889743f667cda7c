/*
 * Invoking it fetches the plan report for the id and returns the flow's first emission, which may
 * be null. An empty flow throws NoSuchElementException.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.PlanReportResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.first

class ReportInfoDeferredBean(
    private val viewModel: SportTrainViewModel,
    private val id: Int
) {
    suspend operator fun invoke(): BaseDataResponseBean<PlanReportResponse>? {
        return viewModel.apiScope.getUserPlanReportInfo(id).first()
    }
}
