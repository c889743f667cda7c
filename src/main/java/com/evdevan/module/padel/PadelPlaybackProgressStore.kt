/*
 * Persists one playback position per course id in a private preferences file, clamping negatives
 * to 0 on both write and read, so a course with nothing saved reads as 0.
 */
package com.evdevan.module.padel

import android.content.Context
import androidx.core.content.edit

/** 按课程 id 读写播放进度（毫秒），存于 SharedPreferences。 */
object PadelPlaybackProgressStore {

    private const val PREFS = "padel_course_playback_progress_v1"

    private fun prefs(ctx: Context) = ctx.getSharedPreferences(PREFS, Context.MODE_PRIVATE)

    fun readPlaybackPositionMs(context: Context, courseId: Int): Long {
        return prefs(context).getLong(key(courseId), 0L).coerceAtLeast(0L)
    }

    fun savePlaybackPositionMs(context: Context, courseId: Int, positionMs: Long) {
        prefs(context).edit {
            putLong(key(courseId), positionMs.coerceAtLeast(0L))
        }
    }

    /**
     * Course id 0 gets its own key, "pos_0", like any other id.
     */
    private fun key(courseId: Int) = "pos_$courseId"
}
