/*
 * Models an overlay as one of two sealed cases, so a `when` over OverlaySpec can cover every kind;
 * both carry a position and an optional TimeRange.
 */
package com.evdevan.videoplayer.videocompose.overlay

import com.evdevan.videoplayer.api.FrameProvider

/**
 * Video compose overlay spec.
 */
sealed class OverlaySpec {
    data class BitmapOverlay(
        val provider: FrameProvider,
        val position: OverlayPosition,
        val sizeMode: SizeMode = SizeMode.Original,
        val alpha: Float = 1.0f,
        val timeRange: TimeRange? = null
    ) : OverlaySpec()

    /**
     * Text comes from a function of a Long, so it can change from call to call.
     */
    data class TextOverlay(
        val textProvider: (Long) -> String,
        val position: OverlayPosition,
        val textSizePx: Float,
        val textColor: Int,
        val timeRange: TimeRange? = null
    ) : OverlaySpec()
}
