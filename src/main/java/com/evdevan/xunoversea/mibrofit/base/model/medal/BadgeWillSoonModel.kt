/*
 * Describes one badge with its progress values, unit and counts; every field is nullable and
 * defaults to null.
 */
package com.evdevan.xunoversea.mibrofit.base.model.medal

import com.google.gson.annotations.SerializedName

data class BadgeWillSoonModel(
    val badgeId: Int? = null,
    val badgeName: String? = null,
    val iconUrl: String? = null,
    val isGot: Int? = null,
    @SerializedName(value = "progress_current", alternate = ["progressCurrent"])
    val progressCurrent: Double? = null,
    @SerializedName(value = "progress_target", alternate = ["progressTarget"])
    val progressTarget: Double? = null,
    @SerializedName(value = "progress_unit", alternate = ["progressUnit"])
    val progressUnit: String? = null,
    val crucialDesc:String? = null,
    val gotCount:Int? = null,
    val rarity:Int? = null
)
