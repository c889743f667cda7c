/*
 * Reports a composition outcome: the output file and duration on success, or a message and
 * optional cause on failure.
 */
package com.evdevan.videoplayer.videocompose.export

import java.io.File

/**
 * The result of a composition task.
 */
sealed class ComposeResult {
    data class Success(
        val outputFile: File,
        val durationMs: Long,
    ) : ComposeResult()

    data class Failure(
        val message: String,
        val cause: Throwable? = null,
    ) : ComposeResult()
}
