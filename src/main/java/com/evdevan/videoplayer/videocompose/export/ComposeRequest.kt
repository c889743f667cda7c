/*
 * Bundles the input, output, video and audio settings and overlays for one composition.
 */
package com.evdevan.videoplayer.videocompose.export

import com.evdevan.videoplayer.videocompose.overlay.OverlaySpec

/**
 * A complete request describing how to compose the output video.
 */
data class ComposeRequest(
    val inputVideo: VideoSource,
    val output: OutputTarget,
    val videoConfig: VideoConfig = VideoConfig(),
    val audioConfig: AudioConfig? = null,
    val overlays: List<OverlaySpec> = emptyList(),
) {
    init {
        // require throws IllegalArgumentException rather than a ComposeException, so a blank
        // output path fails as soon as the request is built.
        require(output.file.path.isNotBlank()) {
            "ComposeRequest.output.file path must not be blank"
        }
    }
}
