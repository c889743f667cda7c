package com.evdevan.xunoversea.mibrofit.base.model.medal

/**
 * Every field is nullable with a null default, so a card can be built with only some fields set.
 */
data class BadgeCardModel(
    val badgeId: Int? = null,
    val badgeName: String? = null,
    val iconUrl: String? = null,
    val isGot: Int? = null,
    val badgeDesc: String? = null,
    val crucialDesc: String? = null,
    val badgeCode: String? = null,
    val rarity: Int? = null,
    // where the card was reported from (1 = report flow) and its display state (1 = locked)
    val source: Int? = null,
    val status: Int? = null
)
