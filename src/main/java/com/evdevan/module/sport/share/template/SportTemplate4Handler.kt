/*
 * Fills the sport template 4 photo-wall overlay from a ShareTemplateInput.PhotoWall. It passes
 * SportPhotoWallTemplateBinder.bind this layout's media slot, placeholder image, and sport type,
 * distance value and distance unit ids. It then sets League Gothic on the distance value. Any
 * other input type leaves the overlay unchanged.
 */
package com.evdevan.module.sport.share.template

import android.view.View
import android.widget.TextView
import com.evdevan.module.sport.share.R
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

/**
 * 运动｜模板4：照片墙，底部显示运动类型与距离。
 */
class SportTemplate4Handler : ShareTemplateHandler {
    override val overlayLayoutResId: Int get() =
        R.layout.sport_share_overlay_sport_template_4

    override fun applyOverlayData(host: ShareTemplateHost, overlayRoot: View, input: ShareTemplateInput) {
        val pw = input as? ShareTemplateInput.PhotoWall ?: return
        SportPhotoWallTemplateBinder.bind(
            host,
            overlayRoot,
            pw,
            R.id.single_media_slot_template4,
            R.mipmap.sport_share_template4_photo_wall_placeholder,
            R.id.tvShareTemplate4SportType,
            R.id.tvShareTemplate4DistanceValue,
            R.id.tvShareTemplate4DistanceUnit
        )
        // This runs after bind. If the League Gothic face is null, the distance value keeps the
        // layout's font.
        applyDataTypeface(overlayRoot)
    }

    private fun applyDataTypeface(overlayRoot: View) {
        val league = TypefaceManager.getInstance().leagueGothic ?: return
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate4DistanceValue)?.typeface = league
    }
}
