/*
 * Implements the member service interface, registered through TheRouter's @ServiceProvider. Each
 * call delegates to the shared payment state holder or to a member manager.
 */
package com.evdevan.module.member.provider

import android.app.Activity
import android.content.Context
import com.therouter.inject.ServiceProvider
import com.evdevan.module.member.utils.MemberTrialStartedManager
import com.evdevan.module.member.utils.pay.status.PaymentStateHolder
import com.evdevan.module.member.utils.pay.status.PaymentStatusManager
import com.evdevan.xunoversea.mibrofit.base.service.provider.IMemberService

@ServiceProvider
class MemberServiceImpl : IMemberService {

    /**
     * This returns false until a payment status has been loaded, because a null bean fails the ==
     * true check.
     */
    override fun hasAiFunction(): Boolean =
        PaymentStateHolder.paymentStatusBean?.hasAiFunction == true

    override fun refreshPaymentStatus(context: Context) {
        PaymentStatusManager.refresh(context)
    }

    override fun tryShowBindCouponIfNeeded(context: Context) {
        // When the context is not an Activity, such as an application context, nothing is shown.
        val activity = context as? Activity ?: return
        MemberTrialStartedManager.tryShow(activity)
    }
}
