/*
 * Draws overlay specs onto each video frame's canvas, working out the frame's video time from how
 * many times it has drawn. Each draw increments a shared counter, then maps that count to
 * milliseconds through a sync point (draw count plus time in microseconds) held in atomics that
 * other code can update. The frame size must be set before drawing. Until then, or when there are
 * no specs, nothing is drawn and the counter is not advanced.
 */
package com.evdevan.videoplayer.videocompose.filter

import android.graphics.Canvas
import com.daasuu.mp4compose.filter.GlOverlayFilter
import com.evdevan.videoplayer.videocompose.export.OverlayRenderer
import com.evdevan.videoplayer.videocompose.overlay.OverlaySpec
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong

/**
 * 桥接类，继承 mp4compose 的 [GlOverlayFilter]，按绘制次数估算当前视频时间并绘制覆盖元素。
 *
 * **时间戳估算策略：**
 * 1. 同步前：按初始估算帧率推算总绘制次数，按比例映射到 [0, durationMs]；
 * 2. 同步后：按 lastSyncDrawCount 与 lastSyncTimeUs 的比例推算总绘制次数并映射时间。
 */
class GlOverlayFilterBridge(
    private val overlaySpecs: List<OverlaySpec>,
    private val drawCountHolder: AtomicInteger,
    private val lastSyncDrawCount: AtomicInteger,
    private val lastSyncTimeUs: AtomicLong,
    private val durationMs: Long = 0L
) : GlOverlayFilter() {

    private var frameWidth = 0
    private var frameHeight = 0

    override fun setFrameSize(width: Int, height: Int) {
        super.setFrameSize(width, height)
        frameWidth = width
        frameHeight = height
    }

    override fun drawCanvas(canvas: Canvas) {
        if (frameWidth <= 0 || frameHeight <= 0) return
        if (overlaySpecs.isEmpty()) return

        // The counter advances only for frames that pass the checks above, so frames skipped
        // earlier do not shift the time mapping.
        val count = drawCountHolder.incrementAndGet()
        val currentTimeMs = computeTimeMs(count)

        OverlayRenderer.drawOverlays(
            canvas, frameWidth, frameHeight, currentTimeMs, overlaySpecs
        )
    }

    /**
     * 从 drawCount 计算对应的原始视频时间（毫秒）。
     *
     * 三种时机策略：
     * 1. drawCount ≤ last sync count：正常区间，按比例映射 [0, lastSync]；
     * 2. drawCount > last sync count：正向外推到 [lastSync, durationMs]；
     * 3. drawCount ≥ estimated total：返回 durationMs；未同步时按 drawCount/estimated 比例映射。
     */
    private fun computeTimeMs(drawCount: Int): Long {
        if (durationMs <= 0) return 0
        val syncCount = lastSyncDrawCount.get()
        // Integer division turns microseconds into milliseconds, so a sync time under 1000 µs
        // becomes 0 and is treated as unsynced.
        val lastTimeMs = lastSyncTimeUs.get() / 1000

        val estimatedTotal: Int
        if (syncCount > 0 && lastTimeMs > 0) {
            // For example, 300 draws synced at 5000 ms of a 10000 ms video gives 600 total draws;
            // the floor keeps the total above syncCount.
            estimatedTotal = (syncCount.toLong() * durationMs / lastTimeMs).toInt().coerceAtLeast(syncCount + 1)
        } else {
            // Before any sync, the fixed rate is assumed, so 10000 ms yields 1200 draws.
            estimatedTotal = (durationMs * INITIAL_FPS_ESTIMATE / 1000)
                .toInt().coerceAtLeast(1)
        }

        if (drawCount >= estimatedTotal) {
            return durationMs
        }

        return when {
            syncCount > 0 && lastTimeMs > 0 && drawCount <= syncCount ->
                (drawCount.toLong() * lastTimeMs / syncCount).coerceIn(0, durationMs)
            syncCount > 0 && lastTimeMs > 0 -> {
                // With 600 total draws and a sync of 300 draws at 5000 ms, draw 450 maps to 5000 +
                // 150 * 5000 / 300 = 7500 ms.
                val outputAfter = (estimatedTotal - syncCount).toLong().coerceAtLeast(1L)
                val remaining = (durationMs - lastTimeMs).coerceAtLeast(0L)
                (lastTimeMs + (drawCount - syncCount).toLong() * remaining / outputAfter)
                    .coerceIn(0, durationMs)
            }
            else ->
                (drawCount.toLong() * durationMs / estimatedTotal).coerceIn(0, durationMs)
        }
    }

    private companion object {
        /** 初始估算帧率（用于第一次同步前的映射，后续自动校正） */
        @Deprecated("Estimated fps for initial sync; dynamically corrected by encoding latency compensation.")
        const val INITIAL_FPS_ESTIMATE = 120
    }
}
