/*
 * Groups composition errors under one sealed exception type, so callers can catch ComposeException
 * or match a subclass by failure kind.
 */
package com.evdevan.videoplayer.videocompose.export

sealed class ComposeException(message: String, cause: Throwable? = null) : Exception(message, cause) {
    class MediaDecodeException(message: String, cause: Throwable? = null) : ComposeException(message, cause)
    class MediaEncodeException(message: String, cause: Throwable? = null) : ComposeException(message, cause)
    class OverlayRenderException(message: String, cause: Throwable? = null) : ComposeException(message, cause)
    /**
     * Unlike the other three, this one carries no cause.
     */
    class InvalidRequest(message: String) : ComposeException(message)
}
