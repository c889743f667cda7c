package com.evdevan.module.member.utils

/**
 * 支付相关的 API 错误码与本地伪错误码。
 */
object PaymentApiCodes {

    /** 后端：订阅凭证无效。 */
    const val SUBSCRIPTION_RECEIPT_INVALID = 70003

    /** 后端：订阅已绑定其他账号。 */
    const val SUBSCRIPTION_BOUND_TO_OTHER_ACCOUNT = 70005

    /** 不支持订阅（Billing 功能不可用）。 */
    const val BILLING_FEATURE_NOT_SUPPORTED = -2

    /** 网络不可用（本地伪错误码）。 */
    const val NETWORK_UNAVAILABLE = -3
}
