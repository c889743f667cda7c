/*
 * Gson model pairing an integer contactsInit with a nullable list of EmergencyContactItem, so
 * callers must null-check contacts.
 */
package com.evdevan.module.mesecond.bean

import com.google.gson.annotations.SerializedName

data class EmergencyContactInfo(
    @SerializedName("contactsInit")
    val contactsInit: Int = 0,
    @SerializedName("contacts")
    val contacts: List<EmergencyContactItem>? = emptyList()
)
