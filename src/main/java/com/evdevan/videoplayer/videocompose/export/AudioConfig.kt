package com.evdevan.videoplayer.videocompose.export

/**
 * Represents the optional replacement/mixing of the main video's audio track.
 */
data class AudioConfig(
    val audioPath: String,
    val volume: Float = 0.8f,
    val mixOriginal: Boolean = true,
)
