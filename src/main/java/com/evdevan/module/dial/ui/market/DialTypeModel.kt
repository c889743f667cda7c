/*
 * Gson-mapped dial category record holding an id, a display name and an icon string.
 */
package com.evdevan.module.dial.ui.market

import com.google.gson.annotations.SerializedName

data class DialTypeModel(
    @SerializedName("id")
    val id: Int,
    @SerializedName("name")
    val name: String,
    @SerializedName("icon")
    val icon: String
)
