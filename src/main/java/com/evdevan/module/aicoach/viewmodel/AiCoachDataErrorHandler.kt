/*
 * Has the shape of a flow catch handler, taking the collector and the error, and reports a failed
 * coach-list fetch by calling the optional callback with false.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.AiCoachListResponse

import kotlinx.coroutines.flow.FlowCollector

// 错误处理函数：拉取失败时回调 false
internal class AiCoachDataErrorHandler(private val block: ((isSuccess: Boolean) -> Unit)?) {
    suspend operator fun invoke(
        collector: FlowCollector<BaseDataResponseBean<AiCoachListResponse>?>,
        e: Throwable
    ) {
        // Nothing is logged or rethrown here.
        block?.invoke(false)
    }
}
