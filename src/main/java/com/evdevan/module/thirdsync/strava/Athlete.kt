/*
 * Holds a user profile record that TokenModel nests in its athlete field; several fields are typed
 * Any, so code reading them must check their runtime type first.
 */
package com.evdevan.module.thirdsync.strava

data class Athlete(
    val badge_type_id: Int,
    val bio: Any,
    val city: Any,
    val country: String,
    val created_at: String,
    val firstname: String,
    val follower: Any,
    val friend: Any,
    val id: Int,
    val lastname: String,
    val premium: Boolean,
    val profile: String,
    val profile_medium: String,
    val resource_state: Int,
    val sex: String,
    val state: String,
    val summit: Boolean,
    val updated_at: String,
    val username: Any,
    val weight: Any
)
