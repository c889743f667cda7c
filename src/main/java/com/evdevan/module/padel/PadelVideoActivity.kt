package com.evdevan.module.padel

import androidx.core.content.ContextCompat
import androidx.media3.common.C
import androidx.media3.common.Player
import com.evdevan.videoplayer.play.view.VideoPlayerView

/**
 * Sets up the player view for course playback; the network disk cache is only used
 * when not playing a local file.
 */
internal fun VideoPlayerView.configureForCoursePlayback(useLocalFile: Boolean) {
    // Local files skip the network disk cache; remote streams use it.
    setNetworkDiskCacheEnabled(!useLocalFile)
    setUseArtwork(false)
    setShowPlayButtonIfPlaybackIsSuppressed(false)
    setLoadingIndicatorColor(ContextCompat.getColor(context, R.color.padel_video_loading_indicator))
}

/** Returns the duration in ms, or 0 when it is unknown or not positive. */
internal fun Player.padelDurationMsOrZero(): Long {
    val duration = duration
    // C.TIME_UNSET and non-positive durations both become 0, so callers can test for > 0 alone.
    return if (duration == C.TIME_UNSET || duration <= 0L) 0L else duration
}
