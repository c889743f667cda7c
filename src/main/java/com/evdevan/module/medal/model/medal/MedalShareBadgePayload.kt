/*
 * Holds the title, subtitle and optional icon and QR links of a shared badge, and round-trips them
 * through a JSON string. The factories build it from a badge info or group badge model and leave
 * qrUrl null. toJsonString omits blank links and fromJsonString reads them back as null, so blank
 * and absent links stay equivalent.
 */
package com.evdevan.module.medal.model.medal

import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeGroupListBadgeModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.BadgeInfoModel
import com.evdevan.xunoversea.mibrofit.base.model.medal.resolvedIconUrl
import org.json.JSONObject

/**
 * 勋章分享数据，可与 JSON 字符串互相转换。
 */
data class MedalShareBadgePayload(
    val title: String,
    val subtitle: String,
    val iconUrl: String? = null,
    val qrUrl: String? = null
) {
    /**
     * qrUrl is ignored, so a payload with only a QR link still counts as empty.
     */
    fun isEmpty(): Boolean = title.isBlank() && subtitle.isBlank() && iconUrl.isNullOrBlank()

    fun toJsonString(): String {
        return JSONObject().apply {
            put(KEY_TITLE, title)
            put(KEY_SUBTITLE, subtitle)
            if (!iconUrl.isNullOrBlank()) {
                put(KEY_ICON_URL, iconUrl)
            }
            if (!qrUrl.isNullOrBlank()) {
                put(KEY_QR_URL, qrUrl)
            }
        }.toString()
    }

    companion object {
        private const val KEY_TITLE = "title"
        private const val KEY_SUBTITLE = "subtitle"
        private const val KEY_ICON_URL = "iconUrl"
        private const val KEY_QR_URL = "qrUrl"

        fun fromJsonString(json: String): MedalShareBadgePayload? {
            // Malformed JSON makes the JSONObject constructor throw, and runCatching turns that
            // into a null result instead of an exception.
            return runCatching {
                val o = JSONObject(json)
                MedalShareBadgePayload(
                    title = o.optString(KEY_TITLE, ""),
                    subtitle = o.optString(KEY_SUBTITLE, ""),
                    iconUrl = o.optString(KEY_ICON_URL, "").takeIf { it.isNotBlank() },
                    qrUrl = o.optString(KEY_QR_URL, "").takeIf { it.isNotBlank() }
                )
            }.getOrNull()
        }

        /**
         * A null name or description becomes an empty string.
         */
        fun fromBadgeInfo(data: BadgeInfoModel): MedalShareBadgePayload {
            return MedalShareBadgePayload(
                title = data.badgeName.orEmpty(),
                subtitle = data.badgeDesc.orEmpty(),
                iconUrl = data.resolvedIconUrl()
            )
        }

        /** 副标题优先用 crucialDesc，为空时用 badgeDesc */
        fun fromGroupBadge(dto: BadgeGroupListBadgeModel): MedalShareBadgePayload {
            // A blank crucialDesc counts as missing, e.g. "  " falls back to badgeDesc, and a null
            // badgeDesc gives an empty subtitle.
            val sub = dto.crucialDesc?.takeIf { it.isNotBlank() } ?: dto.badgeDesc.orEmpty()
            return MedalShareBadgePayload(
                title = dto.badgeName.orEmpty(),
                subtitle = sub,
                iconUrl = dto.resolvedIconUrl()
            )
        }
    }
}
