/*
 * Chooses the playback Uri for a course: the downloaded mp4 file when the completion store marks
 * it complete for that mp4 URL and the file is non-empty, and otherwise the online videoUrl.
 */
package com.evdevan.module.padel.download

import android.content.Context
import android.net.Uri
import com.evdevan.module.padel.PadelCoursePlaybackInfo

object PadelCoursePlaybackUriResolver {

    /**
     * 解析播放地址：mp4 已完整下载到本地时返回本地文件 Uri（second=true），否则回退到在线 videoUrl（second=false）。
     */
    fun resolve(context: Context, courseId: Int, playback: PadelCoursePlaybackInfo): Pair<Uri, Boolean> {
        val videoUrl = playback.videoUrl.trim()
        val mp4Url = playback.mp4Url?.trim().orEmpty()
        // A blank mp4Url skips the local check entirely.
        if (mp4Url.isNotEmpty()) {
            val file = PadelCourseDownloadPaths.resolveSavedFile(context, courseId, mp4Url)
            if (PadelCourseDownloadCompletionStore.isCompleteForUrl(context, courseId, mp4Url) && file.isFile
                && file.exists() && file.length() > 0L
            ) {
                return Uri.fromFile(file) to true
            }
        }
        return Uri.parse(videoUrl) to false
    }
}
