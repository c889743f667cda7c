package com.evdevan.module.medal.ui

/**
 * Display fields for one badge group.
 */
internal data class GroupBadgePanel(
    val name: String,
    val condition: String,
    val progressPercent: Int,
)
