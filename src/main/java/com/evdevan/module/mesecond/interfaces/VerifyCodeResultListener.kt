/*
 * Callback contract that hands back a result string, which may be null.
 */
package com.evdevan.module.mesecond.interfaces

interface VerifyCodeResultListener {
    fun onBottomSheetResult(data: String?)
}
