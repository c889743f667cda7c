/*
 * Wraps an assistant reply. It carries session and message ids, a timestamp and sign, a result
 * code with its message, and the reply data.
 */
package com.evdevan.xunoversea.mibrofit.base.model

data class AIVoiceAssistantModel(val sessionId: String = "",
                                 val msgId: String = "",
                                 val sceneId: Int = 0,
                                 val timestamp: Long = 0, //时间戳
                                 val sign: String = "",
                                 val code: Int = 0,
                                 val msg: String = "",
                                 val data: AIResponeModel? = null) {
    /**
     * These are the cloud error values, from 61001 to 61005, that may appear in code.
     */
    companion object {
        // 请求参数错误
        const val CLOUD_ERROR_REQUEST_PARAM = 61001
        // TTS服务调用失败
        const val CLOUD_ERROR_TTS_SERVICE = 61002
        // AI服务调用失败
        const val CLOUD_ERROR_AI_SERVICE = 61003
        // 语音识别服务调用失败
        const val CLOUD_ERROR_ASR_SERVICE = 61004
        // 需要对用户语音的澄清
        const val CLOUD_ERROR_QUESTION_CLARIFICATION = 61005
    }
}
