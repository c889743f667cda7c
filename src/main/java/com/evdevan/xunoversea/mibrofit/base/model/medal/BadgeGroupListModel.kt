/*
 * Describes a badge group parsed with Gson, holding its badges as a nullable list of
 * BadgeGroupListBadgeModel.
 */
package com.evdevan.xunoversea.mibrofit.base.model.medal

import com.google.gson.annotations.SerializedName

/**
 * Gson fills isSeries from the JSON key isSeries, or from isSerial when that key is used.
 */
data class BadgeGroupListModel(
    val groupId: Int? = null,
    val groupName: String? = null,
    val groupDesc: String? = null,
    @SerializedName(alternate = ["isSerial"], value = "isSeries")
    val isSeries: Int? = null,
    val badgeList: List<BadgeGroupListBadgeModel>? = null,
)
