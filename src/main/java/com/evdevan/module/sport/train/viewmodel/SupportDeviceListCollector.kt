/*
 * Flow collector that takes device name arrays out of response beans and hands them to block.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.FlowCollector

class SupportDeviceListCollector<T>(
    private val block: (devices: Array<String>) -> Unit
): FlowCollector<BaseDataResponseBean<Array<String>>?>{
    override suspend fun emit(value: BaseDataResponseBean<Array<String>>?) {
        // A null bean or null data is dropped silently, so block only ever receives a non-null
        // array.
        val bean = value ?: return
        val deviceList = bean.data ?: return
        block.invoke(deviceList)
    }
}
