/*
 * Holds a non-empty point list plus a time window; construction throws on an empty list.
 */
package com.evdevan.videoplayer.track.data

data class TrackSeries(
    val points: List<TrackPoint>,
    val startTimeMs: Long = 0L,
    val endTimeMs: Long = Long.MAX_VALUE
) {
    init {
        require(points.isNotEmpty()) { "TrackSeries.points must not be empty" }
    }

    /**
     * Span ignores list order: timestamps 500, 100, 300 give 400.
     */
    val durationMs: Long get() = (points.maxOfOrNull { it.timestampMs } ?: 0L) - (points.minOfOrNull { it.timestampMs } ?: 0L)
}
