package com.evdevan.xunoversea.mibrofit.base.info

/** Shared Intent extras for padel pages. */
object PadelIntentExtras {
    /** Padel course id extra key. */
    const val COURSE_ID = "padel_course_id"
}
