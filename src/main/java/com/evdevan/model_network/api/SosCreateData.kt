/*
 * Response payload for SOS session creation; every field is nullable and defaults to null.
 */
package com.evdevan.model_network.api

data class SosCreateData(
    val token: String? = null,
    val isNew: Boolean? = null,
    val expireTime: Long? = null,
    val url: String? = null
)
