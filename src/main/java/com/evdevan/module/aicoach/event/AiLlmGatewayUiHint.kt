/*
 * Sealed set of UI hints: remaining daily quota, or too many requests.
 */
package com.evdevan.module.aicoach.event

sealed class AiLlmGatewayUiHint {
    data class RemainingDailyQuota(val remaining: Int, val userVip: Int) : AiLlmGatewayUiHint()
    object TooManyRequests : AiLlmGatewayUiHint()
}
