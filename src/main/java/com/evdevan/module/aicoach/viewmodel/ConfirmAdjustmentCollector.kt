/*
 * Reports true only when the response code equals 200; a null response or any other code reports
 * false.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.FlowCollector

internal class ConfirmAdjustmentCollector(private val block: (Boolean) -> Unit) :
    FlowCollector<BaseDataResponseBean<Any>?> {
    override suspend fun emit(value: BaseDataResponseBean<Any>?) {
        block.invoke(value?.code == 200)

    }

}
