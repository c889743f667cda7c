/*
 * Builds a catch handler for the confirm-adjustment flow that hands the Throwable to
 * ErrorHandler.handleError and then reports false to block.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import kotlinx.coroutines.flow.FlowCollector

internal fun confirmAdjustmentCatch(
    block: (Boolean) -> Unit
): suspend FlowCollector<BaseDataResponseBean<Any>>.(Throwable) -> Unit = { e: Throwable ->
    ErrorHandler.handleError(e)
    block.invoke(false)

}
