/*
 * Receives purchase updates as one success list or one failure.
 */
package com.evdevan.module.pay.google

/**
 * 全局购买结果监听器
 */
fun interface GoogleIapPurchasesUpdatedListener {
    fun onPurchasesUpdated(result: GoogleIapResult<List<GoogleIapPurchaseInfo>>)
}
