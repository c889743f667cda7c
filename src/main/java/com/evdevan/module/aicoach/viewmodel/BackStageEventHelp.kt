package com.evdevan.module.aicoach.viewmodel

import com.evdevan.module.aicoach.utils.MessageErrorHandler
import com.evdevan.xunoversea.mibrofit.base.net.ErrorHandler
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

/**
 * Handles a reply of the AI coach back end whose code is not a success: the code goes through the
 * common status handling and the server's message (or the generic one) is shown.
 */
object BackStageEventHelp {

    fun handleCommonCode(code: Int, message: String?, apiBase: String) {
        XunLogUtil.e("BackStageEventHelp", "code=$code message=$message base=$apiBase")
        MessageErrorHandler.instance.errCodeHandel(code)
        ErrorHandler.handleError(customMessage = message?.takeIf { it.isNotBlank() })
    }
}
