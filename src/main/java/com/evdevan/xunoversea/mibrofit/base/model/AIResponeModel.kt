/*
 * Holds the data part of an assistant reply: a type string, an optional voice packet and text.
 */
package com.evdevan.xunoversea.mibrofit.base.model

data class AIResponeModel(val respType: String = "",
                          val voiceInfo: AIVoiceInfoModel? = null,
                          val textInfo: String? = "") {
    /**
     * These are the values respType is compared against, and nothing here enforces them.
     */
    companion object {
        const val RESP_TYPE_CHAT = "CHAT"
        const val RESP_TYPE_HEALTH = "HEALTH"
        const val RESP_TYPE_SCHEDULE = "SCHEDULE"
        const val RESP_TYPE_COMMAND = "COMMAND"
    }
}
