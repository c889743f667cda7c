/*
 * Catch handler for preferences flows: it passes the throwable to ErrorHandler and emits nothing
 * to the given collector.
 */
package com.evdevan.module.aicoach.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler

import kotlinx.coroutines.flow.FlowCollector

internal class PreferencesErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<BaseDataResponseBean<Any>>,
        e: Throwable,
    ) {
        ErrorHandler.handleError(e)
    }
}
