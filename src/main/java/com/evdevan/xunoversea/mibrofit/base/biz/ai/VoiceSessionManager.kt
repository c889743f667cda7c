/*
 * Keeps the state of the current multi-turn AI voice session in one process-wide instance: ids,
 * scene, version, sampling rate, the uplink and downlink opus paths, and the latest cloud reply
 * text. Custom setters normalise blank strings, and updateSession accepts only 8000 or 16000 as a
 * sampling rate. clearSession returns every field except cloudReplyText to its default.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.ai

/**
 * 语音会话状态管理器
 * 管理AI语音助手多轮对话的sessionId、msgId、uplinkOpusFilePath、downlinkOpusFilePath等状态
 *
 */
class VoiceSessionManager private constructor() {
    /**
     * 当前会话ID
     */
    @Volatile
    var sessionId: String = ""
        private set

    /**
     * 当前用户消息ID
     */
    @Volatile
    var msgId: String = ""
        private set

    /**
     * 场景ID
     */
    @Volatile
    var sceneId: Int = 0
        private set

    /**
     * 版本号
     */
    @Volatile
    var version: Int = 0
        private set

    /**
     * 输入音频采样率，默认8k，只支持8k/16k
     */
    @Volatile
    var samplingRate: Int = 8000
        private set

    /**
     * 上行音频文件URL，用户输入的opus音频文件
     */
    @Volatile
    var uplinkOpusFilePath: String? = null
        set(value) {
            // A blank path such as "  " is stored as null, so callers only need to check for null.
            field = value?.takeIf { it.isNotBlank() }
        }

    /**
     * 下行音频文件URL，AI回复的opus音频文件
     */
    @Volatile
    var downlinkOpusFilePath: String? = null
        set(value) {
            field = value?.takeIf { it.isNotBlank() }
        }

    /**
     * 当前轮次的云端回复文本。
     *
     * 空串语义：当前轮次无可转存文本。
     * null 与 Blank 自动归一为空串。
     */
    @Volatile
    var cloudReplyText: String? = ""
        set(value) {
            // The stored value is never null despite the nullable type, because null and blank
            // input both become "".
            field = value?.takeIf { it.isNotBlank() }.orEmpty()
        }

    /**
     * 更新会话信息
     *
     * @param sessionId 新的会话ID
     * @param msgId 新的用户消息ID
     * @param sceneId 场景ID
     * @param version 版本号
     * @param samplingRate 采样率，仅8k/16k时生效
     */
    fun updateSession(
        sessionId: String,
        msgId: String,
        sceneId: Int = 0,
        version: Int = 0,
        samplingRate: Int = 0
    ) {
        this.sessionId = sessionId
        this.msgId = msgId
        this.sceneId = sceneId
        this.version = version
        // The default of 0 falls outside the set, so a call without samplingRate keeps the
        // previous rate. For example, 44100 is also ignored, while 16000 is applied.
        if (samplingRate in VALID_SAMPLING_RATES) {
            this.samplingRate = samplingRate
        }
    }

    /**
     * 清空会话状态
     */
    fun clearSession() {
        sessionId = ""
        msgId = ""
        sceneId = 0
        version = 0
        // After this, samplingRate is back to the 8000 default.
        // cloudReplyText is not reset here.
        samplingRate = 8000
        downlinkOpusFilePath = null
        uplinkOpusFilePath = null
    }

    /**
     * 判断当前是否处于有效会话中
     * 会话有效条件：sessionId与msgId均非空
     */
    fun isSessionValid(): Boolean {
        // Both ids must be non-empty. Since clearSession empties both, this returns false after a
        // clear until updateSession sets them again.
        return sessionId.isNotEmpty() && msgId.isNotEmpty()
    }

    companion object {
        private val VALID_SAMPLING_RATES = setOf(8000, 16000)
        @Volatile
        private var instance: VoiceSessionManager? = null

        @JvmStatic
        fun getInstance(): VoiceSessionManager {
            return instance ?: synchronized(this) {
                // The second null check under the lock ensures that only one instance is ever
                // assigned.
                instance ?: VoiceSessionManager().also { instance = it }
            }
        }
    }
}
