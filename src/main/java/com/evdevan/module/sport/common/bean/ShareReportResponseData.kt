/*
 * Payload of the share report reply; newBadges stays null when the field is absent.
 */
package com.evdevan.module.sport.common.bean

import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeCardModel

data class ShareReportResponseData(
    val newBadges: List<BadgeCardModel>? = null
)
