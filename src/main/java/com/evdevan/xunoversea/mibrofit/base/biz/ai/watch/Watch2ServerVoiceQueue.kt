/*
 * Buffers outgoing voice upload models in a bounded FIFO and sends them one at a time, as JSON
 * text, over the shared WebSocket connection on a dedicated handler thread. Callers get the single
 * instance and enqueue packets with addTask. start creates the thread and kicks off processNext,
 * which polls one task, posts its send to the handler, and calls itself again after each send
 * until the queue is empty. addTask restarts draining when the queue goes from empty to one item,
 * or after packets were buffered while disconnected. Atomic counters feed getQueueStatus, and stop
 * and clear discard anything still queued.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.ai.watch

import android.os.Handler
import android.os.HandlerThread
import com.evdevan.model_network.websocket.WebSocketManager
import com.evdevan.module.common.gson.GsonUtils
import com.evdevan.xunoversea.mibrofit.base.biz.ai.VoiceTimingStats
import com.evdevan.xunoversea.mibrofit.base.model.AIVoiceUploadModel
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.atomic.AtomicInteger

/**
 * WebSocket 数据包发送队列
 * 严格串行执行，确保数据包按顺序发送到云端
 */
class Watch2ServerVoiceQueue private constructor() {

    /**
     * WebSocket 发送任务
     */
    private data class WebSocketSendTask(
        val uploadModel: AIVoiceUploadModel,
        val packetIndex: Int,
        val timestamp: Long = System.currentTimeMillis()
    )

    /**
     * Holds the lazily created singleton and the queue limits shared by every caller.
     */
    companion object {
        private const val TAG = "Watch2ServerVoiceQueue"
        /**
         * At 500 queued tasks, addTask refuses new packets, fires onQueueFull and returns false.
         */
        private const val MAX_SEND_QUEUE_SIZE = 500 // 发送队列最大容量

        @Volatile
        private var instance: Watch2ServerVoiceQueue? = null

        @JvmStatic
        fun getInstance(): Watch2ServerVoiceQueue {
            // The volatile read skips the lock once the instance exists, and the second check
            // inside synchronized stops two racing first callers from building two instances.
            return instance ?: synchronized(this) {
                instance ?: Watch2ServerVoiceQueue().also { instance = it }
            }
        }
    }

    // 发送队列（缓存所有待发送的WebSocket任务）
    private val sendQueue = LinkedBlockingQueue<WebSocketSendTask>(MAX_SEND_QUEUE_SIZE)

    // 当前待发送任务数量
    private val pendingTasks = AtomicInteger(0)

    // 统计信息
    private val sentTasks = AtomicInteger(0)
    /**
     * sentTasks and failedTasks only grow: stop and clear reset pendingTasks but never these two.
     */
    private val failedTasks = AtomicInteger(0)

    // 发送Handler
    private var sendHandler: Handler? = null
    /**
     * Created in start and dropped in stop, so the safe-call posts made after stop simply do
     * nothing.
     */
    private var sendThread: HandlerThread? = null

    // 是否正在运行
    @Volatile
    private var isRunning = false

    // 断线期间是否有缓冲的数据
    @Volatile
    private var hasBufferedTasks = false

    // 回调监听器（可选）
    var onTaskSent: ((Int) -> Unit)? = null
    /**
     * Invoked on the send thread with the packet index and the exception message, or a fallback
     * text when the message is null.
     */
    var onTaskFailed: ((Int, String) -> Unit)? = null
    /**
     * 队列满回调（用于反压通知）
     * @param currentSize 当前队列大小
     * @param maxSize 队列最大容量
     */
    var onQueueFull: ((Int, Int) -> Unit)? = null

    /**
     * 启动发送队列
     */
    fun start() {
        // A repeated start only logs and returns, so one HandlerThread exists per running period.
        if (isRunning) {
            XunLogUtil.e(TAG, "【AI语音助手】  上行 发送队列已在运行")
            return
        }

        // 1. 启动发送线程
        sendThread = HandlerThread("${TAG}Thread").apply {
            start()
        }
        // The handler must exist before processNext posts to it.
        sendHandler = Handler(sendThread!!.looper)

        // Set before processNext, because processNext returns at once while isRunning is false.
        isRunning = true

        XunLogUtil.e(TAG, "【AI语音助手】 上行 Watch2ServerVoiceQueue start ✅ 发送队列已启动")

        // 2. 开始处理发送队列
        processNext()
    }

    /**
     * 停止发送队列
     */
    fun stop() {
        if (!isRunning) return

        // Cleared first, so a processNext still pending or running on the handler stops polling.
        isRunning = false

        // 清空 Handler 消息
        sendHandler?.removeCallbacksAndMessages(null)
        
        // 安全退出线程
        sendThread?.quitSafely()
        // Nulling these lets a later start create a fresh thread and handler.
        sendThread = null
        sendHandler = null

        // 清空队列
        val remainingCount = sendQueue.size
        sendQueue.clear()
        // Reset so the pending count matches the now-empty queue.
        pendingTasks.set(0)

        XunLogUtil.e(TAG, "【AI语音助手】 上行  ⏹️ 发送队列已停止，清空 $remainingCount 个待发送任务")
    }

    /**
     * 添加WebSocket发送任务（非阻塞）
     * @param uploadModel 上传模型
     * @param packetIndex 数据包序号
     * @return true: 添加成功, false: 添加失败
     */
    fun addTask(uploadModel: AIVoiceUploadModel, packetIndex: Int): Boolean {
        // 检查队列容量
        if (sendQueue.size >= MAX_SEND_QUEUE_SIZE) {
            // This check runs before offer, so a full queue is reported through the log and
            // onQueueFull before false is returned.
            XunLogUtil.e(TAG, "【AI语音助手】 上行 addTask ❌ 队列已满！无法添加任务 - packetIndex: $packetIndex, 队列大小: ${sendQueue.size}/$MAX_SEND_QUEUE_SIZE")
            // 通知队列满（反压机制）
            onQueueFull?.invoke(sendQueue.size, MAX_SEND_QUEUE_SIZE)
            return false
        }
        
        val task = WebSocketSendTask(
            uploadModel = uploadModel,
            packetIndex = packetIndex
        )
        // offer never blocks. If the queue filled between the size check and here, it returns
        // false, no counter changes, and false is returned.
        val added = sendQueue.offer(task)
        
        if (added) {
            val pending = pendingTasks.incrementAndGet()
            val queueSize = sendQueue.size
            
            // WebSocket未连接时，数据会缓冲，连接成功后自动发送
            val wsManager = WebSocketManager.getInstance()
            // While disconnected, the task stays queued and hasBufferedTasks is set, so the next
            // connected addTask triggers a drain.
            if (!wsManager.isConnected()) {
                hasBufferedTasks = true
                XunLogUtil.e(TAG, "【AI语音助手】 上行 addTask 📥 WebSocket未连接，数据已缓冲 - packetIndex: $packetIndex, 缓冲数: $queueSize，连接成功后将自动发送")
            } else {
                if (!isRunning) {
                    XunLogUtil.e(TAG, "【AI语音助手】 上行 addTask ⚠️ 发送队列未运行，自动启动")
                    // Auto-start happens only on the connected path, and start itself calls
                    // processNext, so draining can begin here.
                    start() // 自动启动
                }
                
                // 队列积压警告
                if (queueSize >= 450) {
                    XunLogUtil.e(TAG, "【AI语音助手】 上行 addTask ⚠️ 队列积压警告 - 当前队列大小: $queueSize/$MAX_SEND_QUEUE_SIZE, 待发送: $pending, packetIndex: $packetIndex")
                }
                XunLogUtil.e(TAG, "【AI语音助手】 上行 addTask 📥 任务已加入队列 - packetIndex: $packetIndex, 队列大小: $queueSize/$MAX_SEND_QUEUE_SIZE")

                // 如果队列从空变为有数据或有断线期间缓冲的数据，立即开始处理
                if (queueSize == 1 || hasBufferedTasks) {
                    hasBufferedTasks = false
                    sendHandler?.post {
                        processNext()
                    }
                }
            }
        }
        
        return added
    }

    /**
     * 处理下一个发送任务
     * 严格串行执行，确保顺序
     */
    private fun processNext() {
        if (!isRunning) return

        // 非阻塞获取任务（队列为空时直接返回）
        val task = sendQueue.poll() ?: return

        // The task leaves the queue on the calling thread, before its send runs on the handler
        // thread.
        pendingTasks.decrementAndGet()

        // The next processNext runs only inside this post, after the current send, so the chain
        // handles tasks strictly in queue order.
        sendHandler?.post {
            try {
                // 发送WebSocket消息
                val wsManager = WebSocketManager.getInstance()
                if (wsManager.isConnected()) {
                    val jsonString = GsonUtils.toJson(task.uploadModel)

                    // ✅ 只发送 text 消息（JSON字符串）
                    wsManager.sendMessage(jsonString)
                    
                    sentTasks.incrementAndGet()

                    // 判断是否是控制包（0: 开始, 2: 结束）
                    val voiceType = task.uploadModel.data.voiceInfo?.voiceType
                    // voiceType 0 marks a start control packet and 2 an end control packet. Any
                    // other value, or null, counts as a data packet.
                    val isControlPacket = voiceType == 0 ||
                            voiceType == 2
                    val controlTypeStr = when (voiceType) {
                        0 -> "开始"
                        2 -> "结束"
                        else -> ""
                    }

                    val detailSuffix = if (isControlPacket) {
                        " (控制包$controlTypeStr，content/voiceData 为空为正常)"
                    } else {
                        ""
                    }

                    XunLogUtil.e(TAG, "【AI语音助手】 上行 atch2ServerVoiceQueue processNext📤 已发送数据包到云端 - packetIndex: ${task.packetIndex}, + JSON大小: ${jsonString.length} 字符, 队列剩余: ${sendQueue.size},   发送的数据: ${jsonString}${detailSuffix}")

                    // 队列已清空时记录上行上传完成
                    if (sendQueue.isEmpty()) {
                        // Fires whenever a send leaves the queue empty, which can happen more than
                        // once if packets keep arriving.
                        VoiceTimingStats.markUplinkUploadDone()
                    }

                    onTaskSent?.invoke(task.packetIndex)
                } else {
                    // 跳过任务，避免队列积压
                    failedTasks.incrementAndGet()

                    // WebSocket断开时，仅清理发送缓存
                    XunLogUtil.e(TAG, "【AI语音助手】 上行 Watch2ServerVoiceQueue processNext ❌ WebSocket已断开，跳过发送任务 - packetIndex: ${task.packetIndex}")
                    
                    // ✅ 清空队列，完全释放所有等待发送的任务，防止累积
                    val remainingTasks = sendQueue.size
                    // On disconnect, the current task counts as one failure and everything still
                    // queued is dropped, not retried. The chain ends here, and only a later
                    // addTask restarts it.
                    sendQueue.clear()
                    pendingTasks.set(0)
                    
                    XunLogUtil.e(TAG, "【AI语音助手】 上行 atch2ServerVoiceQueue processNext 🗑️ WebSocket断开，已清空队列中剩余的 $remainingTasks 个待发送任务")
                    return@post
                }

                // 处理下一个任务
                processNext()
            } catch (e: Exception) {
                // An exception from serialization or sending counts as a failure for this task
                // only, and draining continues with the next one.
                failedTasks.incrementAndGet()
                XunLogUtil.e(TAG, "【AI语音助手】 上行  atch2ServerVoiceQueue processNext ❌ 发送数据包失败 - packetIndex: ${task.packetIndex}, 错误: ${e.message}")
                onTaskFailed?.invoke(task.packetIndex, e.message ?: "未知错误")

                // 继续处理下一个，避免队列阻塞
                processNext()
            }
        }
    }

    /**
     * 获取队列状态
     */
    fun getQueueStatus(): QueueStatus {
        // Each field is read separately, so the snapshot may mix values from before and after a
        // concurrent add.
        return QueueStatus(
            queueSize = sendQueue.size,
            maxSize = MAX_SEND_QUEUE_SIZE,
            pendingTasks = pendingTasks.get(),
            sentTasks = sentTasks.get(),
            failedTasks = failedTasks.get(),
            isRunning = isRunning
        )
    }

    /**
     * 队列状态
     */
    data class QueueStatus(
        val queueSize: Int,
        val maxSize: Int,
        val pendingTasks: Int,
        val sentTasks: Int,
        val failedTasks: Int,
        val isRunning: Boolean
    ) {
        /**
         * Integer division truncates the percentage, so 449 of 500 gives 89, and a maxSize of 0
         * yields 0 instead of dividing by zero.
         */
        val usagePercent: Int
            get() = if (maxSize > 0) (queueSize * 100 / maxSize) else 0
    }

    /**
     * 清空队列
     */
    fun clear() {
        // Unlike stop, this leaves the thread and isRunning untouched, so later addTask calls are
        // still sent.
        val count = sendQueue.size
        sendQueue.clear()
        pendingTasks.set(0)
        XunLogUtil.e(TAG, "【AI语音助手】  上行 🗑️ 队列已清空，丢弃 $count 个待发送任务")
    }
}
