/*
 * Reports a coach update result. A null response calls nothing, while any other response gives the
 * block true when it carries data.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import kotlinx.coroutines.flow.FlowCollector

private class UpdateCoachCollector(
    private val block: (Boolean) -> Unit,
) : FlowCollector<BaseDataResponseBean<Any>?> {
    override suspend fun emit(value: BaseDataResponseBean<Any>?) {
        if (value != null) {
            block(value.data != null)
        }
    }
}
