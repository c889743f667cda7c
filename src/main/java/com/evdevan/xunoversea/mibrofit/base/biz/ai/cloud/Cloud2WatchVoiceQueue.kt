/*
 * Sends AI voice data and text from the phone to the watch over BLE, one packet at a time. Each
 * packet waits for its write result, a timeout or a retry delay before the next one goes out.
 * Voice chunks wait in a bounded queue that addTask fills, while text set by setSendText is split
 * into chunks that processNext always sends ahead of any voice chunk. Sends and timeouts run on
 * one HandlerThread, while write results arrive on the main thread through EventBus, so shared
 * state is kept in atomics or changed under the instance lock. The first voice chunk of a stream
 * triggers a start command, and the chunk judged last triggers an end command after its write
 * finishes.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.ai.cloud

import android.os.Handler
import android.os.HandlerThread
import com.evdevan.xunoversea.mibrofit.base.app.AppConfigUtils
import com.evdevan.xunoversea.mibrofit.base.biz.ai.VoiceTimingStats
import com.evdevan.xunoversea.mibrofit.base.biz.manager.DataSendManager
import com.evdevan.xunoversea.mibrofit.base.model.event.BleWriteResultEvent
import com.evdevan.xunoversea.mibrofit.base.service.DeviceService
import com.evdevan.xunoversea.mibrofit.base.utils.CommonUtils
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicBoolean
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * 【AI语音助手】下行发送队列：逐包发送 DATA 语音块与 sendText 文本分包，每包等待 BLE 写入确认。
 */
class Cloud2WatchVoiceQueue private constructor() {

    /**
     * offer returns false instead of blocking once MAX_QUEUE_SIZE tasks are waiting.
     */
    private val sendQueue = LinkedBlockingQueue<SendTask>(MAX_QUEUE_SIZE)
    /**
     * Gate for the single packet in flight, voice or text; while it is true, processNext returns
     * at once and nothing else is written.
     */
    private val isWaitingWriteConfirm = AtomicBoolean(false)
    /** 正在等待 sendText 写入确认时为 true，与 isWaitingWriteConfirm 联动 */
    private val waitingForSendTextConfirm = AtomicBoolean(false)
    /**
     * Set only by start and stop; processNext does nothing while it is false.
     */
    @Volatile private var isRunning = false
    /**
     * Voice task whose write result is awaited; it is null while a text chunk is awaited, which is
     * how onBleWriteResultEvent tells the two cases apart.
     */
    @Volatile private var currentTask: SendTask? = null
    /** 写入失败引发的待重试任务；下一次 processNext 时优先发送 */
    @Volatile private var pendingRetryTask: SendTask? = null

    /** 待发送文本：发送前 setSendText(type, textBytes) 设置，先按最大分包长度分片，逐包用 DATA 发送 */
    @Volatile private var sendTextType: Int? = null
    /**
     * Holds the text chunks in order; sendTextChunkIndex points at the next one to send, and all
     * four text fields are cleared once that index passes the last chunk.
     */
    @Volatile private var sendTextChunks: List<ByteArray>? = null
    @Volatile private var sendTextTotalLen: Int = 0
    @Volatile private var sendTextChunkIndex: Int = 0

    /**
     * Ensures the start command goes out once per stream; endStreamIfLast and stop reset it.
     */
    @Volatile private var voiceStreamStarted = false
    /** addEndCommandTask 传入的实际总段数，用于进度统计与末包判定 */
    @Volatile private var actualTotalChunksForProgress: Int = 0
    /** 已下发的末包任务，写入结束后据此下发语音结束指令 */
    @Volatile private var lastChunkTask: SendTask? = null

    /**
     * Created in start and nulled in stop, so after stop every sendHandler?.post call does
     * nothing.
     */
    private var sendHandler: Handler? = null
    private var sendThread: HandlerThread? = null

    /**
     * Denominator for progress, taken from setActualTotalSize or estimated from the first added
     * chunk; only stop sets it back to 0.
     */
    @Volatile private var totalDataSize: Long = 0
    @Volatile private var sentDataSize: Long = 0
    @Volatile private var startTime: Long = 0

    /**
     * Lets a chunk index add its size to sentDataSize only once, even if it is confirmed more than
     * once.
     */
    private val sentChunkIndices = mutableSetOf<Int>()

    /**
     * Returns false when BLE is disconnected or the queue is full. Chunk index 0 starts a new
     * stream and clears actualTotalChunksForProgress, so addEndCommandTask has to be called after
     * the first chunk is added or its count is lost.
     */
    fun addTask(chunkIndex: Int, totalChunks: Int, data: ByteArray): Boolean {
        // Starts the thread and registers for write results on demand.
        if (!isRunning) start()
        if (!DeviceService.isConnected(false)) {
            XunLogUtil.e(TAG, "【AI语音助手】 下行 ❌ BLE未连接，拒绝添加任务 - chunkIndex: ${chunkIndex + 1}/$totalChunks")
            return false
        }
        val task = SendTask(chunkIndex, totalChunks, data)
        val added = sendQueue.offer(task)
        if (added) {
            if (chunkIndex == 0) {
                synchronized(this) {
                    // 总数据未通过 setActualTotalSize 设置时用第一包估算；有 setActualTotalSize 时保持不变以便后续包有正确进度
                    if (totalDataSize == 0L) {
                        // Example: a first chunk of 1000 bytes with totalChunks 50 gives an
                        // estimate of 50000 bytes.
                        totalDataSize = data.size.toLong() * totalChunks
                        XunLogUtil.e(TAG, "【AI语音助手】 下行 📊 开始发送语音数据（兜底）- 总大小: ${totalDataSize / 1024 / 1024} MB, 总块数: $totalChunks, 每块: ${data.size} bytes")
                    } else {
                        val totalMB = totalDataSize / 1024.0 / 1024.0
                        val totalStr = String.format("%.2f", totalMB)
                        XunLogUtil.e(TAG, "【AI语音助手】 下行 📊 开始发送语音数据 - 总大小: $totalStr MB, 总块数: $totalChunks, 第一块: ${data.size} bytes")
                    }
                    actualTotalChunksForProgress = 0
                    sentDataSize = 0
                    startTime = System.currentTimeMillis()
                    sentChunkIndices.clear()
                }
            } else {
                synchronized(this) {
                    // Covers a stream whose first added chunk is not index 0.
                    if (totalDataSize == 0L) {
                        totalDataSize = data.size.toLong() * totalChunks
                        XunLogUtil.e(TAG, "【AI语音助手】 下行 📊 开始发送语音数据（兜底）- 总大小: ${totalDataSize / 1024 / 1024} MB, 总块数: $totalChunks, 每块: ${data.size} bytes")
                    }
                }
            }
            val queueSize = sendQueue.size
            // Logs every tenth chunk, or a chunk that found the queue otherwise empty.
            val shouldLog = chunkIndex % 10 == 0 || queueSize == 1
            if (shouldLog) {
                XunLogUtil.e(TAG, "【AI语音助手】 下行 📥 任务已加入队列 - chunkIndex: ${chunkIndex + 1}/$totalChunks, 数据大小: ${data.size} bytes, 队列大小: $queueSize/$MAX_QUEUE_SIZE")
            }
            // While a write is awaited, the write-result or timeout path pulls the next task, so
            // only an idle queue needs a kick here.
            if (!isWaitingWriteConfirm.get()) {
                sendHandler?.post { processNext() }
            }
        } else {
            XunLogUtil.e(TAG, "【AI语音助手】 下行 ❌ 队列已满！无法添加任务 - chunkIndex: ${chunkIndex + 1}/$totalChunks, 队列大小: ${sendQueue.size}/$MAX_QUEUE_SIZE")
        }
        return added
    }

    /**
     * 【AI语音助手】仅记录实际总段数供进度统计使用。
     * 语音流的起止指令在首包/末包发送时下发，不在此发送。
     * @param actualTotalChunks 实际总段数；0 表示未传入，沿用纯 addTask 逻辑。
     * @return true
     */
    fun addEndCommandTask(actualTotalChunks: Int = 0): Boolean {
        // Zero or negative values leave the earlier count, and then processNext never marks a
        // chunk as last.
        if (actualTotalChunks > 0) {
            actualTotalChunksForProgress = actualTotalChunks
            XunLogUtil.e(TAG, "【AI语音助手】 下行 📊 设置实际总块数用于进度: $actualTotalChunks（原估算可能导致进度只到约50%）")
        }
        return true
    }

    /**
     * 【AI语音助手】在发送语音数据前调用，设置待发送文本。本类会按最大分包长度分片，逐包用 DATA 发送。
     */
    fun setSendText(type: Int, textBytes: ByteArray) {
        if (textBytes.isEmpty()) {
            XunLogUtil.e(TAG, "【AI语音助手】 下行 setSendText 📝 忽略空文本 - type: $type")
            return
        }
        // The connected device name selects the packet length, so text is dropped when no device
        // name is available.
        val bluetoothName = DeviceService.getConnectedDevice()?.getName() ?: ""
        if (bluetoothName.isEmpty()) {
            XunLogUtil.e(TAG, "【AI语音助手】 下行 setSendText bluetoothName 异常，进行拦截bluetoothName=$bluetoothName")
            return
        }
        val sendPacketLength = AppConfigUtils.getSendPacketLength(bluetoothName, true)
        // Example: a packet length of 244 leaves 201 bytes of text per chunk; coerceAtLeast keeps
        // the size at 1 or more when the length is 43 or less.
        val maxPayloadPerChunk = (sendPacketLength - PACKET_OVERHEAD).coerceAtLeast(1)

        val chunks = CommonUtils.subDataByPacketLength(textBytes, maxPayloadPerChunk).toMutableList()
        // Replaces any text still being sent and restarts at its first chunk.
        synchronized(this) {
            sendTextType = type
            sendTextChunks = chunks
            sendTextTotalLen = textBytes.size
            sendTextChunkIndex = 0
            XunLogUtil.e(TAG, "【AI语音助手】 下行 setSendText 📝 设置 sendText 分包 - type: $type, 总长: ${textBytes.size} bytes, 分包数: ${chunks.size}")
        }
    }

    fun hasSendText(): Boolean = sendTextType != null

    /**
     * 【AI语音助手】发送下一块 sendText 分包；没有待发送文本时返回 false。
     */
    private fun sendNextTextChunk(): Boolean {
        // Takes a snapshot under the lock, because the timeout and the write-result handler move
        // the same index. Returning true tells processNext to stop there, so voice chunks wait
        // until all text is gone.
        val payload = synchronized(this) {
            val chunks = sendTextChunks
            val currentType = sendTextType
            if (chunks == null || sendTextChunkIndex < 0 || sendTextChunkIndex >= chunks.size || currentType == null) {
                return@synchronized null
            }
            val chunk = chunks[sendTextChunkIndex]
            val totalLen = sendTextTotalLen
            // Example: with chunks of 201, 201 and 50 bytes and index 2, the offset is 402.
            val offsetStart = chunks.take(sendTextChunkIndex).sumOf { it.size }
            SendTextChunkPayload(currentType, chunk, offsetStart, totalLen, sendTextChunkIndex + 1, chunks.size)
        }
        if (payload == null) return false
        // Sends nothing and keeps the same index; processNext is tried again after RETRY_DELAY_MS.
        if (!DeviceService.isConnected(false)) {
            XunLogUtil.e(TAG, "【AI语音助手】 下行 ❌ BLE未连接，跳过 sendText")
            sendHandler?.postDelayed({ processNext() }, RETRY_DELAY_MS)
            return true
        }
        // A null currentTask routes the coming write result to the text branch of
        // onBleWriteResultEvent.
        currentTask = null
        isWaitingWriteConfirm.set(true)
        waitingForSendTextConfirm.set(true)
        XunLogUtil.e(TAG, "【AI语音助手】 下行 📤  sendNextTextChunk 文本分包 - type: ${payload.type}, " +
            "第 ${payload.chunkIndex}/${payload.chunkCount} 块, 本块: ${payload.chunk.size} bytes, offset: ${payload.offsetStart}" +
            " data(hex) = ${CommonUtils.bytesToHexStr(payload.chunk) ?: ""}")
        // Every chunk carries the text type, its byte offset and the full text length.
        DataSendManager.sendAIVoiceAsData(
            payload.type,
            0,
            payload.offsetStart,
            payload.chunk,
            payload.totalLen
        )
        // Acts only if the wait is still open and the current index still points at this same
        // array, compared by identity, so a timeout for a chunk already confirmed does nothing. An
        // unconfirmed chunk is skipped, never resent.
        sendHandler?.postDelayed({
            synchronized(this@Cloud2WatchVoiceQueue) {
                if (waitingForSendTextConfirm.get() && sendTextChunks?.getOrNull(sendTextChunkIndex) === payload.chunk) {
                    XunLogUtil.e(TAG, "【AI语音助手】 下行 ⚠️ sendText 写入确认超时(5000ms)，跳过本块继续")
                    waitingForSendTextConfirm.set(false)
                    isWaitingWriteConfirm.set(false)
                    sendTextChunkIndex++
                    val chunks = sendTextChunks
                    if (chunks != null && sendTextChunkIndex >= chunks.size) {
                        val totalLen = sendTextTotalLen
                        val count = chunks.size
                        sendTextType = null
                        sendTextChunks = null
                        sendTextTotalLen = 0
                        sendTextChunkIndex = 0
                        XunLogUtil.e(TAG, "【AI语音助手】 下行 📝 文本发送完整（超时跳过未确认块）- 总长: $totalLen bytes, 分包数: $count, 继续语音任务")
                    }
                    sendHandler?.post { processNext() }
                }
            }
        }, ACK_TIMEOUT_MS_AI_SEND_TEXT)
        return true
    }

    /**
     * Order of work: leave if stopped or a write is awaited, then send pending text, then a
     * pending retry, then the head of the queue.
     */
    private fun processNext() {
        if (!isRunning) return
        if (isWaitingWriteConfirm.get()) return
        if (sendNextTextChunk()) return

        // A retried chunk goes before queued ones, so chunks keep their order.
        val task = synchronized(this) {
            val retry = pendingRetryTask
            if (retry != null) {
                pendingRetryTask = null
                retry
            } else {
                sendQueue.poll()
            }
        } ?: return
        // When BLE is down, the polled task, any retry and every queued chunk are dropped; sending
        // resumes only when addTask posts again.
        if (!DeviceService.isConnected(false)) {
            XunLogUtil.e(TAG, "【AI语音助手】 下行 ❌ BLE已断开，跳过语音任务 - chunkIndex: ${task.chunkIndex + 1}/${task.totalChunks}")
            synchronized(this) { pendingRetryTask = null }
            sendQueue.clear()
            return
        }
        val queueSize = sendQueue.size
        // 末包判定：当前包为实际总段数的最后一包，且下发时队列已空
        val isLastChunk = actualTotalChunksForProgress > 0 && (task.chunkIndex + 1 == actualTotalChunksForProgress) && queueSize == 0
        // 末包写入结束后触发语音结束指令；须在 currentTask 对写入结果可见之前记下
        if (isLastChunk) lastChunkTask = task
        currentTask = task
        isWaitingWriteConfirm.set(true)
        val elapsedSeconds = if (startTime > 0) (System.currentTimeMillis() - startTime) / 1000 else 0L
        // 末包时已发送量计入本包，不超过 totalDataSize，避免超过 100%
        val sentSize = if (isLastChunk) minOf(sentDataSize + task.data.size, totalDataSize) else sentDataSize
        // Example: 25000 of 50000 bytes gives 50; a zero total shows 0.
        val progress = if (totalDataSize > 0) ((sentSize * 100) / totalDataSize).coerceIn(0, 100) else 0
        val totalKB = totalDataSize / 1024.0
        val sentKB = sentSize / 1024.0
        val retryInfo = if (task.retryCount > 0) " [重试 ${task.retryCount}/$MAX_VOICE_BLOCK_RETRY]" else ""
        XunLogUtil.e(TAG, "【AI语音助手】 下行 📤 发送语音块(等BLE应答) - chunkIndex: ${task.chunkIndex + 1}/${task.totalChunks}, " +
            "数据大小: ${task.data.size} bytes, 队列剩余: $queueSize$retryInfo\n" +
            "   📊 统计: 总数据: ${String.format("%.2f", totalKB)} KB ($totalDataSize bytes), " +
            "已发送: ${String.format("%.2f", sentKB)} KB ($sentSize bytes), 进度: ${progress}%\n" +
            "   ⏱️ 耗时: ${elapsedSeconds}秒 actualTotalChunksForProgress=${actualTotalChunksForProgress}")

        // The start command goes before the first data chunk of each stream.
        if (!voiceStreamStarted) {
            voiceStreamStarted = true
            DataSendManager.sendAIVoiceAsData(1, 3, 0, byteArrayOf(), 0)
            XunLogUtil.e(TAG, "【AI语音助手】 下行 📤 已下发语音开始指令 (CMD_ID_VOICE_MESSAGE_START)")
        }
        // The chunk index goes where text chunks carry their byte offset.
        DataSendManager.sendAIVoiceAsData(2, 0, task.chunkIndex, task.data, 0)

        val timeoutMs = getDynamicTimeout(task.chunkIndex, task.totalChunks)
        sendHandler?.postDelayed({
            synchronized(this) {
                // The == uses SendTask.equals, which includes retryCount, so a timeout set for an
                // earlier attempt does not match the retry copy.
                if (isWaitingWriteConfirm.get() && currentTask == task) {
                    XunLogUtil.e(TAG, "【AI语音助手】 下行 ⚠️ 语音块写入确认超时(${timeoutMs}ms)，继续发送下一块 - chunkIndex: ${task.chunkIndex + 1}/${task.totalChunks}, 队列剩余: ${sendQueue.size}")
                    isWaitingWriteConfirm.set(false)
                    currentTask = null
                    // A last chunk that times out still ends the stream.
                    endStreamIfLast(task)
                    sendHandler?.postDelayed({ processNext() }, 0L)
                }
            }
        }, timeoutMs)
    }

    /** 末包写入结束（成功、超时或放弃重试）后，延迟 100ms 下发语音结束指令 */
    private fun endStreamIfLast(task: SendTask) {
        // Compares by identity with the object processNext recorded, so only that exact dispatch
        // ends the stream.
        if (lastChunkTask !== task) return
        lastChunkTask = null
        VoiceTimingStats.markDownlinkWatchReceivedAll()
        XunLogUtil.e(TAG, "【AI语音助手】 下行 📤 已下发语音结束指令 (CMD_ID_VOICE_MESSAGE_END)，由最后一包进度触发")
        voiceStreamStarted = false
        // The end command is sent from the send thread; stop removes it if it has not yet run.
        sendHandler?.postDelayed({
            DataSendManager.sendAIVoiceAsData(1, 2, 0, byteArrayOf(), 0)
        }, 100)
    }

    /** 按发送进度动态调整写入确认超时：越靠后等待越久 */
    private fun getDynamicTimeout(chunkIndex: Int, totalChunks: Int): Long {
        // Example: chunk 45 of 100 gives 0.45 and 5000 ms; chunk 95 gives 10000 ms; totalChunks 0
        // gives 3000 ms.
        val ratio = (if (totalChunks > 0) chunkIndex.toFloat() / totalChunks else 0f).toDouble()
        return when {
            ratio < 0.1 -> 3000L
            ratio < 0.5 -> 5000L
            ratio < 0.9 -> 8000L
            else -> 10000L
        }
    }

    /**
     * Runs on the main thread and accepts only events tagged with this feature's deviceOrder; type
     * 1 counts as success and any other type as failure.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBleWriteResultEvent(event: BleWriteResultEvent) {
        if (event.deviceOrder != "AI语音助手") return
        // Null means either a text chunk is awaited or no voice write is in flight.
        val task = synchronized(this) { currentTask }
        if (task == null) {
            // 语音 currentTask 为空时，可能在等 sendText 写入确认，先处理 sendText 回调
            if (isRunning && waitingForSendTextConfirm.get()) {
                // sendText 写入确认回调：加锁后再次检查，防重复
                synchronized(this) {
                    // Checked again under the lock so the timeout and this handler cannot both
                    // advance the same chunk.
                    if (waitingForSendTextConfirm.get()) {
                        waitingForSendTextConfirm.set(false)
                        isWaitingWriteConfirm.set(false)
                        val chunks = sendTextChunks
                        val chunkIndex = sendTextChunkIndex
                        val result = if (event.type == 1) "块写入成功" else "块写入失败"
                        XunLogUtil.e(TAG, "【AI语音助手】 下行 ✅ sendText 第 ${chunkIndex + 1}/${chunks?.size ?: 0} $result")
                        // Failed text chunks are not retried; the index moves on just as it does
                        // on success.
                        sendTextChunkIndex = chunkIndex + 1
                        if (chunks != null && sendTextChunkIndex >= chunks.size) {
                            val totalLen = sendTextTotalLen
                            val count = chunks.size
                            sendTextType = null
                            sendTextChunks = null
                            sendTextTotalLen = 0
                            sendTextChunkIndex = 0
                            XunLogUtil.e(TAG, "【AI语音助手】 下行 📝 文本发送完整 - 总长: $totalLen bytes, 分包数: $count, 继续语音任务")
                        }
                        sendHandler?.post { processNext() }
                        return
                    }
                }
            }
            // A stray result with nothing in flight still kicks the queue if chunks are waiting.
            if (isRunning && !isWaitingWriteConfirm.get() && !sendQueue.isEmpty()) {
                sendHandler?.post { processNext() }
            } else if (isRunning && isWaitingWriteConfirm.get()) {
                XunLogUtil.e(TAG, "【AI语音助手】 下行 ⚠️ 检测到状态不一致：isWaitingWriteConfirm=true但currentTask=null，重置状态")
                isWaitingWriteConfirm.set(false)
                sendHandler?.post { processNext() }
            }
            return
        }
        if (event.type == 1) {
            synchronized(this) {
                // Ignores a result for a task that a timeout has already moved past.
                if (currentTask != task) return
                if (!sentChunkIndices.contains(task.chunkIndex)) {
                    val dataSize = task.data.size.toLong()
                    sentDataSize += dataSize
                    sentChunkIndices.add(task.chunkIndex)
                }
                // 末包写入成功时已发送量补齐到总量
                val isLastChunk = (task.chunkIndex + 1 == task.totalChunks)
                // Example: an estimate of 50000 with 52000 bytes confirmed raises the total to
                // 52000; a last chunk confirmed at 48000 of 50000 sets the sent amount to 50000.
                if (sentDataSize > totalDataSize) {
                    totalDataSize = sentDataSize
                } else if (isLastChunk && sentDataSize < totalDataSize) {
                    sentDataSize = totalDataSize
                }
                isWaitingWriteConfirm.set(false)
                currentTask = null
            }
            VoiceTimingStats.markDownlinkWatchFirstPacket()
            endStreamIfLast(task)
            // 20 ms after the last chunk, otherwise 0 ms.
            val delayMs = if (task.chunkIndex + 1 == task.totalChunks) SLEEP_MS_AFTER_STREAM_END else SLEEP_MS_BETWEEN_VOICE_PACKETS
            sendHandler?.postDelayed({ processNext() }, delayMs)
        } else {
            synchronized(this) {
                if (currentTask != task) return
                isWaitingWriteConfirm.set(false)
                currentTask = null
                // 块写入失败：有限次重试
                val shouldRetry = task.retryCount < MAX_VOICE_BLOCK_RETRY
                if (shouldRetry) {
                    // The copy keeps the timestamp but gets a new retryCount, so it is not equal
                    // to the failed task.
                    pendingRetryTask = task.copy(retryCount = task.retryCount + 1)
                }
                if (shouldRetry) {
                    XunLogUtil.e(TAG, "【AI语音助手】 下行 ⚠️ 语音块写入失败，准备重试 (${task.retryCount + 1}/$MAX_VOICE_BLOCK_RETRY) - chunkIndex: ${task.chunkIndex + 1}/${task.totalChunks}")
                    sendHandler?.postDelayed({ processNext() }, RETRY_DELAY_MS)
                } else {
                    XunLogUtil.e(TAG, "【AI语音助手】 下行 ❌ 语音块写入失败且已达最大重试次数($MAX_VOICE_BLOCK_RETRY)，跳过本块 - chunkIndex: ${task.chunkIndex + 1}/${task.totalChunks}")
                    // A last chunk that gives up still ends the stream.
                    endStreamIfLast(task)
                    sendHandler?.postDelayed({ processNext() }, 0L)
                }
            }
        }
    }

    /**
     * Each field is read on its own, so the snapshot is not consistent across fields.
     */
    fun getQueueStatus(): QueueStatus {
        val hasPendingRetry = synchronized(this) { pendingRetryTask != null }
        return QueueStatus(
            queueSize = sendQueue.size,
            maxSize = MAX_QUEUE_SIZE,
            isWaitingConfirm = isWaitingWriteConfirm.get(),
            isRunning = isRunning,
            hasPendingRetry = hasPendingRetry
        )
    }

    /**
     * Drops queued and retry tasks and opens the gate, but leaves text state, stream flags, totals
     * and the thread as they were.
     */
    fun clear() {
        val size = sendQueue.size
        sendQueue.clear()
        currentTask = null
        pendingRetryTask = null
        isWaitingWriteConfirm.set(false)
        sentChunkIndices.clear()
        XunLogUtil.e(TAG, "【AI语音助手】 下行 🗑️ 队列已清空，丢弃 $size 个待发送任务")
    }

    /**
     * isRunning is set only after the handler and EventBus registration exist, and the first
     * processNext runs on the caller's thread.
     */
    fun start() {
        if (isRunning) return
        sendThread = HandlerThread("Cloud2WatchVoiceQueueThread")
        sendThread?.start()
        sendHandler = sendThread?.looper?.let { Handler(it) }
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        isRunning = true
        XunLogUtil.e(TAG, "【AI语音助手】 下行 ✅ 语音数据发送队列已启动")
        processNext()
    }

    /**
     * Removing callbacks also cancels pending timeouts, retries and any delayed end command before
     * all state is reset.
     */
    fun stop() {
        if (!isRunning) return
        isRunning = false
        pendingRetryTask = null
        sendHandler?.removeCallbacksAndMessages(null)
        sendThread?.quitSafely()
        sendThread = null
        sendHandler = null
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this)
        }
        val size = sendQueue.size
        sendQueue.clear()
        currentTask = null
        isWaitingWriteConfirm.set(false)
        sendTextType = null
        sendTextChunks = null
        sendTextTotalLen = 0
        sendTextChunkIndex = 0
        waitingForSendTextConfirm.set(false)
        voiceStreamStarted = false
        actualTotalChunksForProgress = 0
        totalDataSize = 0
        sentDataSize = 0
        startTime = 0
        sentChunkIndices.clear()
        XunLogUtil.e(TAG, "【AI语音助手】 下行 ⏹️ 语音数据发送队列已停止，清空 $size 个待发送任务")
    }

    /**
     * 【AI语音助手】在 addTask 之前调用，设置实际总数据大小，用于发送进度和百分比。
     * 调用后 addTask 会沿用此 totalDataSize，不再用 data.size*totalChunks 覆盖。
     */
    fun setActualTotalSize(actualTotalSize: Long) {
        // Non-positive sizes are ignored. totalDataSize is cleared only by stop, so a later stream
        // keeps the earlier total unless this is called again before its first chunk.
        if (actualTotalSize <= 0) return
        synchronized(this) {
            totalDataSize = actualTotalSize
            val totalMB = actualTotalSize / 1024.0 / 1024.0
            val totalStr = String.format("%.2f", totalMB)
            XunLogUtil.e(TAG, "【AI语音助手】 下行 setActualTotalSize 📊 设置实际总数据大小: $actualTotalSize bytes ($totalStr MB)")
        }
    }

    companion object {
        /**
         * Double-checked locking on the volatile instance creates only one queue.
         */
        @JvmStatic
        fun getInstance(): Cloud2WatchVoiceQueue {
            return instance ?: synchronized(this) {
                instance ?: Cloud2WatchVoiceQueue().also { instance = it }
            }
        }

        @Volatile
        private var instance: Cloud2WatchVoiceQueue? = null
        private const val TAG = "Cloud2WatchVoiceQueue"
        /**
         * Capacity of sendQueue; addTask fails once it is reached.
         */
        private const val MAX_QUEUE_SIZE = 75000
        /** 每包除文本数据外的固定开销，用于计算 sendText 每包 data 部分长度 */
        private const val PACKET_OVERHEAD = 43

        /** 语音块写入失败后的最大重试次数 */
        private const val MAX_VOICE_BLOCK_RETRY = 2
        /** 重试前延迟（ms） */
        private const val RETRY_DELAY_MS = 150L
        /** 最后一包写入成功后的额外延迟 20ms */
        private const val SLEEP_MS_AFTER_STREAM_END = 20L
        /** 语音包之间的发送间隔（ms） */
        private const val SLEEP_MS_BETWEEN_VOICE_PACKETS = 0L

        /** sendText 写入确认超时(ms) */
        private const val ACK_TIMEOUT_MS_AI_SEND_TEXT = 5_000L
    }

    /**
     * Example: 30000 queued of 75000 gives usagePercent 40.
     */
    data class QueueStatus(
        val queueSize: Int,
        val maxSize: Int,
        val isWaitingConfirm: Boolean,
        val isRunning: Boolean,
        val hasPendingRetry: Boolean = false
    ) {
        val isFull: Boolean get() = queueSize >= maxSize
        val usagePercent: Int get() = if (maxSize > 0) (queueSize * 100 / maxSize) else 0
    }

    /**
     * Equality covers data content, timestamp and retryCount; the currentTask == task checks
     * depend on it.
     */
    private data class SendTask(
        val chunkIndex: Int,
        val totalChunks: Int,
        val data: ByteArray,
        val timestamp: Long = System.currentTimeMillis(),
        val retryCount: Int = 0
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (javaClass != other?.javaClass) return false
            other as SendTask
            return chunkIndex == other.chunkIndex &&
                    totalChunks == other.totalChunks &&
                    retryCount == other.retryCount &&
                    timestamp == other.timestamp &&
                    data.contentEquals(other.data)
        }
        override fun hashCode(): Int {
            var result = chunkIndex
            result = 31 * result + totalChunks
            result = 31 * result + data.contentHashCode()
            result = 31 * result + timestamp.hashCode()
            result = 31 * result + retryCount
            return result
        }
    }

    /** 待发送的 sendText 单包参数 */
    private data class SendTextChunkPayload(
        val type: Int,
        val chunk: ByteArray,
        val offsetStart: Int,
        val totalLen: Int,
        val chunkIndex: Int,
        val chunkCount: Int
    )

}
