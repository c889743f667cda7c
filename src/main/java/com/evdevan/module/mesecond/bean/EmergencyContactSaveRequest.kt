/*
 * Gson request body for saving contacts, where contactsInit defaults to 1, unlike the 0 default in
 * EmergencyContactInfo.
 */
package com.evdevan.module.mesecond.bean

import com.google.gson.annotations.SerializedName

data class EmergencyContactSaveRequest(
    @SerializedName("contactsInit")
    val contactsInit: Int = 1,
    @SerializedName("contacts")
    val contacts: List<EmergencyContactSaveItem> = emptyList()
)
