/*
 * Handles a failed workout-analysis request. The caller receives false first, then ErrorHandler
 * processes the throwable, and then its message is logged. Nothing is emitted, so the emitter
 * never runs for that failure and the cache stays unchanged.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.AnalysisResponse
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.flow.FlowCollector

internal class AIChatViewModelGetWorkoutsAnalysisCatch(
    private val viewModel: AIChatViewModel,
    private val onResult: (Boolean) -> Unit
) : suspend (FlowCollector<BaseDataResponseBean<AnalysisResponse>>, Throwable) -> Unit {
    override suspend fun invoke(collector: FlowCollector<BaseDataResponseBean<AnalysisResponse>>, e: Throwable) {
        onResult(false)
        ErrorHandler.handleError(e)
        XunLogUtil.e(viewModel.TAG, "getWorkoutsAnalysis 抛出异常....." + e.message)
    }
}
