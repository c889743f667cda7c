/*
 * Holds an x, y position at a millisecond timestamp, compared by value.
 */
package com.evdevan.videoplayer.track.data

data class TrackPoint(
    val timestampMs: Long,
    val x: Float,
    val y: Float
)
