/*
 * Date extensions for weekly views: finding the Monday of a date's week, turning a date into a
 * weekday label through StringDao, and formatting a date with a pattern in the default locale.
 */
package com.evdevan.module.sport.train.utils

import com.evdevan.xunoversea.mibrofit.base.R
import com.evdevan.xunoversea.mibrofit.base.dao.StringDao
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Date
import java.util.Locale

fun Date.firstDayInWeek(): Date {
    val calendar = Calendar.getInstance()
    calendar.time = this
    calendar.firstDayOfWeek = Calendar.MONDAY
    // The time of day is kept, not reset to midnight, and because the week starts on Monday a
    // Sunday maps to the Monday six days earlier.
    calendar.set(Calendar.DAY_OF_WEEK, calendar.firstDayOfWeek)
    return calendar.time
}

fun Date.formatToWeekdayString(): String {
    val calendar = Calendar.getInstance()
    calendar.time = this
    return when (calendar.get(Calendar.DAY_OF_WEEK)) {
        Calendar.MONDAY -> StringDao.getStringId(R.string.clock_zhouyi)
        Calendar.TUESDAY -> StringDao.getStringId(R.string.clock_zhouer)
        Calendar.WEDNESDAY -> StringDao.getStringId(R.string.clock_zhousan)
        Calendar.THURSDAY -> StringDao.getStringId(R.string.clock_zhousi)
        Calendar.FRIDAY -> StringDao.getStringId(R.string.clock_zhouwu)
        Calendar.SATURDAY -> StringDao.getStringId(R.string.clock_zhouliu)
        Calendar.SUNDAY -> StringDao.getStringId(R.string.clock_zhouri)
        else -> ""
    }
}

fun Date.formatToDate(pattern: String): String {
    val sdf = SimpleDateFormat(pattern, Locale.getDefault())
    return sdf.format(this)
}
