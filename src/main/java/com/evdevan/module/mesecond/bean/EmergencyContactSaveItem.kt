/*
 * Gson model of one contact to save, holding name and phone but no sort field.
 */
package com.evdevan.module.mesecond.bean

import com.google.gson.annotations.SerializedName

data class EmergencyContactSaveItem(
    @SerializedName("name")
    val name: String = "",
    @SerializedName("phone")
    val phone: String = ""
)
