/*
 * Carries one uploaded voice chunk, placed by voiceOffset rather than by a sequence number.
 */
package com.evdevan.xunoversea.mibrofit.base.model

data class AIVoiceInfoUploadModel(val voiceType: Int = 0,
                                val voiceOffset: Int = 0,
                                val voiceData: String = "")
