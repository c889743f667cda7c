package com.evdevan.videoplayer.track.overlay

import android.graphics.Bitmap
import com.evdevan.videoplayer.track.data.TrackKmMarker

/**
 * 轨迹样式配置。
 */
data class TrackStyle(
    val lineColor: Int,
    val lineWidthPx: Float = 4f,
    val alpha: Float = 1f,
    val drawStartEndMarkers: Boolean = true,
    val startMarkerProvider: (() -> Bitmap)? = null,
    val endMarkerProvider: (() -> Bitmap)? = null,
    val trailHeadMarkerProvider: (() -> Bitmap)? = null,
    val kmMarkers: List<TrackKmMarker> = emptyList(),
    val kmMarkerBackground: Bitmap? = null
)
