/*
 * Carries AI access and a userVip level (see USER_VIP_* codes); remaining and resetTime default to
 * zero.
 */
package com.evdevan.xunoversea.mibrofit.base.model.event

class MemberPaymentStatusUpdatedEvent (val hasAiFunction:Boolean,val userVip:Int,val remaining:Int = 0,val resetTime: Long = 0L) {
    companion object {
        const val USER_VIP_FREE = 0
        const val USER_VIP_PAID = 1
        const val USER_VIP_TRIAL = 2
    }
}
