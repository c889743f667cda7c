/*
 * Reports each upload response to the callback as its status code and whether that code equals
 * 200.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.FlowCollector

internal class UploadTrainingRecordCollector(
    private val block: (Int, Boolean) -> Unit,
) : FlowCollector<BaseDataResponseBean<Boolean>?> {
    override suspend fun emit(value: BaseDataResponseBean<Boolean>?) {
        // A null response makes !! throw before the callback runs.
        block(value!!.code, value.code == 200)
    }
}
