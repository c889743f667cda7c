/*
 * Carries one badge's data for Gson to fill; each field is nullable with a null default, so absent
 * JSON keys stay null.
 */
package com.evdevan.xunoversea.mibrofit.base.model.medal

import com.google.gson.annotations.SerializedName

/**
 * crucialDesc also accepts the snake_case key crucial_desc; progress values stay strings,
 * unparsed.
 */
data class BadgeInfoModel(
    val badgeId: Int? = null,
    val badgeName: String? = null,
    val iconUrl: String? = null,
    val iconUrlL: String? = null,
    val iconUrlM: String? = null,
    val isGot: Int? = null,
    val progressCurrent: String? = null,
    val progressTarget: String? = null,
    val progressUnit: String? = null,
    val badgeDesc: String? = null,
    @SerializedName(value = "crucialDesc", alternate = ["crucial_desc"])
    val crucialDesc: String? = null,
    val gotCount: Int? = null,
    val gotTime: String? = null,
    val rarity: Int? = null,
    val trainData: BadgeInfoTrainModel? = null,
)
