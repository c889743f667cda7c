package com.evdevan.videoplayer.videocompose.export

/**
 * The main entry point for video composition.
 */
interface VideoComposer {
    /**
     * Composes the output video described by [request].
     *
     * @param request the composition parameters
     * @param listener progress callback
     * @return [ComposeResult.Success] or [ComposeResult.Failure]
     */
    suspend fun compose(
        request: ComposeRequest,
        listener: ComposeListener? = null,
    ): ComposeResult
}
