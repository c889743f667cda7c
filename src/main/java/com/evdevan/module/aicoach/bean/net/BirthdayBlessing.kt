/*
 * Maps a coach's birthday message from JSON; coachAvatar is mutable, so it can be set after
 * parsing.
 */
package com.evdevan.module.aicoach.bean.net

import com.google.gson.annotations.SerializedName

data class BirthdayBlessing(
    @SerializedName("coach")
    val coach: String,
    @SerializedName("content")
    val content: String,
    @SerializedName("coachAvatar")
    var coachAvatar: String?
)
