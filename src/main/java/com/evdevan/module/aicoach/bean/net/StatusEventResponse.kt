/*
 * Holds a status event, parsed from JSON or built from plain text. It derives flow-control,
 * failure, display text and a StatusState from the state, status and message fields, matching
 * state without regard to case.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName
import java.util.Locale

/**
 * 状态事件响应
 */
data class StatusEventResponse(
    @SerializedName("state") val state: String? = null,
    @SerializedName("status") val status: String? = null,
    @SerializedName("message") val message: String? = null
) : SSEEventResponse() {
    
    override val eventType: String = "status"
    
    companion object {
        private const val STATE_ERROR = "ERROR"
        private const val STATE_FLOW_CONTROL = "FLOW_CONTROL"
    }
    
    /**
     * 是否为会话级流控状态。
     */
    fun isFlowControl(): Boolean {
        // A null state returns false, since equals on a null receiver only matches a null
        // argument.
        return state.equals(STATE_FLOW_CONTROL, ignoreCase = true)
    }

    /**
     * 是否为当前会话的终止性失败状态。
     */
    fun isSessionTerminalFailure(): Boolean {
        // Both ERROR and FLOW_CONTROL count as ending the session.
        return state.equals(STATE_ERROR, ignoreCase = true) || isFlowControl()
    }

    /**
     * 获取状态文本，方便UI展示
     */
    fun getStatusText(): String {
        // Status wins over message, and the result is never null.
        return status ?: message ?: ""
    }
    
    /**
     * 根据状态文本判断具体的状态类型
     */
    fun getStateType(): StatusState {
        // Locale.ROOT keeps uppercasing independent of the device locale; "thinking" maps to
        // THINKING, while null or unlisted states map to UNKNOWN.
        return when (state?.uppercase(Locale.ROOT)) {
            "TOOL_CALLING" -> StatusState.TOOL_CALLING
            "TOOL_CALLING_INSIGHT" -> StatusState.TOOL_CALLING_INSIGHT
            "TOOL_CALLING_DATA" -> StatusState.TOOL_CALLING_DATA
            "PENDING" -> StatusState.PENDING
            "TOOL_CALLING_GENERATION" -> StatusState.TOOL_CALLING_GENERATION
            "THINKING" -> StatusState.THINKING
            else -> StatusState.UNKNOWN
        }
    }
}
