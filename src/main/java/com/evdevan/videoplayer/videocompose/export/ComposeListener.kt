package com.evdevan.videoplayer.videocompose.export

/**
 * Listener for composition progress events.
 */
interface ComposeListener {
    /**
     * Called with progress updates.
     *
     * @param progress current progress
     * @param stage current processing stage
     */
    fun onProgress(progress: Float, stage: Stage) {}

    /**
     * onProgress has an empty default body, so implementations need not override it.
     */
    enum class Stage {
        DECODE, OVERLAY, ENCODE, MUX, DONE
    }
}
