/*
 * Share background entry as parsed by Gson; every field is nullable and stays null when the JSON
 * omits it.
 */
package com.evdevan.module.sport.common.bean

import com.google.gson.annotations.SerializedName

data class ShareBackgroundBean(
    @SerializedName("name")
    val name: String? = null,
    @SerializedName("originalUrl")
    val originalUrl: String? = null,
    @SerializedName("thumbnailUrl")
    val thumbnailUrl: String? = null
)
