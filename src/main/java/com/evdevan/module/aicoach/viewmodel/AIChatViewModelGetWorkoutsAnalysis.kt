/*
 * Makes sure a workout's analysis text is in preferences and reports the outcome through onResult.
 * A non-empty cached value returns true at once. Otherwise the request flow is collected, and its
 * catch stage and emitter share onResult while the emitter stores content under the same key.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.catch

internal class AIChatViewModelGetWorkoutsAnalysis(
    private val id: String,
    private val viewModel: AIChatViewModel,
    private val onResult: (Boolean) -> Unit
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        // The key is per workout, so id "42" gives "ai_workout_analysis_content_42". The emitter
        // writes with this exact key.
        val storageKey = "ai_workout_analysis_content_" + id
        val cachedContent = PreferencesUtils.getString(storageKey)!!
        // A locally cached analysis is reused instead of requesting it again
        if (cachedContent.isNotEmpty()) {
            XunLogUtil.e(viewModel.TAG, "从本地缓存获取体能训练分析内容，workoutId: " + id)
            onResult(true)
            return
        }
        XunLogUtil.e(viewModel.TAG, "请求getWorkoutsAnalysis ..... id = " + id)
        val flow = viewModel.apiScope.getWorkoutsAnalysis(id)
        // catch only intercepts failures from the upstream request flow, not exceptions thrown
        // inside the emitter.
        flow.catch(AIChatViewModelGetWorkoutsAnalysisCatch(viewModel, onResult))
            .collect(AIChatViewModelGetWorkoutsAnalysisEmitter(scope, viewModel, storageKey, id, onResult))
    }
}
