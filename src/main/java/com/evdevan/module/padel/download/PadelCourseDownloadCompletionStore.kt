/*
 * Stores, per course id in private shared preferences, the trimmed video URL last marked as fully
 * downloaded. Callers mark a course after its download finishes, clear the entry to forget it, and
 * ask whether the stored string exactly equals a given URL.
 */
package com.evdevan.module.padel.download

import android.content.Context
import android.content.SharedPreferences

/**
 * 按课程 id 记录最近一次成功下载的 [videoUrl]。
 * 仅当字符串与当前的 [videoUrl] 完全一致时，才认为下载完成；换链或未下完则不算完成。
 */
object PadelCourseDownloadCompletionStore {

    private const val PREFS = "padel_course_download_v1"

    private fun prefs(ctx: Context): SharedPreferences =
        ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    private fun key(courseId: Int) = "ok_$courseId"

    fun markComplete(context: Context, courseId: Int, videoUrl: String) {
        val u = videoUrl.trim()
        // A blank URL writes nothing, so any earlier record for the course is kept.
        if (u.isEmpty()) return
        prefs(context).edit().putString(key(courseId), u).apply()
    }

    fun clear(context: Context, courseId: Int) {
        prefs(context).edit().remove(key(courseId)).apply()
    }

    /** 本地记录的 url 与当前的 [videoUrl] 完全相同（含 query 差异视为不同链） */
    fun isCompleteForUrl(context: Context, courseId: Int, videoUrl: String): Boolean {
        val u = videoUrl.trim()
        if (u.isEmpty()) return false
        return prefs(context).getString(key(courseId), null) == u
    }
}
