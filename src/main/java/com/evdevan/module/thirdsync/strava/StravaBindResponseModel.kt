/*
 * Wraps the single boolean data field of a Strava bind reply.
 */
package com.evdevan.module.thirdsync.strava

data class StravaBindResponseModel(
    val data: Boolean
)
