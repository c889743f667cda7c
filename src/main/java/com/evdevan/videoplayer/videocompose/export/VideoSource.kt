/*
 * Identifies an input video either by file path or by content Uri.
 */
package com.evdevan.videoplayer.videocompose.export

import android.net.Uri

/**
 * 视频源描述
 */
sealed class VideoSource {
    data class FilePath(val path: String) : VideoSource()
    data class ContentUri(val uri: Uri) : VideoSource()
}
