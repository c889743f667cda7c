/*
 * Pairs an optional numeric code with an optional underlying cause.
 */
package com.evdevan.model_network.sse

class SSEThrowable(
    val code: Int? = null,
    val throwable: Throwable? = null
)
