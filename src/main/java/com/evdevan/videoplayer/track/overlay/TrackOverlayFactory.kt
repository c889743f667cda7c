/*
 * Single entry point: hands the track data, style, viewport and frame size to
 * TrackFrameProviderImpl and returns it as a FrameProvider.
 */
package com.evdevan.videoplayer.track.overlay

import com.evdevan.videoplayer.api.FrameProvider
import com.evdevan.videoplayer.track.data.TrackSeries

/**
 * 对外统一入口。
 */
object TrackOverlayFactory {

    /**
     * Each call that omits a renderer builds a new DefaultTrackRenderer.
     */
    fun createFrameProvider(
        series: TrackSeries,
        style: TrackStyle,
        viewport: TrackViewport,
        width: Int,
        height: Int,
        renderer: TrackRenderer = DefaultTrackRenderer()
    ): FrameProvider = TrackFrameProviderImpl(series, style, viewport, width, height, renderer)
}
