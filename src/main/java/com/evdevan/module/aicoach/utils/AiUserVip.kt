package com.evdevan.module.aicoach.utils

/**
 * 用户权益 user_vip 取值。
 */
object AiUserVip {
    const val FREE = 0

    const val PLUS = 1

    /**
     * DailyIntPreference.getUserVip returns this value when nothing is stored or the data has
     * expired.
     */
    const val TRIAL = 2
}
