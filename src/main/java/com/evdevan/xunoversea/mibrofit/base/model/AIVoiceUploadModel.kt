/*
 * Bundles one voice upload's session and message ids, scene, timestamp and signature with its data
 * payload.
 */
package com.evdevan.xunoversea.mibrofit.base.model

data class AIVoiceUploadModel (
    val sessionId: String = "",
    val msgId: String = "",
    val sceneId: Int = 0,
    val timestamp: Long = 0L,
    val sign: String = "",
    val data: AIUploadDataModel
)
