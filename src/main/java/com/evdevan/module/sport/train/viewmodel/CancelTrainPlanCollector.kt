/*
 * Passes the code and data of each non-null cancel-plan response to the callback. A null emission
 * returns without calling it.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.FlowCollector

class CancelTrainPlanCollector(private val block: (Int, Int?) -> Unit) :
    FlowCollector<BaseDataResponseBean<Int>?> {

    override suspend fun emit(value: BaseDataResponseBean<Int>?) {
        value ?: return

        block.invoke(value.code, value.data)
    }
}
