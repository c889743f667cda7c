/*
 * Holds one packet of a voice reply that is split into parts. voiceType marks start, middle or
 * end, and voiceSeq places the packet among voiceTotal packets.
 */
package com.evdevan.xunoversea.mibrofit.base.model

data class AIVoiceInfoModel(val voiceType: Int = 0, //0：语音分包传输开始， 1：传输过程中， 2：传输结束
                       val voiceTotal: Int = 0, //语音分包总数量
                       val voiceSeq: Int = 0, //语音分包序号
                       val voiceText: String = "",
                       val voiceData: String = "") {

    /**
     * These constants match the voiceType values 0, 1 and 2.
     */
    companion object {
        const val VOICE_TYPE_START = 0
        const val VOICE_TYPE_TRANSFERRING = 1
        const val VOICE_TYPE_END = 2
    }
}
