package com.evdevan.videoplayer.track.overlay

import android.graphics.Canvas
import com.evdevan.videoplayer.track.data.TrackSeries

/**
 * 负责把当前帧时间与轨迹绘制到 Canvas 上。
 */
interface TrackRenderer {

    /**
     * @param canvas        当前帧画布
     * @param series        轨迹数据
     * @param style         样式配置
     * @param viewport      安全区参数
     * @param currentTimeMs 当前帧时间（毫秒）
     */
    fun renderTrack(
        canvas: Canvas,
        series: TrackSeries,
        style: TrackStyle,
        viewport: TrackViewport,
        currentTimeMs: Long
    )
}
