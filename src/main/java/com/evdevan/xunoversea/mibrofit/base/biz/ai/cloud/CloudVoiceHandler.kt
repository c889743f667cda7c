/*
 * A lazily created singleton that parses each cloud JSON message with Gson, using a custom
 * deserializer, and feeds Cloud2WatchVoiceQueue. Reply text is stored in VoiceSessionManager,
 * queued, and starts the queue. Each base64 voice chunk is decoded and queued with its sequence
 * and total, and an end-type message adds an end command. stopDownlinkStream only clears the
 * queue, while release stops it first and then clears it.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.ai.cloud

import android.util.Base64
import com.evdevan.xunoversea.mibrofit.base.biz.ai.VoiceSessionManager
import com.evdevan.xunoversea.mibrofit.base.biz.ai.watch.DeviceVoiceHandler
import com.evdevan.xunoversea.mibrofit.base.model.AIResponeModel
import com.evdevan.xunoversea.mibrofit.base.model.AIResponeModelDeserializer
import com.evdevan.xunoversea.mibrofit.base.model.AIVoiceInfoModel
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import com.google.gson.GsonBuilder

/**
 * 【AI语音助手】下行：云端 WebSocket 的回复（文字与分包的 opus 语音）交给 Cloud2WatchVoiceQueue 发往手表。
 */
class CloudVoiceHandler private constructor() {

    companion object {
        private const val TAG = "CloudVoiceHandler"

        @Volatile
        private var instance: CloudVoiceHandler? = null

        @JvmStatic
        fun getInstance(): CloudVoiceHandler {
            // Double-checked locking: the @Volatile field lets threads that skip the lock see a
            // fully built instance.
            return instance ?: synchronized(this) {
                instance ?: CloudVoiceHandler().also { instance = it }
            }
        }
    }

    private val gson = GsonBuilder()
        .registerTypeAdapter(AIResponeModel::class.java, AIResponeModelDeserializer())
        .create()
    private val queue = Cloud2WatchVoiceQueue.getInstance()

    /** One message of the cloud: the reply text first, then the voice chunks in order. */
    fun handleWebSocketMessage(message: String) {
        // runCatching turns malformed JSON into null, so such a message is logged and dropped.
        val response = runCatching { gson.fromJson(message, AIResponeModel::class.java) }.getOrNull()
        if (response == null) {
            XunLogUtil.e(TAG, "【AI语音助手】 下行 无法解析云端消息: $message")
            return
        }
        val text = response.textInfo
        if (!text.isNullOrEmpty()) {
            VoiceSessionManager.getInstance().cloudReplyText = text
            queue.setSendText(DeviceVoiceHandler.AI_VOICE_TYPE_TEXT_REPLY, text.toByteArray(Charsets.UTF_8))
            // A reply without voice is sent as text alone.
            queue.start()
        }
        val voice = response.voiceInfo ?: return
        if (voice.voiceData.isNotEmpty()) {
            // NO_WRAP decodes a single unbroken base64 string. Malformed base64 makes
            // Base64.decode throw IllegalArgumentException, which is not caught here.
            val bytes = Base64.decode(voice.voiceData, Base64.NO_WRAP)
            queue.addTask(voice.voiceSeq, voice.voiceTotal, bytes)
        }
        // Checked even when voiceData is empty, so an end marker may arrive without audio.
        if (voice.voiceType == AIVoiceInfoModel.VOICE_TYPE_END) {
            queue.addEndCommandTask(voice.voiceTotal)
        }
    }

    /** Drops what is still queued for the watch. */
    fun stopDownlinkStream() {
        queue.clear()
    }

    fun release() {
        queue.stop()
        queue.clear()
    }
}
