package com.evdevan.module.member.utils.pay.status

/** 支付渠道类型 */
object PaymentChannel {
    /**
     * Plain Int codes; changing a value changes every comparison against it.
     */
    const val GOOGLE = 1 // Google Play
    const val APPLE = 2 // Apple Store
}
