package com.evdevan.module.padel

import android.view.View
import android.widget.ImageView

/**
 * Controls over the course video. They hide themselves after [AUTO_HIDE_MS] without interaction
 * ("pure mode": video only); a tap on the video shield toggles them. The centre button shows play
 * or pause after the player's state.
 */
class PadelControlOverlayManager(
    private val videoView: View,
    private val stage: View,
    private val tapShield: View,
    private val passThrough: View,
    private val bottomBar: View,
    private val centerPlay: ImageView,
    private val autoHideViews: Array<View>,
) {
    companion object {
        private const val AUTO_HIDE_MS = 3_000L
    }

    private var pureMode = false
    private val hideRunnable = Runnable { setPureMode(true) }

    fun updatePlayPauseIcon(isPlaying: Boolean) {
        centerPlay.setImageResource(if (isPlaying) android.R.drawable.ic_media_pause else android.R.drawable.ic_media_play)
    }

    /** Pure mode hides the auto-hide controls and the bottom bar; leaving it shows them again. */
    fun setPureMode(pure: Boolean) {
        pureMode = pure
        val visibility = if (pure) View.GONE else View.VISIBLE
        for (view in autoHideViews) view.visibility = visibility
        bottomBar.visibility = if (pure) View.INVISIBLE else View.VISIBLE
        passThrough.visibility = visibility
    }

    fun cancelAutoHideTimer() {
        stage.removeCallbacks(hideRunnable)
    }

    fun rescheduleAutoHideTimer() {
        cancelAutoHideTimer()
        stage.postDelayed(hideRunnable, AUTO_HIDE_MS)
    }

    /** Any interaction with the controls restarts the countdown while they are shown. */
    fun bumpAutoHideTimer() {
        if (!pureMode) rescheduleAutoHideTimer()
    }

    fun onVideoShieldTap() {
        if (pureMode) {
            setPureMode(false)
            rescheduleAutoHideTimer()
        } else {
            cancelAutoHideTimer()
            setPureMode(true)
        }
    }

    /** After an interruption (focus loss) the controls stay up until the user acts. */
    fun revealAfterInterruption() {
        cancelAutoHideTimer()
        setPureMode(false)
        updatePlayPauseIcon(false)
    }

    fun destroy() {
        cancelAutoHideTimer()
        tapShield.setOnClickListener(null)
    }
}
