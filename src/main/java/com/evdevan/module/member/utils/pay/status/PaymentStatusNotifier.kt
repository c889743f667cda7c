/*
 * Broadcasts the current payment status over EventBus as four fields, with a null status mapped to
 * false, 0, 0 and 0L.
 */
package com.evdevan.module.member.utils.pay.status

import com.evdevan.xunoversea.mibrofit.base.model.event.MemberPaymentStatusUpdatedEvent
import org.greenrobot.eventbus.EventBus

object PaymentStatusNotifier {

    @Volatile
    private var lastPosted: PostedFlags? = null

    fun postUpdated(compareChange: Boolean = false) {
        val status = PaymentStateHolder.paymentStatusBean
        val flags = PostedFlags(
            hasAiFunction = status?.hasAiFunction ?: false,
            userVip = status?.userVip ?: 0,
            remaining = status?.remaining ?: 0,
            resetTime = status?.resetTime ?: 0L,
        )
        // The check and the record run under one lock, so two concurrent callers cannot both pass
        // the duplicate check with the same flags. The post itself happens outside the lock.
        // Without compareChange every call posts and still records its flags.
        synchronized(this) {
            if (compareChange && flags == lastPosted) {
                return
            }
            lastPosted = flags
        }
        EventBus.getDefault().post(
            MemberPaymentStatusUpdatedEvent(
                flags.hasAiFunction,
                flags.userVip,
                flags.remaining,
                flags.resetTime,
            ),
        )
    }

    private data class PostedFlags(
        val hasAiFunction: Boolean,
        val userVip: Int,
        val remaining: Int,
        val resetTime: Long,
    )
}
