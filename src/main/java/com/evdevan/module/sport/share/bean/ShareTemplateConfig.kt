/*
 * Maps a share source to its template list. Source 0 gets the health ring templates, and every
 * other value gets the sport templates.
 */
package com.evdevan.module.sport.share.bean

object ShareTemplateConfig {

    @JvmStatic
    fun getTemplateList(shareSource: Int): List<ShareBgModeItem> {
        return when (shareSource) {
            0 -> ShareBgModeItem.HEALTH_RING_LIST
            // 来源 1、2 及其他来源均使用运动模版
            1 -> ShareBgModeItem.SPORT_LIST
            2 -> ShareBgModeItem.SPORT_LIST
            else -> ShareBgModeItem.SPORT_LIST
        }
    }
}
