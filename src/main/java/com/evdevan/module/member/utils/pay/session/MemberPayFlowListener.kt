/*
 * Callback contract a pay flow uses to report purchasing progress, restore start and its final
 * outcome.
 */
package com.evdevan.module.member.utils.pay.session

interface MemberPayFlowListener {
    fun onPurchasingChanged(inProgress: Boolean)

    fun onRestoreStarted()

    fun onFlowFinished(
        success: Boolean,
        message: String,
        flowType: MemberPayFlowType,
        errorCode: Int? = null,
    )
}
