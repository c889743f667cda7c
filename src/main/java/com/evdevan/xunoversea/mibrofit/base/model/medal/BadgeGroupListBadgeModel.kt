/*
 * Holds one badge read from JSON: its name, description, icon links, earned state and progress.
 * Progress values are kept as strings, and every field defaults to null when its key is missing.
 */
package com.evdevan.xunoversea.mibrofit.base.model.medal

data class BadgeGroupListBadgeModel(
    val badgeId: Int? = null,
    val badgeName: String? = null,
    val iconUrl: String? = null,
    val iconUrlL: String? = null,
    val iconUrlM: String? = null,
    val isGot: Int? = null,
    val progressCurrent: String? = null,
    val progressTarget: String? = null,
    val progressUnit: String? = null,
    val crucialDesc: String? = null,
    val gotCount: Int? = null,
    val badgeDesc: String? = null,
    val rarity: Int? = null,
)
