package com.evdevan.videoplayer.videocompose.export

import java.io.File

/**
 * Describes the output video file.
 */
data class OutputTarget(
    val file: File,
    val allowOverwrite: Boolean = false,
)
