/*
 * Gson model of one emergency contact, holding an integer sort, a name and a phone, all with
 * defaults.
 */
package com.evdevan.module.mesecond.bean

import com.google.gson.annotations.SerializedName

data class EmergencyContactItem(
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("phone")
    val phone: String = ""
)
