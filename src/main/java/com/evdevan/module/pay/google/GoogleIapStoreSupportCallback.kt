/*
 * Reports as a boolean whether the store supports a feature.
 */
package com.evdevan.module.pay.google

/**
 * 检查商店是否支持特定功能（如订阅）的回调
 */
fun interface GoogleIapStoreSupportCallback {
    fun onResult(supported: Boolean)
}
