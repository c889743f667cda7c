/*
 * Holds access and refresh tokens, their expiry values, and the nested Athlete profile.
 */
package com.evdevan.module.thirdsync.strava

data class TokenModel(
    val access_token: String,
    val athlete: Athlete,
    val expires_at: Int,
    val expires_in: Int,
    val refresh_token: String,
    val token_type: String
)
