package com.evdevan.module.settingwatch.net

import com.google.gson.annotations.SerializedName

/**
 * 紧急联系人条目
 *
 * @property sort 排序索引
 * @property name 联系人姓名
 * @property phone 联系人手机号
 */
data class EmergencyContactItem(
    @SerializedName("sort")
    val sort: Int = 0,
    @SerializedName("name")
    val name: String = "",
    @SerializedName("phone")
    val phone: String = ""
)
