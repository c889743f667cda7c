/*
 * Exception carrying a message and an optional integer apiCode, which is null when no code is
 * given.
 */
package com.evdevan.module.member.data

class MemberPaymentException(
    message: String,
    val apiCode: Int? = null,
) : Exception(message)
