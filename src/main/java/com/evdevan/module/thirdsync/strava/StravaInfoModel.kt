/*
 * Carries the sync state that StravaViewModel.info() delivers through LiveData.
 */
package com.evdevan.module.thirdsync.strava

data class StravaInfoModel(
    val syncConf: String,
    val lastSyncTime: Long,
    val connect: Boolean,
    val show: Boolean
)
