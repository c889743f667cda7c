/*
 * Holds a success value or a GoogleIapError; Failure fits any T.
 */
package com.evdevan.module.pay.google

/**
 * 统一结果封装
 */
sealed class GoogleIapResult<out T> {
    data class Success<out T>(val data: T) : GoogleIapResult<T>()
    data class Failure(val error: GoogleIapError) : GoogleIapResult<Nothing>()
}
