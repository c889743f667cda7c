/*
 * Holds the request sent to the assistant: text content plus an optional voice chunk.
 */
package com.evdevan.xunoversea.mibrofit.base.model

data class AIUploadDataModel(val content: String = "",
                             val voiceInfo: AIVoiceInfoUploadModel? = null)
