/*
 * Formats second or millisecond epoch timestamps as yyyy/M/d dates in the default locale, and
 * returns an empty string for null or non-positive input.
 */
package com.evdevan.module.member.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/** 会员模块内订阅日期展示格式：yyyy/M/d */
object MemberPaymentDateFormat {

    fun formatTrialEndTime(trialEndTimeSeconds: Long?): String {
        val seconds = toSecondsTimestamp(trialEndTimeSeconds) ?: return ""
        return SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(Date(seconds * 1000))
    }

    fun formatCenterDate(timestampSeconds: Long?): String {
        val seconds = toSecondsTimestamp(timestampSeconds) ?: return ""
        return SimpleDateFormat("yyyy/M/d", Locale.getDefault()).format(Date(seconds * 1000))
    }

    private fun toSecondsTimestamp(raw: Long?): Long? = when {
        raw == null || raw <= 0L -> null
        // Values above 1e12 are taken as milliseconds, so 1_700_000_000_000 becomes 1_700_000_000
        // seconds.
        raw > 1_000_000_000_000L -> raw / 1000L
        else -> raw
    }
}
