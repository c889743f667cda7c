/*
 * Decodes binary AI-voice packets the watch sends over BLE and relays them to a cloud assistant
 * over a WebSocket. decodeAIVoiceData reads a common header (type byte at index 2, a 26-byte
 * session id and an 8-byte msg id) and dispatches to system-status, voice or text handling. Status
 * commands open or close sessions and voice messages, which connect the socket, start or stop the
 * Watch2ServerVoiceQueue and reset per-message counters and buffers. Voice packets are queued to
 * the cloud as Base64 one by one and also collected with 2-byte length prefixes, so that at
 * message end they can be wrapped into an OGG Opus file on a background thread. Text packets are
 * reassembled by offset per msg id before being queued, and the shared state (latest msg id,
 * pending start flag, audio buffer, per-msg-id maps) is cleared on session end, disconnect or
 * failure.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.ai.watch

import android.os.Handler
import android.os.HandlerThread
import android.os.Looper
import com.evdevan.model_network.websocket.WebSocketListener
import com.evdevan.model_network.websocket.WebSocketManager
import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.module.common.math.DataConvertUtils
import com.evdevan.xunoversea.mibrofit.base.biz.ai.VoiceSessionManager
import com.evdevan.xunoversea.mibrofit.base.biz.ai.VoiceTimingStats
import com.evdevan.xunoversea.mibrofit.base.biz.ai.cloud.Cloud2WatchVoiceQueue
import com.evdevan.xunoversea.mibrofit.base.biz.ai.cloud.CloudVoiceHandler
import com.evdevan.xunoversea.mibrofit.base.biz.ai.opus.DownlinkPcmToOpusHelper
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.info.AppInfo
import com.evdevan.xunoversea.mibrofit.base.model.AIUploadDataModel
import com.evdevan.xunoversea.mibrofit.base.model.AIVoiceInfoUploadModel
import com.evdevan.xunoversea.mibrofit.base.model.AIVoiceUploadModel
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.RequestHeaderUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.ByteArrayOutputStream
import java.math.BigInteger
import java.nio.ByteBuffer
import java.nio.ByteOrder
import java.nio.charset.StandardCharsets
import java.util.Base64

/**
 * Singleton reached through getInstance; the private constructor keeps callers from building a
 * second holder of the session state kept in the fields below.
 */
class DeviceVoiceHandler private constructor() {
    companion object {
        private const val TAG = "DeviceVoiceHandler"
        
        /**
         * Volatile so the double-checked read in getInstance sees a fully constructed object;
         * destroy sets it back to null so the next getInstance builds a fresh handler.
         */
        @JvmStatic
        @Volatile
        private var instance: DeviceVoiceHandler? = null
        
        @JvmStatic
        fun getInstance(): DeviceVoiceHandler {
            // The fast path reads without locking; only when null does it lock the companion and
            // re-check, so concurrent first calls create a single instance.
            return instance ?: synchronized(this) {
                instance ?: DeviceVoiceHandler().also { instance = it }
            }
        }
        
        /**
         * Values of the business-type byte at index 2 of an uplink packet; decodeAIVoiceData
         * dispatches only types 1, 2 and 3, and any other value is logged and ignored.
         */
        const val AI_VOICE_TYPE_SYSTEM_STATUS = 1

        const val AI_VOICE_TYPE_VOICE = 2

        const val AI_VOICE_TYPE_TEXT_REPLY = 3

        const val AI_VOICE_TYPE_DEVICE_CONTROL = 4

        const val AI_VOICE_TYPE_HEALTH_QUERY = 5

        const val AI_VOICE_TYPE_SCHEDULE_MANAGE = 6

        /**
         * cmd_id values carried in a system-status payload; handleSystemStatus acts on 0 to 3, and
         * notifyNetworkException sends 4 back to the watch.
         */
        const val CMD_ID_SESSION_END = 0
        const val CMD_ID_SESSION_START = 1
        const val CMD_ID_VOICE_MESSAGE_END = 2
        const val CMD_ID_VOICE_MESSAGE_START = 3
        const val CMD_ID_NETWORK_EXCEPTION = 4
        const val CMD_ID_SERVICE_EXCEPTION = 5
        const val CMD_ID_QUESTION_CLARIFICATION = 6
        const val CMD_ID_SPEECH_EXCEPTION = 7
        const val CMD_ID_BEYOND_KNOWLEDGE = 8

        /**
         * Scene ids are not compared anywhere in this class; the parsed scene id is only passed on
         * to VoiceSessionManager.updateSession.
         */
        const val SCENE_ID_GLOBAL_WAKE_UP = 1
        const val SCENE_ID_DURING_EXERCISE = 2
        const val SCENE_ID_SETTINGS = 3
    }

    /**
     * Appended to the base URL after ensureWebSocketConnect rewrites its scheme from http/https to
     * ws/wss.
     */
    val WS_URL_PATH = "/ws/ai-assistant-stream"
    
    /**
     * Outgoing queue for upload models; start commands, end commands, audio and text are all added
     * through addTask, and it is started only while the socket reports connected.
     */
    private val watch2ServerQueue = Watch2ServerVoiceQueue.getInstance()
    
    private val cloudVoiceHandler = CloudVoiceHandler.getInstance()

    private val sessionManager = VoiceSessionManager.getInstance()

    private var mHandlerThread : HandlerThread? = null

  
    /**
     * Device address of the most recent packet; overwritten on every call to decodeAIVoiceData.
     */
    private var mac: String? = null
    
    /**
     * Set when a voice message starts before the socket is connected; onConnected consumes it to
     * send the start command directly, and a disconnect or failed connect clears it so a later
     * connect does not send a stale start.
     */
    @Volatile
    private var pendingVoiceStartCommand = false
    
    /**
     * Msg id of the latest session start, voice start or text packet; cleared on session end and
     * used by handleVoiceMessageEnd to find whose type mark to remove.
     */
    @Volatile
    var latestMsgId: String? = null
        private set
    
    /**
     * Per-voice-message counters, reset at start and at end; the packet count also serves as the
     * sequence number passed to addTask for audio and commands.
     */
    private var voiceMessageTotalLength: Long = 0
    private var voiceMessagePacketCount: Int = 0

    /**
     * Non-null only between a voice start and its end; packets arriving while it is null are still
     * uploaded but are not kept for the OGG file.
     */
    private var audioDataBuffer: ByteArrayOutputStream? = null
    
    /** 建连超时检测时长，onConnected 时取消 */
    private val CONNECTION_NOTIFY_TIMEOUT_MS = 2_000L
    /**
     * Held so cancelConnectionNotifyTimeout can remove the exact callback posted on mainHandler.
     */
    private var connectionTimeoutRunnable: Runnable? = null

    /** notifyNetworkException 节流，最小间隔 3 秒 */
    @Volatile
    private var lastNetworkExceptionNotifyTime = 0L
    /**
     * Compared against lastNetworkExceptionNotifyTime; handleVoiceMessageStart resets that time to
     * 0, so the first exception notice of a new message is never throttled.
     */
    private val NETWORK_EXCEPTION_NOTIFY_MIN_INTERVAL_MS = 3_000L
    /**
     * Used only for the connection timeout, so that runnable runs on the main looper whichever
     * thread started the voice message.
     */
    private val mainHandler = Handler(Looper.getMainLooper())

    /**
     * Entry point for each BLE packet. Bytes 0 and 1 are skipped, byte 2 is the type, bytes 3 to
     * 28 the session id, 29 to 36 the msg id, and the type-specific payload starts at byte 37. For
     * example a 37-byte status packet passes these header checks but handleSystemStatus then
     * rejects it, because it needs 43 bytes.
     */
    fun decodeAIVoiceData(mac: String, bytes: ByteArray) {
        this.mac = mac
        
    
        // Fewer than 3 bytes means the type byte at index 2 is missing.
        if(bytes.size < 3) {
            XunLogUtil.e(TAG, "【AI语音助手】  上行 decodeAIVoiceData 数据包长度不足，无法解析 - 需要至少3字节，bytes.size= ${bytes.size}")
            return
        }
        
        val offset = 3

        
        val list = CommonUtils.bytesToArrayList(bytes)
        val type = list[2] as Int?
        
      
        if (type == 0) {
            // A zero type is logged and dropped before any session id parsing.
            XunLogUtil.e(TAG, "【AI语音助手】 上行 decodeAIVoiceData 业务类型为type =$type")
            return
        }
        
    
        // At least 29 bytes are needed to cover the 26-byte session id that starts at index 3.
        if (bytes.size < offset + 26) {
            if (bytes.size < 29) {
                XunLogUtil.e(TAG, "【AI语音助手】 上行 decodeAIVoiceData 数据包长度不足，无法读取session_id - 需要至少29字节，bytes.size= ${bytes.size}")
                return
            }
        }
        
        val sessionIdBytes = ByteArray(26)
    
        System.arraycopy(bytes, offset, sessionIdBytes, 0, 26)
        
        // The id is a fixed 26-byte field, so trailing NUL padding and whitespace are stripped,
        // leaving just the text of a shorter id.
        val sessionId = DataConvertUtils.byte2String(sessionIdBytes, 0, 26)
            .trimEnd('\u0000')
            .trim()
        
        val msgOffset = offset + 26
        
        // The msg id occupies bytes 29 to 36, so at least 37 bytes are required.
        if (bytes.size < msgOffset + 8) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 decodeAIVoiceData 数据包长度不足，无法读取msg_id - 需要至少${msgOffset + 8}字节，bytes.size= ${bytes.size}")
            return
        }
        
        val msgIdBytes = ByteArray(8)
        
        System.arraycopy(bytes, msgOffset, msgIdBytes, 0, 8)
        
        val msgId = DataConvertUtils.byte2String(msgIdBytes, 0, 8)
            .trimEnd('\u0000')
            .trim()

        XunLogUtil.e(TAG, "【AI语音助手】 上行 decodeAIVoiceData 解析到 type= $type  sessionId= '$sessionId', msgId= '$msgId'")

        // Each handler receives offset + 34 = 37, the first byte after the msg id; device-control,
        // health-query and schedule types reach the else branch and are only logged.
        when(type){
            AI_VOICE_TYPE_SYSTEM_STATUS -> {
                handleSystemStatus(sessionId, msgId, offset + 34, mac, bytes)
            }
            AI_VOICE_TYPE_VOICE -> {
                handleVoice(sessionId, msgId, offset + 34, mac, bytes)
            }
            AI_VOICE_TYPE_TEXT_REPLY -> {
                handleText(sessionId, msgId, offset + 34, mac, bytes)
            }
            else -> {
                XunLogUtil.e(TAG, "【AI语音助手】 上行 decodeAIVoiceData 未处理的 type= $type")
            }
        }
        

    }

    /**
     * Payload at offset: version(2), cmd_id(2), scene_id(2) and an optional sampling_rate(2), all
     * little-endian. Six bytes are mandatory; the rate falls back to 8000 when it is missing or
     * not 8000/16000, so for example a raw 44100 becomes 8000.
     */
    fun handleSystemStatus(sessionId: String, msgId: String, offset: Int, mac: String, bytes: ByteArray) {
        if (bytes.size < offset + 6) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 handleSystemStatus 系统状态数据长度不足 - 需要至少${offset + 6}字节，bytes.size= ${bytes.size}")
            return
        }
        
        val version = DataConvertUtils.littleEndian2int(bytes, offset, 2)
        val cmdId = DataConvertUtils.littleEndian2int(bytes, offset + 2, 2)
        val sceneId = if (bytes.size >= offset + 6) {
            DataConvertUtils.littleEndian2int(bytes, offset + 4, 2)
        } else {
            0
        }
        // scene_id 之后为 sampling_rate(2B, 0x1F40/0x3E80=8000/16000)，缺省或非法时用 8000
        val samplingRate = if (bytes.size >= offset + 8) {
            val raw = DataConvertUtils.littleEndian2int(bytes, offset + 6, 2)
            if (raw == 8000 || raw == 16000) raw else {
                XunLogUtil.e(TAG, "【AI语音助手】 上行 handleSystemStatus samplingRate 非法值 $raw，使用默认 8000")
                8000
            }
        } else {
            8000
        }
        XunLogUtil.e(TAG, "【AI语音助手】 上行 handleSystemStatus 解析到 version= $version  cmdId= $cmdId  sceneId= $sceneId samplingRate=$samplingRate")
        // cmd_id 3 opens a voice message and 2 closes it; cmd ids 4 to 8 are logged as unknown in
        // this method.
        when(cmdId){
            CMD_ID_SESSION_END -> {
                handleSessionEnd()
            }
            CMD_ID_SESSION_START -> {
                handleSessionStart(sessionId, msgId, sceneId, version, samplingRate)
            }
            CMD_ID_VOICE_MESSAGE_START -> {
                // 登记本 msg_id 为语音流
                msgIdToDataType[msgId] = AI_VOICE_TYPE_VOICE
                // The mark is removed again in handleVoiceMessageEnd, and handleText overwrites it
                // if the same msg id later arrives as text.
                handleVoiceMessageStart(sessionId, msgId, sceneId, version, samplingRate)
            }
            CMD_ID_VOICE_MESSAGE_END -> {
                handleVoiceMessageEnd()
            }
            else -> {
                XunLogUtil.e(TAG, "【AI语音助手】 上行 未知的cmd_id = ${cmdId}")
            }
        }
    }

    /**
     * A new listener is built for every connect call; its callbacks route connect, disconnect and
     * failure back into this handler and pass each downlink text message to CloudVoiceHandler.
     */
    private fun createWebSocketListener(): WebSocketListener {
        return object : WebSocketListener {
            override fun onConnected() {
                super.onConnected()
                cancelConnectionNotifyTimeout()
                XunLogUtil.e(TAG, "【AI语音助手】 上行 onConnected WebSocket已连接，补发待发送指令并启动上行队列")
                
                // 语音开始指令先于发送队列发送
                if (pendingVoiceStartCommand) {
                    // Cleared before sending so the start command goes out once per pending flag.
                    pendingVoiceStartCommand = false
                    sendVoiceStartImmediately()
                    XunLogUtil.e(TAG, "【AI语音助手】 上行 onConnected 已补发语音开始指令（先于队列发送）")
                }
                
                // Started only after the direct send, so the start command is ahead of anything
                // already waiting in the queue.
                startWebSocketSendQueue()
            }
            
            override fun onMessageReceived(message: String) {
                super.onMessageReceived(message)
                cloudVoiceHandler.handleWebSocketMessage(message)
            }
            
            override fun onDisconnected(reason: String?) {
                super.onDisconnected(reason)
                onWebSocketDisconnected(reason)
            }
            
            override fun onConnectionFailed(error: Throwable) {
                super.onConnectionFailed(error)
                onWebSocketConnectionFailed(error)
            }
        }
    }

    /**
     * Drops the pending start, releases the downlink handler and empties the upload queue; only
     * when the session is already invalid and the socket reports disconnected does it tear the
     * singleton down through destroy.
     */
    private fun onWebSocketDisconnected(reason: String?) {
        XunLogUtil.e(TAG, "【AI语音助手】 上行 WebSocket连接断开: ${reason ?: "未知原因"}")
        cancelConnectionNotifyTimeout()
        pendingVoiceStartCommand = false
        cloudVoiceHandler.release()
        clearWebSocketQueue()
        
        if (!sessionManager.isSessionValid() && !WebSocketManager.getInstance().isConnected()) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 WebSocket因5分钟超时断开，销毁DeviceVoiceHanler资源")
            destroy()
        }
    }
    
    /**
     * Unlike a disconnect, a failed connect notifies the watch of a network error (subject to the
     * 3-second throttle) but does not destroy the singleton.
     */
    private fun onWebSocketConnectionFailed(error: Throwable) {
        XunLogUtil.e(TAG, "【AI语音助手】 上行 WebSocket连接失败: ${error.message}，通知固件网络异常")
        cancelConnectionNotifyTimeout()
        pendingVoiceStartCommand = false
        notifyNetworkException()
        cloudVoiceHandler.release()
        clearWebSocketQueue()
    }

    /** 建连超时检测：超时仍未连接时仅记录日志，onConnected/onConnectionFailed 时取消 */
    private fun scheduleConnectionNotifyTimeout() {
        // Cancelling first keeps at most one timeout pending when voice messages start back to
        // back.
        cancelConnectionNotifyTimeout()
        connectionTimeoutRunnable = Runnable {
            // Cleared inside the callback so a later cancel sees no pending timeout.
            connectionTimeoutRunnable = null
            if (!WebSocketManager.getInstance().isConnected()) {
                // 仅记日志，不通知固件
                XunLogUtil.e(TAG, "【AI语音助手】 上行 建连超时(${CONNECTION_NOTIFY_TIMEOUT_MS}ms)仍未成功，仅记录日志，不通知固件（避免未建连+缓冲场景误报）")
            }
        }
        // Fires after 2000 ms unless onConnected, a disconnect, a failed connect or a connected
        // voice start cancels it first; when it fires it only logs.
        mainHandler.postDelayed(connectionTimeoutRunnable!!, CONNECTION_NOTIFY_TIMEOUT_MS)
    }

    private fun cancelConnectionNotifyTimeout() {
        connectionTimeoutRunnable?.let {
            mainHandler.removeCallbacks(it)
            connectionTimeoutRunnable = null
        }
    }
    
    /**
     * Called on disconnect and on failure, so tasks queued for the lost connection are dropped
     * rather than left waiting.
     */
    private fun clearWebSocketQueue() {
    
        val queueStatus = watch2ServerQueue.getQueueStatus()
        if (queueStatus.queueSize > 0) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 WebSocket断开，清空队列中的 ${queueStatus.queueSize} 个待发送任务")
            watch2ServerQueue.clear()
        }
    }

    /** msg_id -> 数据类型（AI_VOICE_TYPE_VOICE / AI_VOICE_TYPE_TEXT_REPLY） */
    private val msgIdToDataType = mutableMapOf<String, Int>()
    /** 文本分包缓存：msgId -> (total_len, 已收到的 offset -> 片段内容)，收齐后拼包上传 */
    private val textBufferByMsgId = mutableMapOf<String, Pair<Int, MutableMap<Int, ByteArray>>>()

    /**
     * Records the session, cancels the idle timer started by a previous session end and connects
     * if needed; unlike a voice start it sends nothing to the cloud and leaves the upload queue
     * untouched.
     */
    private fun handleSessionStart(sessionId: String, msgId: String, sceneId: Int, version: Int, samplingRate: Int = 8000) {
        XunLogUtil.e(TAG, "【AI语音助手】 上行 handleSessionStart 【会话开始】 SessionId: $sessionId, MsgId: $msgId")
        
        val currentMsgId = latestMsgId
        // A differing msg id is only logged; the new session always replaces the old one.
        if (currentMsgId != null && currentMsgId != msgId) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 ⚠️ 检测到新会话：当前最新 msgId='$currentMsgId'，新会话 msgId='$msgId'，允许新会话")
        }
        
        latestMsgId = msgId
        sessionManager.updateSession(sessionId, msgId, sceneId, version, samplingRate)
        
        // 有新会话在进行，取消会话结束后的5分钟断开定时器
        WebSocketManager.getInstance().cancelSessionEndTimer()
        
        if (!WebSocketManager.getInstance().isConnected()) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 handleSessionStart WebSocket未连接，开始建立连接...")
            ensureWebSocketConnect()
        } else {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 handleSessionStart WebSocket已连接，无需重新连接")
        }
    }
    
    private fun ensureWebSocketConnect() {
        if (WebSocketManager.getInstance().isConnected()) {
            return
        }
        
        val baseHttp = AppInfo.getBaseUrl()
        val wsBase = baseHttp.replace("https://", "wss://").replace("http://", "ws://")
        val wsUrl = wsBase + WS_URL_PATH
        XunLogUtil.e(TAG, "【AI语音助手】 上行 ensureWebSocketConnect WebSocket连接地址: $wsUrl")

        WebSocketManager.getInstance().connect(wsUrl, createWebSocketListener()) { builder ->
            RequestHeaderUtils.addCommonHeaders(builder)
        }
    }
    
    /**
     * Starts the idle timer first, then stops the cloud-to-watch queue, releases the cloud handler
     * and stops the upload queue, and finally clears the session, the latest msg id and both
     * per-msg-id maps so no leftover text fragments or type marks carry into the next session. The
     * socket itself is not closed here.
     */
    private fun handleSessionEnd() {
        XunLogUtil.e(TAG, "【AI语音助手】 上行 handleSessionEnd【会话结束】 - 启动5分钟定时检测")
        
        WebSocketManager.getInstance().startSessionEndTimer()
        

        Cloud2WatchVoiceQueue.getInstance().stop()

        cloudVoiceHandler.release()
        
        stopWebSocketSendQueue()
        
        VoiceSessionManager.getInstance().clearSession()

        clearLatestMsgId()
        msgIdToDataType.clear()
        textBufferByMsgId.clear()
    }

    /**
     * Stops the cloud-to-watch queue and the downlink stream, records the new msg id, then either
     * queues the start command (voiceType 0) if connected or defers it through
     * pendingVoiceStartCommand. A new audio buffer and reset counters follow, so a second start
     * without an end discards the earlier buffer.
     */
    private fun handleVoiceMessageStart(sessionId: String, msgId: String, sceneId: Int, version: Int, samplingRate: Int = 8000) {
        XunLogUtil.e(TAG, "【AI语音助手】 上行 handleVoiceMessageStart 【语音消息开始】 SessionId: $sessionId, MsgId: $msgId")

        Cloud2WatchVoiceQueue.getInstance().stop()

        cloudVoiceHandler.stopDownlinkStream()
        
        val currentMsgId = latestMsgId
        if (currentMsgId != null && currentMsgId != msgId) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 handleVoiceMessageStart ⚠️ 检测到新请求：当前最新 msgId='$currentMsgId'，新请求 msgId='$msgId'，允许新请求转发到云端")
        }
        
        latestMsgId = msgId
        sessionManager.updateSession(sessionId, msgId, sceneId, version, samplingRate)
        // Resetting to 0 lets the first network-exception notice of this message bypass the
        // throttle.
        lastNetworkExceptionNotifyTime = 0L

        if (!WebSocketManager.getInstance().isConnected()) {
            // 只设待发送标记并触发建连，在 onConnected 回调里再发语音开始指令
            pendingVoiceStartCommand = true
            XunLogUtil.e(TAG, "【AI语音助手】 上行 handleVoiceMessageStart WebSocket未连接，触发建连并标记待补发 START")
            ensureWebSocketConnect()
            scheduleConnectionNotifyTimeout()
        } else {
            pendingVoiceStartCommand = false
            cancelConnectionNotifyTimeout()
            // 0 marks the start of a voice message; handleVoiceMessageEnd sends 2 for the end.
            sendVoiceCommandToCloud(0)
        }
        
        // 上行 buffer 结构：2 字节长度(小端) + Opus 包数据 + 2 字节长度 + Opus 包数据 + ...
        // 收齐后用 parseUplinkBufferAndWrapToOggOpus 解析
        audioDataBuffer = ByteArrayOutputStream()
        
        resetVoiceMessageStats()
        // No-op while disconnected; onConnected starts the queue later.
        startWebSocketSendQueue()
        
        VoiceTimingStats.resetUplink()
        VoiceTimingStats.markUplinkStart()
    }

    /**
     * Takes the accumulated buffer and nulls it so later packets are not appended, hands non-empty
     * data to the OGG wrapper, then queues the end command (voiceType 2). The end command is
     * queued even when no audio was collected.
     */
    private fun handleVoiceMessageEnd() {
        XunLogUtil.e(TAG, "【AI语音助手】 上行 handleVoiceMessageEnd 【音消息结束】累计接收数据包数: $voiceMessagePacketCount " +
                "累计接收数据总长度: $voiceMessageTotalLength bytes (${voiceMessageTotalLength / 1024.0} KB) " +
                "平均每包大小: ${if (voiceMessagePacketCount > 0) voiceMessageTotalLength / voiceMessagePacketCount else 0} bytes")
        val totalAudioBytes = audioDataBuffer?.toByteArray()
        audioDataBuffer = null
        if (totalAudioBytes != null && totalAudioBytes.isNotEmpty()) {
            val base64Whole = Base64.getEncoder().encodeToString(totalAudioBytes)
            XunLogUtil.e(TAG, "【AI语音助手】 上行 handleVoiceMessageEnd 整条语音完整 audioData totalBytes=${totalAudioBytes.size} bytes, base64.length=${base64Whole.length}, base64=$base64Whole")
            parseUplinkBufferAndWrapToOggOpus(totalAudioBytes)
        } else {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 handleVoiceMessageEnd 整条语音未累计到任何音频数据（audioDataBuffer 为空或大小为0）")
        }
        VoiceTimingStats.markUplinkAppReceivedAll()
        sendVoiceCommandToCloud(2)
        
        // The reset comes after the end command is queued, so that command carries the same packet
        // count as the message's last audio packet.
        resetVoiceMessageStats()
        // Uses latestMsgId because handleSystemStatus does not pass the end packet's msg id into
        // this method.
        val completedMsgId = latestMsgId
        if (completedMsgId != null) {
            msgIdToDataType.remove(completedMsgId)
            XunLogUtil.e(TAG, "【AI语音助手】 上行 handleVoiceMessageEnd 已清除 msgId=$completedMsgId 的类型标记，允许该 msgId 后续用于文本")
        }
    }

    /**
     * 解析上行整条 buffer（格式：2 字节长度(小端) + Opus 包 + 2 字节长度 + Opus 包 + ...），
     * 收齐后在后台线程封装为 OGG Opus，路径存到 VoiceSessionManager.uplinkOpusFilePath。
     */
    private fun parseUplinkBufferAndWrapToOggOpus(totalAudioBytes: ByteArray) {
        // Walks the buffer built by handleVoice: bytes 03 00 AA BB CC 02 00 DD EE yield packets
        // [AA BB CC] and [DD EE]. A truncated tail, such as a length of 5 with only 2 bytes left,
        // ends parsing and is dropped.
        val opusPackets = mutableListOf<ByteArray>()
        var pos = 0
        while (pos + 2 <= totalAudioBytes.size) {
            // Little-endian 16-bit length matching the putShort in handleVoice; masking with 0xFF
            // stops bytes above 0x7F from sign-extending.
            val len = (totalAudioBytes[pos].toInt() and 0xFF) or
                    ((totalAudioBytes[pos + 1].toInt() and 0xFF) shl 8)
            pos += 2
            if (pos + len > totalAudioBytes.size) break
            opusPackets.add(totalAudioBytes.copyOfRange(pos, pos + len))
            pos += len
        }
        if (opusPackets.isEmpty()) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 未解析到有效 Opus 包，跳过封装 OGG")
            return
        }
        // The rate comes from the last updateSession call, which handleText sets to 8000.
        val samplingRate = sessionManager.samplingRate
        if (samplingRate !in setOf(8000, 16000)) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 采样率非法 $samplingRate，跳过封装 OGG")
            return
        }
        XunLogUtil.e(TAG, "【AI语音助手】 上行 已收集 ${opusPackets.size} 个 Opus 包，后台封装为 OGG Opus 并存路径")
        // Wrapping runs on a new thread so the BLE decode path does not wait for it; the path is
        // stored only on success and may land after the next message has begun.
        Thread {
            val oggPath = DownlinkPcmToOpusHelper.wrapUplinkOpusPacketsToOgg(opusPackets, samplingRate)
            if (oggPath != null) {
                VoiceSessionManager.getInstance().uplinkOpusFilePath = oggPath
            }
        }.start()
    }

    /**
     * Also called from handleSessionEnd.
     */
    fun clearLatestMsgId() {
        val msgIdBefore = latestMsgId
        latestMsgId = null
        XunLogUtil.e(TAG, "【AI语音助手】 上行 clearLatestMsgId ✅ 已清除最新msgId: '$msgIdBefore'")
    }

    private fun resetVoiceMessageStats() {
        voiceMessageTotalLength = 0
        voiceMessagePacketCount = 0
        XunLogUtil.e(TAG, "【AI语音助手】 上行 resetVoiceMessageStats 已重置语音消息统计数据，开始记录数据长度")
    }

    /**
     * Only logs how many tasks are still unsent; what stop does with them is left to
     * Watch2ServerVoiceQueue.
     */
    private fun stopWebSocketSendQueue() {
        
        val queueStatus = watch2ServerQueue.getQueueStatus()
        if (queueStatus.queueSize > 0) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 stopWebSocketSendQueue 会话结束，但WebSocket队列还有 ${queueStatus.queueSize} 个待发送任务")
        }
        
        watch2ServerQueue.stop()
    }
    
    /**
     * Returns early when disconnected or already running, so repeated calls from voice start, text
     * handling and onConnected never restart a running queue.
     */
    private fun startWebSocketSendQueue() {
        if (!WebSocketManager.getInstance().isConnected()) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 startWebSocketSendQueue ⚠️ WebSocket未连接，暂不启动发送队列；连接成功后由首包入队时自动启动")
            return
        }
        
        val queueStatus = watch2ServerQueue.getQueueStatus()
        if (queueStatus.isRunning) {
            return
        }
        
        watch2ServerQueue.start()
        XunLogUtil.e(TAG, "【AI语音助手】 上行 startWebSocketSendQueue ✅ 语音消息开始，启动WebSocket发送队列 - 准备发送音频数据到云端")
    }
    
    /**
     * Sends the voiceType 0 command straight through WebSocketManager.sendMessage instead of the
     * queue, so it precedes queued tasks once onConnected starts the queue; it uses the ids stored
     * by the last updateSession, not arguments.
     */
    private fun sendVoiceStartImmediately() {
        val sessionId = sessionManager.sessionId
        val msgId = sessionManager.msgId
        
        // Empty ids mean the session was cleared or never set, for example by a session end
        // arriving before the connect completed.
        if (sessionId.isEmpty() || msgId.isEmpty()) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 sendVoiceStartImmediately ⚠️ 会话信息不完整，跳过 - sessionId: $sessionId, msgId: $msgId")
            return
        }
        
        if (!WebSocketManager.getInstance().isConnected()) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 sendVoiceStartImmediately ⚠️ WebSocket未连接，跳过")
            return
        }
        
        try {
            val messageTime = System.currentTimeMillis()
            val aiVoiceUploadModel = AIVoiceUploadModel(
                sessionId = sessionId,
                msgId = msgId,
                timestamp = messageTime,
                data = AIUploadDataModel(
                    content = "",
                    voiceInfo = AIVoiceInfoUploadModel(
                        voiceType = 0
                    )
                )
            )
            
            val jsonMessage = GsonUtils.toJson(aiVoiceUploadModel)
            WebSocketManager.getInstance().sendMessage(jsonMessage)
            XunLogUtil.e(TAG, "【AI语音助手】 上行 sendVoiceStartImmediately ✅ 已立即发送语音开始指令 - sessionId: $sessionId, msgId: $msgId")
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 sendVoiceStartImmediately ❌ 发送失败: ${e.message}")
            e.printStackTrace()
        }
    }
    
    /**
     * Builds the same model as sendVoiceStartImmediately but adds it to the queue with the current
     * packet count; 0 is logged as start and any other value as end. It returns while
     * disconnected, which is why the disconnected start path relies on the pending flag.
     */
    private fun sendVoiceCommandToCloud(voiceMsgStatus: Int) {
        val sessionId = sessionManager.sessionId
        val msgId = sessionManager.msgId
        val commandName = if (voiceMsgStatus == 0) "开始" else "结束"

        if (sessionId.isEmpty() || msgId.isEmpty()) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 sendVoiceCommandToCloud ⚠️ 会话信息不完整，无法发送语音${commandName}指令 - sessionId: $sessionId, msgId: $msgId")
            return
        }
        
        if (!WebSocketManager.getInstance().isConnected()) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 sendVoiceCommandToCloud ⚠️ WebSocket未连接，无法发送语音${commandName}指令")
            return
        }
        
        try {
            val messageTime = System.currentTimeMillis()
            val aiVoiceUploadModel = AIVoiceUploadModel(
                sessionId = sessionId,
                msgId = msgId,
                timestamp = messageTime,
                data = AIUploadDataModel(
                    content = "",
                    voiceInfo = AIVoiceInfoUploadModel(
                        voiceType = voiceMsgStatus
                    )
                )
            )
            
            val success = watch2ServerQueue.addTask(aiVoiceUploadModel, voiceMessagePacketCount)
            if (success) {
                XunLogUtil.e(TAG, "【AI语音助手】 上行 sendVoiceCommandToCloud✅ 语音${commandName}指令已加入WebSocket发送队列 - sessionId: $sessionId, msgId: $msgId")
            } else {
                XunLogUtil.e(TAG, "【AI语音助手】 上行 sendVoiceCommandToCloud❌ 语音${commandName}指令无法加入队列（队列已满或WebSocket断开）")
            }
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 sendVoiceCommandToCloud❌ 发送语音${commandName}指令失败: ${e.message}")
            e.printStackTrace()
        }
    }

    /**
     * 解析固件上行的语音数据包：
     * voice info: data_type(1) + session_id(26) + msg_id(8) + timeOffset(4) + pack_len(2) + 音频数据
     */
    private fun handleVoice(sessionId: String, msgId: String, offset: Int, mac: String, bytes: ByteArray) {
        // 校验至 pack_len 字段（offset+4..offset+5）
        if (!validateAudioDataLength(bytes, offset)) return
        
        // Payload at offset 37: timeOffset(4) then pack_len(2), little-endian, with audio from
        // offset 43. For example a pack_len of 40 needs at least 83 bytes in the packet.
        val timeOffsetMs = DataConvertUtils.littleEndian2int(bytes, offset, 4)
        val packLen = DataConvertUtils.littleEndian2int(bytes, offset + 4, 2)
        val audioDataOffset = offset + 6
        
        if (!validatePackLength(bytes, audioDataOffset, packLen)) return
        
        val audioData = extractAudioData(bytes, audioDataOffset, packLen)
        // Each packet is stored with its own 2-byte little-endian length so
        // parseUplinkBufferAndWrapToOggOpus can split them again; pack_len comes from a 2-byte
        // field, so toShort keeps all 16 bits and the unsigned read restores the size.
        val buf = audioDataBuffer
        if (buf != null) {
            val lenBytes = ByteArray(2)
            ByteBuffer.wrap(lenBytes).order(ByteOrder.LITTLE_ENDIAN).putShort(audioData.size.toShort())
            buf.write(lenBytes)
            buf.write(audioData)
        }
        
        // Each packet is Base64-encoded on its own for the upload model, independently of the OGG
        // buffer.
        val base64Data = Base64.getEncoder().encodeToString(audioData)
        XunLogUtil.e(TAG, "【AI语音助手】 上行 handleVoice 音频数据已接收 - audioData.size=${audioData.size} " +
                "提取的音频数据 audioData hex = ${BigInteger(1, audioData).toString(16)}")
        XunLogUtil.e(TAG, "【AI语音助手】 上行 handleVoice 音频数据已接收 - 完整ble报文 hex =${BigInteger(1, bytes).toString(16)}")

        XunLogUtil.e(TAG, "【AI语音助手】 上行 handleVoice base64Data(本包可单独解码): $base64Data")
        
        // Counting happens before the backpressure check, so a packet dropped there still advances
        // the sequence number.
        updateVoiceMessageStats(packLen)
        logAudioPacketReceived()
        
        // At 90% queue usage or more the packet is not uploaded, but it remains in audioDataBuffer
        // for the OGG file.
        if (!checkWebSocketQueueBackpressure()) return
        
        sendAudioDataToCloud(sessionId, msgId, timeOffsetMs, base64Data)
    }

    /**
     * 处理上行文本数据包：session_id(26) + msg_id(8) + total_len(2) + offset(2) + data_len(2) + 文字内容 UTF-8。
     * 支持分包：同一 msg_id 的片段按 offset 缓存，收齐（拼包后长度=total_len）后拼包上传云端。
     */
    private fun handleText(sessionId: String, msgId: String, offset: Int, mac: String, bytes: ByteArray) {
        // Payload at offset 37: total_len(2), offset(2), data_len(2), then data_len bytes of
        // UTF-8. Session bookkeeping, connect and queue start run before the length checks, so
        // even a malformed text packet updates the session with scene 0, version 0 and 8000 Hz.
        XunLogUtil.e(TAG, "【AI语音助手】 handleText 处理文本指令")

        val existingDataType = msgIdToDataType[msgId]
        if (existingDataType != null && existingDataType == AI_VOICE_TYPE_VOICE) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 handleText 当前 msgId 曾为语音流，以文本为准并继续处理 - msgId: $msgId")
        }
        // Text wins over an earlier voice mark for the same msg id.
        msgIdToDataType[msgId] = AI_VOICE_TYPE_TEXT_REPLY
        // 先更新会话信息
        sessionManager.updateSession(sessionId, msgId, 0, 0, 8000)
        latestMsgId = msgId

        ensureWebSocketConnect()
        startWebSocketSendQueue()

        if (bytes.size < offset + 6) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 handleText 数据长度不足 - 需要至少 ${offset + 6} 字节，实际: ${bytes.size}")
            return
        }
        val totalLen = DataConvertUtils.littleEndian2int(bytes, offset, 2)
        val dataOffset = DataConvertUtils.littleEndian2int(bytes, offset + 2, 2)
        val dataLen = DataConvertUtils.littleEndian2int(bytes, offset + 4, 2)
        val dataStart = offset + 6
        // Zero or negative lengths are rejected before any fragment is stored.
        if (totalLen <= 0 || dataOffset < 0 || dataLen <= 0) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 handleText 非法字段 - total_len: $totalLen, offset: $dataOffset, pack_len: $dataLen")
            return
        }
        if (bytes.size < dataStart + dataLen) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 handleText 片段长度不足 - 需要 ${dataStart + dataLen} 字节，实际: ${bytes.size}")
            return
        }

        val segment = bytes.copyOfRange(dataStart, dataStart + dataLen)
        XunLogUtil.e(TAG, "【AI语音助手】 上行 handleText 收到文本分包 - msgId: $msgId, total_len: $totalLen, offset: $dataOffset, pack_len: $dataLen, 本包内容: ${String(segment, StandardCharsets.UTF_8)}")

        // The first fragment fixes total_len for this msg id; a later fragment with a different
        // total_len is dropped while the buffered fragments are kept.
        val entry = textBufferByMsgId.getOrPut(msgId) { Pair(totalLen, mutableMapOf<Int, ByteArray>()) }
        val (firstTotalLen, fragments) = entry
        if (firstTotalLen != totalLen) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 handleText 同一 msgId 的 total_len 不一致，以首次为准 - msgId: $msgId, 首次: $firstTotalLen, 当前: $totalLen")
            return
        }
        // A duplicate offset replaces the earlier fragment.
        fragments[dataOffset] = segment

        // For example total_len 10 with fragments at 0 (6 bytes) and 6 (4 bytes) completes, while
        // fragments at 0 and 7 leave a gap and keep waiting.
        if (isTextFragmentsComplete(firstTotalLen, fragments)) {
            val fullBytes = ArrayList<Byte>()
            for (off in fragments.keys.sorted()) {
                fragments[off]!!.let { seg -> for (b in seg) fullBytes.add(b) }
            }
            // Decoding happens only after joining, so a multibyte UTF-8 character split across two
            // fragments is rebuilt intact.
            val fullText = String(fullBytes.toByteArray(), StandardCharsets.UTF_8)
            // Removing the entry lets the same msg id begin a new reassembly.
            textBufferByMsgId.remove(msgId)
            XunLogUtil.e(TAG, "【AI语音助手】 【App 收到文本内容】 msgId= $msgId 总长= ${fullText.length} 字符 内容= $fullText")
            XunLogUtil.e(TAG, "【AI语音助手】 上行 handleText 文本收齐，上传云端")
            sendTextToCloud(sessionId, msgId, fullText)
        }
    }

    /**
     * Walks offsets in order, requiring each to begin where the previous fragment ended and the
     * last to end exactly at totalLen; overlaps, gaps and overshoot all return false. An empty map
     * ends at 0, which never equals a positive totalLen.
     */
    private fun isTextFragmentsComplete(totalLen: Int, fragments: Map<Int, ByteArray>): Boolean {
        var expected = 0
        for (off in fragments.keys.sorted()) {
            if (off != expected) return false
            expected = off + fragments[off]!!.size
        }
        return expected == totalLen
    }

    /**
     * 将碎片拼包后的完整文本上传云端（与音频同格式，text 非空，ai_voice_info 为空）。
     */
    private fun sendTextToCloud(sessionId: String, msgId: String, fullText: String) {
        // Text is queued with sequence 0 and voiceInfo null; while the socket is still connecting,
        // startWebSocketSendQueue returns early, and a refusal by addTask is only logged.
        if (!WebSocketManager.getInstance().isConnected()) {
            ensureWebSocketConnect()
            XunLogUtil.e(TAG, "【AI语音助手】 上行 sendTextToCloud WebSocket 未连接，已触发建连，文本将待连接后发送")
        }
        startWebSocketSendQueue()

        val aiVoiceUploadModel = AIVoiceUploadModel(
            sessionId = sessionId,
            msgId = msgId,
            timestamp = System.currentTimeMillis(),
            data = AIUploadDataModel(
                content = fullText,
                voiceInfo = null
            )
        )

        val success = watch2ServerQueue.addTask(aiVoiceUploadModel, 0)
        if (success) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 sendTextToCloud 文本已加入发送队列 - msgId: $msgId, 长度: ${fullText.length}")
        } else {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 sendTextToCloud 文本入队失败（队列已满或未连接）- msgId: $msgId")
        }
    }

    /**
     * Six bytes past offset are needed for timeOffset and pack_len.
     */
    private fun validateAudioDataLength(bytes: ByteArray, offset: Int): Boolean {
        if (bytes.size < offset + 6) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 音频数据长度不足，无法解析 - 需要: ${offset + 6}, 实际: ${bytes.size}")
            return false
        }
        return true
    }

    /**
     * Rejects packets whose declared pack_len runs past the end of the BLE payload.
     */
    private fun validatePackLength(bytes: ByteArray, audioDataOffset: Int, packLen: Int): Boolean {
        if (bytes.size < audioDataOffset + packLen) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 音频数据长度不足，无法读取完整数据包  offset= $audioDataOffset, 实际 bytes.size= ${bytes.size}, packLen: $packLen")
            return false
        }
        return true
    }

    private fun extractAudioData(bytes: ByteArray, audioDataOffset: Int, packLen: Int): ByteArray {
        val audioData = ByteArray(packLen)
        System.arraycopy(bytes, audioDataOffset, audioData, 0, packLen)
        return audioData
    }

    private fun updateVoiceMessageStats(packLen: Int) {
        voiceMessageTotalLength += packLen.toLong()
        voiceMessagePacketCount++
    }

    private fun logAudioPacketReceived() {
        val packetCount = voiceMessagePacketCount
        val totalLengthKB = String.format("%.2f", voiceMessageTotalLength / 1024.0)
        XunLogUtil.e(TAG, "【AI语音助手】 上行 logAudioPacketReceived ========== 收到音频数据包 ========== 累计数据包数: $packetCount 累计数据总长度:$totalLengthKB KB)")
    }
    
    /**
     * Passes whenever the socket is disconnected. From 80% usage it only warns; from 90% it
     * notifies the watch and tells handleVoice to skip the upload, so a reported 85% still sends
     * and 92% drops.
     */
    private fun checkWebSocketQueueBackpressure(): Boolean {
        if (!WebSocketManager.getInstance().isConnected()) {
            return true
        }
        
        val queueStatus = watch2ServerQueue.getQueueStatus()
        if (queueStatus.usagePercent >= 80) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 checkWebSocketQueueBackpressure ⚠️ WebSocket发送队列使用率过高（${queueStatus.usagePercent}%），可能导致数据丢失 - 队列: ${queueStatus.queueSize}/${queueStatus.maxSize}")
            if (queueStatus.usagePercent >= 90) {
                XunLogUtil.e(TAG, "【AI语音助手】 上行 checkWebSocketQueueBackpressure❌ WebSocket发送队列接近满载，通知BLE端网络异常")
                notifyNetworkException()
                return false
            }
        }
        return true
    }

  
    /**
     * Audio uses voiceType 1 with the packet's time offset and Base64 data, sequenced by the
     * packet count. The queue status is read before addTask, so the logged size excludes this
     * packet.
     */
    private fun sendAudioDataToCloud(sessionId: String, msgId: String, timeOffsetMs: Int, base64Data: String) {
        val messageTime = System.currentTimeMillis()
        val aiVoiceUploadModel = AIVoiceUploadModel(
            sessionId = sessionId,
            msgId = msgId,
            timestamp = messageTime,
            data = AIUploadDataModel(
                voiceInfo = AIVoiceInfoUploadModel(
                    voiceType = 1,
                    voiceOffset = timeOffsetMs,
                    voiceData = base64Data
                )
            )
        )
        
        XunLogUtil.e("【AI语音助手】 上行 添加到队列之前的 sessionId =${sessionId} upLoadModel=${aiVoiceUploadModel}")

        val queueStatus = watch2ServerQueue.getQueueStatus()

        val success = watch2ServerQueue.addTask(aiVoiceUploadModel, voiceMessagePacketCount)
        if (success) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 ✅ 音频数据包已加入WebSocket发送队列 - 包序号: $voiceMessagePacketCount, 队列大小: ${queueStatus.queueSize}/${queueStatus.maxSize}")
        } else {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 ❌ 音频数据包无法加入队列（队列已满或WebSocket断开）- 包序号: $voiceMessagePacketCount")
            // A refusal while connected is reported to the watch as a network error; while
            // disconnected the watch is not notified here.
            if (WebSocketManager.getInstance().isConnected()) {
                notifyNetworkException()
            }
        }
    }
    
    /**
     * 通知固件网络异常（带节流）：AI_VOICE_TYPE_SYSTEM_STATUS + CMD_ID_NETWORK_EXCEPTION，经 DataSendManager.sendAIVoiceAsData 发送。
     */
    private fun notifyNetworkException() {
        // Sends a system-status packet with cmd_id 4, -1 and an empty payload through
        // DataSendManager. Calls within 3000 ms of the last sent one are skipped: sent at t=10000,
        // skipped at 12500, sent again at 13000.
        val now = System.currentTimeMillis()
        if (now - lastNetworkExceptionNotifyTime < NETWORK_EXCEPTION_NOTIFY_MIN_INTERVAL_MS) {
            XunLogUtil.e(TAG, "【AI语音助手】 上行 notifyNetworkException 节流跳过，距上次不足 ${NETWORK_EXCEPTION_NOTIFY_MIN_INTERVAL_MS}ms")
            return
        }
        lastNetworkExceptionNotifyTime = now
        DataSendManager.sendAIVoiceAsData(
            AI_VOICE_TYPE_SYSTEM_STATUS,
            CMD_ID_NETWORK_EXCEPTION,
            -1,
            ByteArray(0),
            0
        )
    }

    /**
     * 销毁资源
     */
    private fun destroy() {
        // Stops the queue and clears the session, then nulls the singleton so the next getInstance
        // creates a new handler with empty maps and buffers.
        mHandlerThread?.quit()
        mHandlerThread = null
        cloudVoiceHandler.release()
        watch2ServerQueue.stop()
        VoiceSessionManager.getInstance().clearSession()
        instance = null
    }

}
