/*
 * Maps a course and its download URL to a file under filesDir/padel_courses/<courseId>/, naming
 * the file from the URL with URLUtil.guessFileName. Characters that break paths become
 * underscores, and unusable names fall back to course_<courseId>.bin. existingFileLengthOrNegative
 * uses the same mapping to report the size of a file that is already saved.
 */
package com.evdevan.module.padel.download

import android.content.Context
import android.webkit.URLUtil
import java.io.File

/**
 * 课程下载落盘路径（内部存储 filesDir/padel_courses/&lt;courseId&gt;/）。
 *
 * 文件名：**按 [downloadUrl] 推导**（[URLUtil.guessFileName]），不依赖固定名称。
 * 若同一课程换链后文件名变化，旧文件可能仍存在，此处不自动删旧文件。
 */
object PadelCourseDownloadPaths {

    private const val REL_ROOT = "padel_courses"

    fun courseDirectory(context: Context, courseId: Int): File =
        File(context.filesDir, "$REL_ROOT/$courseId")

    /** 目录路径以分隔符结尾 */
    fun courseDirectoryTrailingSlash(context: Context, courseId: Int): String =
        courseDirectory(context, courseId).absolutePath.let { p ->
            if (p.endsWith(File.separatorChar)) p else p + File.separator
        }

    /** 当前下载链对应的落盘文件（与 [URLUtil.guessFileName] 一致，并做路径字符清洗） */
    fun resolveSavedFile(context: Context, courseId: Int, downloadUrl: String): File {
        val name = fileNameForUrl(downloadUrl, courseId)
        return File(courseDirectory(context, courseId), name)
    }

    internal fun fileNameForUrl(downloadUrl: String, courseId: Int): String {
        val raw = URLUtil.guessFileName(downloadUrl.trim(), null, null).trim()
        // An empty name, "." or ".." would point at the directory itself or its parent, so the
        // fallback name is used instead.
        if (raw.isEmpty() || raw == "." || raw == "..") {
            return "course_$courseId.bin"
        }
        val safe = sanitizeFileSegment(raw)
        return if (safe.isBlank()) "course_$courseId.bin" else safe
    }

    /**
     * Each run of slashes, backslashes, colons, wildcards, quotes, angle brackets or pipes becomes
     * a single underscore, so a:b//c becomes a_b_c.
     */
    private fun sanitizeFileSegment(name: String): String =
        name.replace(Regex("""[/\\:*?"<>|]+"""), "_")

    /**
     * 本地已存在该课程对「当前 downloadUrl」对应文件时的长度；否则 -1。
     */
    fun existingFileLengthOrNegative(
        context: Context,
        courseId: Int,
        downloadUrl: String
    ): Long {
        val u = downloadUrl.trim()
        if (u.isEmpty()) return -1L
        val f = resolveSavedFile(context, courseId, u)
        return if (f.exists() && f.isFile) f.length() else -1L
    }

}
