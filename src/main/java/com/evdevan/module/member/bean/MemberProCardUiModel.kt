/*
 * Display text and an icon flag for a pro membership card; every field is optional.
 */
package com.evdevan.module.member.bean

data class MemberProCardUiModel(
    val subtitle: String? = null,
    val quotaInfo: String? = null,
    val planLabel: String? = null,
    val renewalInfo: String? = null,
    val resetInfo: String? = null,
    val expireInfo: String? = null,
    val showExpireUnlimitedIcon: Boolean = false
)
