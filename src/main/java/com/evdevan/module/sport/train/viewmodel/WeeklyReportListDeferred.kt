/*
 * Invoking it suspends until the weekly report list flow for the user plan id emits, then returns
 * that first value. An empty flow throws NoSuchElementException.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.module.sport.train.bean.WeekReportListResponse
import com.evdevan.model_network.model.BaseDataResponseBean
import java.util.ArrayList

import kotlinx.coroutines.flow.first

class WeeklyReportListDeferred(
    private val viewModel: SportTrainViewModel,
    private val userPlanId: Int
) {
    suspend operator fun invoke(): BaseDataResponseBean<ArrayList<WeekReportListResponse>>? {
        return viewModel.apiScope.getWeeklyReportList(userPlanId).first()
    }
}
