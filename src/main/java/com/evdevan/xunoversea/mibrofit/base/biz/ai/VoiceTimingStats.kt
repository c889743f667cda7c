/*
 * Records wall-clock timestamps at each stage of an AI voice round trip and logs the milliseconds
 * between stages. Uplink marks are expected in the order start, app received all, then upload
 * done, and the last one triggers an uplink summary. Downlink marks are cloud start, app received
 * all, first packet to the watch and watch received all, and the last one triggers a downlink
 * summary that also reaches back to the uplink marks for end-to-end times. A timestamp of 0 means
 * the stage has not been marked, so any interval with a 0 endpoint is logged as 0. Because several
 * downlink marks are recorded only once, the reset methods must run between rounds.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.ai

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

/**
 * @description AI语音助手链路打点统计工具类
 * 统一管理上行/下行链路打点位的时间记录与计算。
 *
 */
object VoiceTimingStats {

    private const val TAG = "VoiceTimingStats"

    // ========== 上行链路打点 ==========
    @Volatile
    private var uplinkTStartMs: Long = 0L           // 手表开始说
    @Volatile
    private var uplinkTAppReceivedAllMs: Long = 0L   // App接收完
    @Volatile
    private var uplinkTUploadDoneMs: Long = 0L       // 上传完

    // ========== 下行链路打点 ==========
    @Volatile
    private var downlinkTCloudStartMs: Long = 0L             // 云端下发开始
    @Volatile
    private var downlinkTAppReceivedAllMs: Long = 0L         // App接收到
    @Volatile
    private var downlinkTWatchReceivedAllMs: Long = 0L       // 手表接收到
    @Volatile
    private var downlinkTWatchFirstPacketMs: Long = 0L       // 首包下发给固件

    // ==================== 上行打点方法 ====================

    fun markUplinkStart() {
        // Wall-clock time, so a change to the device clock during a round distorts every interval
        // measured from this mark.
        uplinkTStartMs = System.currentTimeMillis()
        XunLogUtil.e(TAG, "【AI语音助手】 ⏱️ 上行打点 - 手表开始说")
    }

    fun markUplinkAppReceivedAll() {
        uplinkTAppReceivedAllMs = System.currentTimeMillis()
        XunLogUtil.e(TAG, "【AI语音助手】 ⏱️ 上行打点 - " +
                "App接收完 | 环节1(手表开始→App接收完): ${if (uplinkTStartMs > 0) uplinkTAppReceivedAllMs - uplinkTStartMs else 0L}ms")
    }

    fun markUplinkUploadDone() {
        uplinkTUploadDoneMs = System.currentTimeMillis()
        XunLogUtil.e(TAG, "【AI语音助手】 ⏱️ 上行打点 - " +
                "上传完 | 环节2(App接收完→上传完): ${if (uplinkTAppReceivedAllMs > 0) uplinkTUploadDoneMs - uplinkTAppReceivedAllMs else 0L}ms")
        logUplinkSummary()
    }

    private fun logUplinkSummary() {
        XunLogUtil.e(TAG, "【AI语音助手】 ⏱️ 【上行时长汇总】 " +
                "手表开始→App接收完: ${if (uplinkTStartMs > 0 && uplinkTAppReceivedAllMs > 0) uplinkTAppReceivedAllMs - uplinkTStartMs else 0L}ms, " +
                "App接收完→上传完: ${if (uplinkTAppReceivedAllMs > 0 && uplinkTUploadDoneMs > 0) uplinkTUploadDoneMs - uplinkTAppReceivedAllMs else 0L}ms, " +
                "总: ${if (uplinkTStartMs > 0 && uplinkTUploadDoneMs > 0) uplinkTUploadDoneMs - uplinkTStartMs else 0L}ms")
    }

    // ==================== 下行打点方法 ====================

    fun markDownlinkCloudStart() {
        // Only the first call after resetDownlink records a time, so later calls in the same round
        // keep the earliest cloud start.
        if (downlinkTCloudStartMs == 0L) {
            downlinkTCloudStartMs = System.currentTimeMillis()
            XunLogUtil.e(TAG, "【AI语音助手】 ⏱️ 下行打点 - 云端下发开始")
        }
    }

    fun markDownlinkAppReceivedAll() {
        // Unlike cloud start, this overwrites the timestamp on every call, so the interval is
        // measured to the last call.
        downlinkTAppReceivedAllMs = System.currentTimeMillis()
        XunLogUtil.e(TAG, "【AI语音助手】 ⏱️ 下行打点 - " +
                "App接收到 | 环节1(云端开始→App接收到): ${if (downlinkTCloudStartMs > 0) downlinkTAppReceivedAllMs - downlinkTCloudStartMs else 0L}ms")
    }

    fun markDownlinkWatchFirstPacket() {
        // Records only the first packet per round. End-to-end figures are measured to this packet,
        // not to full delivery.
        if (downlinkTWatchFirstPacketMs != 0L) return
        downlinkTWatchFirstPacketMs = System.currentTimeMillis()
        // For example, an uplink start at 1000 and a first packet at 3500 give 2500 ms. Without an
        // uplink start mark the value is 0.
        val e2eFromStart = if (uplinkTStartMs > 0) downlinkTWatchFirstPacketMs - uplinkTStartMs else 0L
        val audioToCircle = if (uplinkTAppReceivedAllMs > 0) downlinkTWatchFirstPacketMs - uplinkTAppReceivedAllMs else 0L
        XunLogUtil.e(TAG, "【AI语音助手】 ⏱️ 下行打点 - " +
                "首包到固件 | 用户发起→首包下发给固件: ${e2eFromStart}ms" +
                if (audioToCircle > 0) ", 固件语音结束→首包下发给固件: ${audioToCircle}ms" else "")
    }

    fun markDownlinkWatchReceivedAll() {
        // The guard also means the downlink summary is logged at most once per round.
        if (downlinkTWatchReceivedAllMs != 0L) return
        downlinkTWatchReceivedAllMs = System.currentTimeMillis()
        XunLogUtil.e(TAG, "【AI语音助手】 ⏱️ 下行打点 - " +
                "手表接收到 | 环节2(App接收到→手表接收到): ${if (downlinkTAppReceivedAllMs > 0) downlinkTWatchReceivedAllMs - downlinkTAppReceivedAllMs else 0L}ms")
        logDownlinkSummary()
    }

    private fun logDownlinkSummary() {
        val cloudToApp = if (downlinkTCloudStartMs > 0 && downlinkTAppReceivedAllMs > 0)
            downlinkTAppReceivedAllMs - downlinkTCloudStartMs else 0L
        val appToWatch = if (downlinkTAppReceivedAllMs > 0 && downlinkTWatchReceivedAllMs > 0)
            downlinkTWatchReceivedAllMs - downlinkTAppReceivedAllMs else 0L
        val total = if (downlinkTCloudStartMs > 0 && downlinkTWatchReceivedAllMs > 0)
            downlinkTWatchReceivedAllMs - downlinkTCloudStartMs else 0L
        val e2e = if (uplinkTStartMs > 0 && downlinkTWatchFirstPacketMs > 0)
            downlinkTWatchFirstPacketMs - uplinkTStartMs else 0L
        val audioToCircle = if (uplinkTAppReceivedAllMs > 0 && downlinkTWatchFirstPacketMs > 0)
            downlinkTWatchFirstPacketMs - uplinkTAppReceivedAllMs else 0L

        val summary = buildString {
            // These extras are appended only when positive, so a missing mark drops that part
            // instead of printing 0 ms.
            if (e2e > 0) append(", 用户发起→首包到固件: ${e2e}ms")
            if (audioToCircle > 0) append(", 固件语音结束→首包到固件: ${audioToCircle}ms")
        }

        XunLogUtil.e(TAG, "【AI语音助手】 ⏱️ 【下行时长汇总】 " +
                "云端开始→App接收到: ${cloudToApp}ms, App接收到→手表接收到: ${appToWatch}ms, " +
                "总: ${total}ms$summary")
    }

    // ==================== 重置方法 ====================

    /**
     * 重置下行链路打点
     */
    fun resetDownlink() {
        // Skipping this before the next round leaves the once-only guards set, so cloud start,
        // first packet and watch received all would not be recorded again.
        downlinkTCloudStartMs = 0L
        downlinkTAppReceivedAllMs = 0L
        downlinkTWatchReceivedAllMs = 0L
        downlinkTWatchFirstPacketMs = 0L
    }

    /**
     * 重置上行链路打点
     */
    fun resetUplink() {
        // Uplink marks already overwrite on every call. Clearing them stops stale values from
        // feeding the next round's end-to-end downlink figures when no new start is marked.
        uplinkTStartMs = 0L
        uplinkTAppReceivedAllMs = 0L
        uplinkTUploadDoneMs = 0L
    }
}
