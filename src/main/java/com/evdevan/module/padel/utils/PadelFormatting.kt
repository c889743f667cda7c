/*
 * Converts nullable second counts and action indexes into display strings, clamping null and
 * negative inputs instead of rejecting them.
 */
package com.evdevan.module.padel.utils

import java.util.Locale
import java.util.concurrent.TimeUnit

object PadelFormatting {

    fun formatSecondsToMmSs(totalSeconds: Int?): String {
        // Minutes are not capped at 59: 3725 seconds gives 62 minutes and 5 seconds, shown as
        // 62:05.
        val s = (totalSeconds ?: 0).coerceAtLeast(0).toLong()
        val m = TimeUnit.SECONDS.toMinutes(s)
        val sec = s - TimeUnit.MINUTES.toSeconds(m)
        return String.format(Locale.getDefault(), "%02d:%02d", m, sec)
    }

    /**
     * 秒数向下取整为分钟：例如 2310 秒（38.5 分钟）→ 38；空或负数按 0 处理。
     */
    fun floorMinutes(seconds: Int?): Int {
        val s = (seconds ?: 0).coerceAtLeast(0)
        return if (s <= 0) 0 else s / 60
    }

    /**
     * 课程动作标题统一格式：`递增编号` + `.` + `动作名称`，编号至少两位；名称为空时显示 `—`。
     *
     * 例：`01.100 Burner`、`10.200 Step laterals`。
     */
    fun formatActionNameWithIndex(indexOneBased: Int, raw: String?): String {
        val name = raw?.trim().orEmpty().ifBlank { "—" }
        // An index of 0 or below becomes 1, so 0 gives "01.". Locale.US keeps the digits ASCII
        // whatever the device locale.
        val idx = indexOneBased.coerceAtLeast(1)
        return String.format(Locale.US, "%02d.%s", idx, name)
    }
}
