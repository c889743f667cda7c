/*
 * Returns the support e-mail from the held payment status when it is present and non-blank, and
 * the fixed fallback address otherwise.
 */
package com.evdevan.module.member.utils.support

import com.evdevan.module.member.utils.pay.status.PaymentStateHolder

object MemberSupportContact {

    /** Fallback when no non-blank support e-mail is configured. */
    const val FALLBACK_EMAIL = "support@vendor.example"

    fun resolveSupportEmail(): String =
        PaymentStateHolder.paymentStatusBean?.supportEmail
            ?.takeIf { it.isNotBlank() }
            ?: FALLBACK_EMAIL
}
