package com.evdevan.model_network.websocket

import com.tinder.scarlet.retry.BackoffStrategy
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

/**
 * 【AI语音助手】自定义 WebSocket 重试策略
 * 
 * 功能：
 * - 指数退避重试策略（exponential backoff）
 * - 可配置最大重试次数
 * - 可配置基础延迟和最大延迟时间
 * - 达到最大重试次数后停止重试
 * 
 * 重试策略说明：
 * - 每次重试延迟时间 = baseDelay * (2^retryCount)
 * - 例如：1s, 2s, 4s, 8s, 16s（5次重试）
 * - 达到最大重试次数后返回 Long.MAX_VALUE 表示停止重试
 * 
 * @param maxRetries 最大重试次数，默认 5 次
 * @param baseDelayMillis 基础延迟时间（毫秒），默认 1000ms（1秒）
 * @param maxDelayMillis 最大延迟时间限制（毫秒），默认 30000ms（30秒）
 */
class WebSocketRetry(
    private val maxRetries: Int = 5,
    private val baseDelayMillis: Long = 1000L,
    private val maxDelayMillis: Long = 30000L
) : BackoffStrategy {

    /**
     * From here on the count stays unchanged, so every later call also returns Long.MAX_VALUE
     * until reset() runs.
     */
    private val TAG = "WebSocketRetry"

    // 内部重试计数，与 Scarlet 传入的 retryCount 取较大值
    private var actualRetryCount = 0

    /**
     * 获取重试延迟时间（毫秒）
     * 
     * 使用指数退避算法计算延迟时间
     * 
     * @param retryCount Scarlet 传入的重试次数
     * @return 延迟时间（毫秒），达到最大重试次数时返回 Long.MAX_VALUE 停止重试
     */
    override fun backoffDurationMillisAt(retryCount: Int): Long {
        // 取内部计数与传入次数中的较大值
        val currentRetry = maxOf(actualRetryCount, retryCount.coerceAtLeast(0))
        
        // 检查是否达到最大重试次数
        if (currentRetry >= maxRetries) {
            XunLogUtil.e(TAG, "【AI语音助手】 ========== 已达到最大重试次数 ($maxRetries)，停止重试 ==========")
            return Long.MAX_VALUE // 返回最大值表示停止重试
        }
        
        // 增加重试计数
        actualRetryCount = currentRetry + 1
        
        // 指数退避算法：delay = baseDelay * (2^retryCount)
        // 第0次重试：1秒，第1次重试：2秒，第2次重试：4秒，第3次重试：8秒，第4次重试：16秒
        val delay = baseDelayMillis * (1L shl currentRetry)
        
        // 限制最大延迟时间
        val finalDelay = delay.coerceAtMost(maxDelayMillis)
        
        XunLogUtil.e(TAG, "【AI语音助手】 查询重试策略: 第 $actualRetryCount 次重试，延迟 ${finalDelay}ms (最大重试次数: $maxRetries)")
        
        // With defaults, retries 0 to 4 give 1000, 2000, 4000, 8000 and 16000 ms. The 30000 ms cap
        // only applies when maxRetries is above 5.
        return finalDelay
    }

    /**
     * 重置重试计数
     */
    fun reset() {
        // The next sequence starts again at the base delay. Without this, the internal count would
        // carry over, because it only ever rises.
        actualRetryCount = 0
        XunLogUtil.e(TAG, "【AI语音助手】 重试计数已重置")
    }
}
