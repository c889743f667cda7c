/*
 * Holds the Intent extra key strings shared by the medal overlay and medal detail screens, so that
 * senders and receivers use matching keys.
 */
package com.evdevan.xunoversea.mibrofit.base.info

/** Shared Intent extras for medal overlay / detail flows. */
object MedalIntentExtras {
    const val OVERLAY_HASH_PATH = "medal_overlay_hash_path"
    const val DETAIL_BADGE_ID = "badgeId"
    const val NEW_BADGE_LIST_JSON = "medal_new_badge_list_json"
    const val GROUP_PRELOAD_JSON = "medal_group_preload_json"
    const val NEW_BADGE_GROUP_ID = "medal_new_badge_group_id"
    const val FROM_PAGE = "fromPage"
}
