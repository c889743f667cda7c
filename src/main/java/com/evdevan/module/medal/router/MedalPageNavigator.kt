/*
 * Launches the medal detail, group and share-image screens through TheRouter by route path,
 * passing arguments as named extras. The two open methods reject a null or non-positive ID and
 * return whether navigation was started. The share method returns silently when the payload is
 * empty.
 */
package com.evdevan.module.medal.router

import android.content.Context
import com.therouter.TheRouter
import com.evdevan.module.medal.model.medal.MedalShareBadgePayload

/**
 * Single entry point for launching Medal module router paths from other feature modules.
 */
object MedalPageNavigator {

    @JvmStatic
    @JvmOverloads
    fun openBadgeDetail(context: Context, badgeId: Int?, fromPage: Boolean = false): Boolean {
        // Null maps to 0, so null, 0 and negative IDs all return false without navigating.
        val id = badgeId ?: 0
        if (id <= 0) return false
        TheRouter.build("/medal/detail")
            .withInt("badgeId", id)
            .withBoolean("fromPage", fromPage)
            .navigation(context)
        return true
    }

    @JvmStatic
    @JvmOverloads
    fun openBadgeGroup(context: Context, groupId: Int?, preloadGroupJson: String? = null): Boolean {
        val id = groupId ?: 0
        if (id <= 0) return false
        TheRouter.build("/medal/group")
            .withInt("groupId", id)
            .apply {
                // A blank string counts as absent, so no preload extra is sent; otherwise the
                // trimmed JSON is passed, e.g. "  {...} " becomes "{...}".
                val json = preloadGroupJson?.takeIf { it.isNotBlank() }
                if (json != null) {
                    withString("medal_group_preload_json", json.trim())
                }
            }
            .navigation(context)
        return true
    }

    @JvmStatic
    fun openMedalShareCard(context: Context, payload: MedalShareBadgePayload) {
        if (payload.isEmpty()) return
        // Sends entry badge_card with the payload serialized by toJsonString, whereas the bridge
        // helpers start MedalShareImageActivity with entry image_file and a file path.
        TheRouter.build("/medal/share_image")
            .withString(
                "medal_share_entry",
                "badge_card",
            )
            .withString("medal_share_badge_payload_json", payload.toJsonString())
            .navigation(context)
    }
}
