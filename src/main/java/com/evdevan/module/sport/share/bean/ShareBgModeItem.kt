/*
 * Describes share templates. Each entry pairs a mode number with small and big preview images and
 * an overlay layout. The companion holds two fixed catalogs, one for the health ring and one for
 * sport details, and ShareTemplateConfig picks which catalog applies. In both lists each entry's
 * mode equals its position, so looking an entry up by index or by mode gives the same result.
 */
package com.evdevan.module.sport.share.bean

import com.evdevan.module.sport.share.R

/**
 * In the shown catalogs, bigResId is -1 only for sport modes 0 and 1. Those are also the only
 * entries that set noDefaultBackground to true.
 */
data class ShareBgModeItem(
    val mode: Int,
    val smallResId: Int,
    val bigResId: Int,
    val overlayLayoutResId: Int,
    val templateName: String = "",
    val noDefaultBackground: Boolean = false
) {
    companion object {
        @JvmField
        val DEFAULT_OVERLAY_LAYOUT_RES_ID = R.layout.sport_share_overlay_template_0

        /**
         * Holds three health ring templates, modes 0 to 2. Each has both small and big images, and
         * none sets templateName, so it stays empty.
         */
        @JvmField
        val HEALTH_RING_LIST = listOf(
            ShareBgModeItem(
                mode = 0,
                smallResId = R.mipmap.sport_share_health_ring_mode_0_small,
                bigResId = R.mipmap.sport_share_health_ring_mode_0_big,
                overlayLayoutResId = R.layout.sport_share_overlay_template_0
            ),
            ShareBgModeItem(
                mode = 1,
                smallResId = R.mipmap.sport_share_health_ring_mode_1_small,
                bigResId = R.mipmap.sport_share_health_ring_mode_1_big,
                overlayLayoutResId = R.layout.sport_share_overlay_template_1
            ),
            ShareBgModeItem(
                mode = 2,
                smallResId = R.mipmap.sport_share_health_ring_mode_2_small,
                bigResId = R.mipmap.sport_share_health_ring_mode_2_big,
                overlayLayoutResId = R.layout.sport_share_overlay_template_2
            )
        )

        /**
         * Holds seven sport detail templates, modes 0 to 6. Modes 0 and 1 have no big image and
         * set noDefaultBackground. Modes 2 to 6 have both images and keep the default false.
         */
        @JvmField
        val SPORT_LIST = listOf(
            ShareBgModeItem(
                mode = 0,
                smallResId = R.mipmap.sport_share_detail_mode_0_small,
                bigResId = -1,
                overlayLayoutResId = R.layout.sport_share_overlay_sport_template_0,
                templateName = "Detail Template_0",
                noDefaultBackground = true
            ),
            ShareBgModeItem(
                mode = 1,
                smallResId = R.mipmap.sport_share_detail_mode_1_small,
                bigResId = -1,
                overlayLayoutResId = R.layout.sport_share_overlay_sport_template_1,
                templateName = "Detail Template_1",
                noDefaultBackground = true
            ),
            ShareBgModeItem(
                mode = 2,
                smallResId = R.mipmap.sport_share_detail_mode_2_small,
                bigResId = R.mipmap.sport_share_detail_mode_2_big,
                overlayLayoutResId = R.layout.sport_share_overlay_sport_template_2,
                templateName = "Detail Template_2"
            ),
            ShareBgModeItem(
                mode = 3,
                smallResId = R.mipmap.sport_share_detail_mode_3_small,
                bigResId = R.mipmap.sport_share_detail_mode_3_big,
                overlayLayoutResId = R.layout.sport_share_overlay_sport_template_3,
                templateName = "Detail Template_3"
            ),
            ShareBgModeItem(
                mode = 4,
                smallResId = R.mipmap.sport_share_detail_mode_4_small,
                bigResId = R.mipmap.sport_share_detail_mode_4_big,
                overlayLayoutResId = R.layout.sport_share_overlay_sport_template_4,
                templateName = "Detail Template_4"
            ),
            ShareBgModeItem(
                mode = 5,
                smallResId = R.mipmap.sport_share_detail_mode_5_small,
                bigResId = R.mipmap.sport_share_detail_mode_5_big,
                overlayLayoutResId = R.layout.sport_share_overlay_sport_template_5,
                templateName = "Detail Template_5"
            ),
            ShareBgModeItem(
                mode = 6,
                smallResId = R.mipmap.sport_share_detail_mode_6_small,
                bigResId = R.mipmap.sport_share_detail_mode_6_big,
                overlayLayoutResId = R.layout.sport_share_overlay_sport_template_6,
                templateName = "Detail Template_6"
            )
        )
    }
}
