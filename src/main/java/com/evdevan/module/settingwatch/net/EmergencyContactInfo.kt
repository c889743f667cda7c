package com.evdevan.module.settingwatch.net

import com.google.gson.annotations.SerializedName

/**
 * 紧急联系人综合信息
 *
 * @property contactsInit 联系人初始化标识
 * @property contacts 紧急联系人列表
 */
data class EmergencyContactInfo(
    @SerializedName("contactsInit")
    val contactsInit: Int = 0,
    @SerializedName("contacts")
    val contacts: List<EmergencyContactItem>? = emptyList()
)
