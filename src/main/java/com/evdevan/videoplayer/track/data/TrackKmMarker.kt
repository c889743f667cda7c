/*
 * Holds a labelled position at a millisecond timestamp, compared by value.
 */
package com.evdevan.videoplayer.track.data

data class TrackKmMarker(
    val timestampMs: Long,
    val x: Float,
    val y: Float,
    val label: String
)
