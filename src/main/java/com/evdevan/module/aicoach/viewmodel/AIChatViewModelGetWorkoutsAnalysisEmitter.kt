/*
 * Decides the outcome of one workout-analysis response. Only a non-null response with non-null
 * data and non-empty content counts as success. That content is written under storageKey before
 * onResult(true), so a caller reading the key on true finds it, and the next analysis request for
 * this id is served from cache.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.AnalysisResponse
import com.evdevan.xunoversea.mibrofit.base.utils.PreferencesUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.FlowCollector

internal class AIChatViewModelGetWorkoutsAnalysisEmitter(
    private val scope: CoroutineScope,
    private val viewModel: AIChatViewModel,
    private val storageKey: String,
    private val id: String,
    private val onResult: (Boolean) -> Unit
) : FlowCollector<BaseDataResponseBean<AnalysisResponse>?> {
    override suspend fun emit(value: BaseDataResponseBean<AnalysisResponse>?) {
        if (value != null) {
            val data = value.data
            if (data != null) {
                // Empty content is never stored, which keeps the cache check's rule that empty
                // means missing. Every other branch reports false without touching preferences.
                if (!data.content.isNullOrEmpty()) {
                    XunLogUtil.e(viewModel.TAG, "getWorkoutsAnalysis 请求数据成功.....")
                    PreferencesUtils.putString(storageKey, data.content)
                    XunLogUtil.e(viewModel.TAG, "getWorkoutsAnalysis 存储体能训练分析内容到本地，workoutId: " + id)
                    onResult(true)
                    return
                } else {
                    XunLogUtil.e(viewModel.TAG, "getWorkoutsAnalysis 请求数据失败.....")
                    onResult(false)
                    return
                }
            } else {
                onResult(false)
                return
            }
        } else {
            onResult(false)
            return
        }
    }
}
