/*
 * Holds a token response: access and refresh tokens, token type, two expiry numbers and an
 * Athlete.
 */
package com.evdevan.module.thirdsync.auth


import com.evdevan.module.thirdsync.strava.Athlete
data class TokenModel(
    val access_token: String,
    val athlete: Athlete,
    val expires_at: Int,
    val expires_in: Int,
    val refresh_token: String,
    val token_type: String
)
