/*
 * Fixed string codes, one per third-party sync service, for identifying a sync source.
 */
package com.evdevan.module.thirdsync.utils

object ThirdSyncCode {
    const val THIRD_SYNC_CODE_COMMON = "common"
    const val THIRD_SYNC_CODE_GOOGLE_FIT = "googleFit"
    const val THIRD_SYNC_CODE_STRAVA = "strava"
    const val THIRD_SYNC_CODE_RQ_RUN = "rq"
    const val THIRD_SYNC_CODE_RUNALYZE = "runalyze"
}
