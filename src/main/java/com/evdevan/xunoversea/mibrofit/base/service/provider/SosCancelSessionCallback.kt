/*
 * Callback for cancelling an SOS session: failure carries a message, success nothing.
 */
package com.evdevan.xunoversea.mibrofit.base.service.provider

interface SosCancelSessionCallback {
    fun onError(message: String)
    fun onSuccess()
}
