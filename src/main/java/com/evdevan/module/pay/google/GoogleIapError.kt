/*
 * Wraps a Play Billing response code and its debug message, with flags that group codes so callers
 * can branch on cancel, already-owned, unsupported or network cases.
 */
package com.evdevan.module.pay.google

import com.android.billingclient.api.BillingClient

data class GoogleIapError(
    val responseCode: Int,
    val debugMessage: String
) {
    val isUserCanceled: Boolean get() = responseCode == BillingClient.BillingResponseCode.USER_CANCELED
    val isItemAlreadyOwned: Boolean get() = responseCode == BillingClient.BillingResponseCode.ITEM_ALREADY_OWNED
    val isFeatureNotSupported: Boolean get() = responseCode == BillingClient.BillingResponseCode.FEATURE_NOT_SUPPORTED
    /**
     * Both NETWORK_ERROR and SERVICE_UNAVAILABLE count as network errors, so either code gives
     * true.
     */
    val isNetworkError: Boolean get() = responseCode == BillingClient.BillingResponseCode.NETWORK_ERROR ||
        responseCode == BillingClient.BillingResponseCode.SERVICE_UNAVAILABLE

    override fun toString(): String =
        "GoogleIapError(code=$responseCode, message=$debugMessage)"
}
