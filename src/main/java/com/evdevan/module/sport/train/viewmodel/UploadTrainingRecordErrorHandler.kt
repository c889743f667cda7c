/*
 * Handles a failed training-record upload by showing the error's message as a toast through
 * ToastUtils.
 */
package com.evdevan.module.sport.train.viewmodel

import com.evdevan.model_network.model.BaseDataResponseBean
import com.evdevan.xunoversea.mibrofit.base.utils.ToastUtils
import kotlinx.coroutines.flow.FlowCollector

internal class UploadTrainingRecordErrorHandler {
    suspend operator fun invoke(
        collector: FlowCollector<BaseDataResponseBean<Boolean>?>,
        e: Throwable,
    ) {
        // Throwable.message is nullable, so this may pass null when the error carries no message.
        ToastUtils.show(e.message)
    }
}
