/*
 * Receives the coach-list response from a flow, saves its data as JSON through AiDataUtil and
 * reports the outcome through the optional callback, with true after saving and false when the
 * data is null.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.module.aicoach.bean.net.AiCoachListResponse
import com.evdevan.module.aicoach.utils.AiDataUtil
import com.evdevan.module.common.gson.GsonUtils

import kotlinx.coroutines.flow.FlowCollector

// 数据收集函数
internal class AiCoachDataCollector(private val block: ((isSuccess: Boolean) -> Unit)?) :
    FlowCollector<BaseDataResponseBean<AiCoachListResponse>?> {
    override suspend fun emit(value: BaseDataResponseBean<AiCoachListResponse>?) {
        // A null response does nothing, and the callback is not called at all; only a non-null
        // response with null data reports false.
        value?.let {
            val data = value.data
            if (data == null) {
                block?.invoke(false)
            } else {
                // 保存教练信息
                AiDataUtil.saveCoachInfo(GsonUtils.toJson(data))
                // 通知成功
                block?.invoke(true)
            }
        }
    }
}
