/*
 * Computes timing for the animated map trace: how long each frame waits and how many track points
 * it advances, so the run fits within the maximum duration. calculatePlayConfig picks the step.
 * computeTotalDurationMs repeats the same arithmetic to get the resulting length, and
 * firstVisibleTimeMsPerVertex replays the steps to give each Template1 vertex its first-visible
 * time.
 */
package com.evdevan.module.sport.share.util

/**
 * 地图轨迹播放的总时长与分帧配置。
 */
object ShareMapTracePlayConfig {

    /** 单次轨迹动画总时长上限（毫秒） */
    const val DEFAULT_MAX_DURATION_MS: Long = 10_000L

    /** 单步最小间隔（毫秒） */
    const val DEFAULT_MIN_INTERVAL_MS: Long = 20L

    /**
     * @return [Pair] of (intervalMs, pointsPerFrame)
     */
    fun calculatePlayConfig(
        size: Int,
        maxDurationMs: Long,
        minIntervalMs: Long
    ): Pair<Long, Int> {
        if (size <= 0) return Pair(minIntervalMs, 1)
        // With the defaults, 10000 / 20 = 500 frames fit. 200 points get 50 ms each, one per
        // frame; 1200 points get 20 ms with ceil(1200/500) = 3 per frame.
        val maxFrames = (maxDurationMs / minIntervalMs)
        if (size.toLong() <= maxFrames) {
            val interval = (maxDurationMs / size).coerceAtLeast(minIntervalMs)
            return Pair(interval, 1)
        }
        val pointsPerFrame = ((size + maxFrames - 1) / maxFrames).toInt()
        return Pair(minIntervalMs, pointsPerFrame)
    }

    /** 与 [calculatePlayConfig] 一致的动画理论总时长（毫秒） */
    fun computeTotalDurationMs(
        pointCount: Int,
        maxDurationMs: Long,
        minIntervalMs: Long
    ): Long {
        if (pointCount <= 0) return maxDurationMs
        val maxFrames = (maxDurationMs / minIntervalMs)
        if (pointCount.toLong() <= maxFrames) {
            val intervalMs = (maxDurationMs / pointCount.toLong()).coerceAtLeast(minIntervalMs)
            return intervalMs * pointCount
        }
        val ppf = (pointCount + maxFrames - 1) / maxFrames
        // 1200 points take ceil(1200/3) = 400 steps × 20 ms = 8000 ms. 300 points take 33 ms × 300
        // = 9900 ms because of integer division.
        val totalSteps = (pointCount + ppf - 1) / ppf
        return minIntervalMs * totalSteps
    }

    /**
     * Template1：将第 uiIndex 个状态转为线段终点顶点下标。
     */
    fun endVertexIndexForTemplate1UiIndex(uiIndex: Int, totalSize: Int): Int {
        if (totalSize <= 1) return 0
        val n = totalSize - 1
        val t = when {
            totalSize <= 0 -> 0f
            uiIndex >= n || totalSize <= 0 -> 1f
            else -> uiIndex.toFloat() / n.coerceAtLeast(1).toFloat()
        }
        // This clamps uiIndex into 0..totalSize-1 through a 0..1 ratio; with totalSize 5, the
        // index 2 maps to 2 and 7 maps to 4.
        return (t * n).toInt().coerceIn(0, n)
    }

    /**
     * Template1：第 `i` 个顶点**最早**可见的时间毫秒（自 0 起）。
     */
    fun firstVisibleTimeMsPerVertex(
        size: Int,
        maxDurationMs: Long,
        minIntervalMs: Long
    ): LongArray {
        if (size <= 0) return LongArray(0)
        if (size == 1) return longArrayOf(0L)
        val out = LongArray(size) { Long.MAX_VALUE }
        out[0] = 0L
        val (intervalMs, ppf) = calculatePlayConfig(size, maxDurationMs, minIntervalMs)
        var t = 0L
        var start = 0
        var loveIdx = 0
        // Each pass is one step: t grows by the interval, ppf points are consumed, and vertices
        // after loveIdx up to the new end vertex get t. Four points with the defaults give 0,
        // 2500, 5000, 7500.
        while (true) {
            t += intervalMs
            val end = minOf(start + ppf - 1, size - 1)
            start = end + 1
            val vendUi = minOf(start, size)
            val vEnd = endVertexIndexForTemplate1UiIndex(vendUi, size)
            for (vi in (loveIdx + 1)..vEnd) {
                if (vi < size) {
                    out[vi] = minOf(out[vi], t)
                }
            }
            loveIdx = maxOf(loveIdx, vEnd)
            if (end >= size - 1) break
        }
        // Vertices never reached get the capped end time, and the last loop makes the times
        // non-decreasing.
        val totalMs = minOf(t, computeTotalDurationMs(size, maxDurationMs, minIntervalMs))
        for (i in 0 until size) {
            if (out[i] == Long.MAX_VALUE) {
                out[i] = totalMs
            }
        }
        for (i in 1 until size) {
            if (out[i] < out[i - 1]) {
                out[i] = out[i - 1]
            }
        }
        return out
    }
}
