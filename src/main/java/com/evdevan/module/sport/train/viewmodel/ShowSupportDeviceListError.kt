/*
 * Handles a failed support device list load by showing the throwable's message as a toast, without
 * emitting any value.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

suspend fun FlowCollector<BaseDataResponseBean<Array<String>>>.showSupportDeviceListError(e: Throwable) {
    ToastUtils.show(e.message)
}
