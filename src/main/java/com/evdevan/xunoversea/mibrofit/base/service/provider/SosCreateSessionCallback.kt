/*
 * Callback for creating an SOS session; success delivers a SosCreateSessionResult.
 */
package com.evdevan.xunoversea.mibrofit.base.service.provider

interface SosCreateSessionCallback {
    fun onError(message: String)
    fun onSuccess(result: SosCreateSessionResult)
}
