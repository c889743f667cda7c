/*
 * An inclusive millisecond interval, checked when it is built.
 */
package com.evdevan.videoplayer.videocompose.overlay

data class TimeRange(val startMs: Long, val endMs: Long) {
    init {
        // Throws on a negative start or a reversed range, but allows zero length, such as
        // 500..500.
        require(startMs >= 0L && endMs >= startMs) {
            "Invalid TimeRange: startMs=$startMs endMs=$endMs"
        }
    }

    /**
     * Both ends count, so contains(endMs) is true.
     */
    fun contains(timeMs: Long): Boolean = timeMs in startMs..endMs
}
