/*
 * Fills the sport template 5 photo-wall overlay from a ShareTemplateInput.PhotoWall. It uses the
 * same steps as template 4 and passes SportPhotoWallTemplateBinder.bind this layout's own slot,
 * placeholder, sport type, distance value and unit ids. It then sets League Gothic on the distance
 * value. Any other input type leaves the overlay untouched.
 */
package com.evdevan.module.sport.share.template

import android.view.View
import android.widget.TextView
import com.evdevan.module.sport.share.R
import com.evdevan.xunoversea.mibrofit.base.utils.TypefaceManager

/**
 * 运动｜模板5：逻辑与模板4相同（照片墙 + 运动类型 + 距离），仅布局不同。
 */
class SportTemplate5Handler : ShareTemplateHandler {
    override val overlayLayoutResId: Int get() =
        R.layout.sport_share_overlay_sport_template_5

    override fun applyOverlayData(host: ShareTemplateHost, overlayRoot: View, input: ShareTemplateInput) {
        val pw = input as? ShareTemplateInput.PhotoWall ?: return
        SportPhotoWallTemplateBinder.bind(
            host,
            overlayRoot,
            pw,
            R.id.single_media_slot_template5,
            R.mipmap.sport_share_template5_photo_wall_placeholder,
            R.id.tvShareTemplate5SportType,
            R.id.tvShareTemplate5DistanceValue,
            R.id.tvShareTemplate5DistanceUnit
        )
        // This runs after bind. If the League Gothic face is null, the distance value keeps the
        // layout's font.
        applyDataTypeface(overlayRoot)
    }

    private fun applyDataTypeface(overlayRoot: View) {
        val league = TypefaceManager.getInstance().leagueGothic ?: return
        overlayRoot.findViewById<TextView>(R.id.tvShareTemplate5DistanceValue)?.typeface = league
    }
}
