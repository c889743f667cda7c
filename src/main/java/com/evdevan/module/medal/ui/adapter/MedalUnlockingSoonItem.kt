/*
 * Holds one badge entry's display data: name, earned state and count, an optional progress strip
 * with label and percent, and an icon URL.
 */
package com.evdevan.module.medal.ui.adapter

data class MedalUnlockingSoonItem(
    val badgeId: Int?,
    val name: String,
    val isGot: Int? = null,
    val gotCount: Int? = null,
    val crucialDesc: String? = null,
    val showProgressStrip: Boolean = false,
    val progressLabel: String = "",
    val progressPercent: Int = 0,
    val iconUrl: String? = null,
)
