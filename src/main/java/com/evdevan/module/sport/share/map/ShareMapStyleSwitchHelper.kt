/*
 * Wires the classic/simple map-style segment control inside a share overlay view to the host's
 * state. setup finds both segments and their labels and paints them from host.shareMapStyleSimple.
 * A tap on the unselected segment flips the flag, asks the host to add or remove the simple
 * overlay, then repaints.
 */
package com.evdevan.module.sport.share.map

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.core.content.ContextCompat
import com.evdevan.module.sport.share.R

/**
 * 经典/简约台标底图切换的 UI 与状态。
 */
internal class ShareMapStyleSwitchHelper(private val host: ShareMapStyleSwitchHost) {

    fun setup(overlayRoot: View) {
        val segmentClassic = overlayRoot.findViewById<View>(R.id.segmentShareSportMapStyleClassic)
        val segmentSimple = overlayRoot.findViewById<View>(R.id.segmentShareSportMapStyleSimple)
        val tvClassic = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapStyleClassic)
        val tvSimple = overlayRoot.findViewById<TextView>(R.id.tvShareSportMapStyleSimple)
        // If any of the four views is missing, no listener is attached and the UI is left as it
        // is.
        if (segmentClassic == null || segmentSimple == null || tvClassic == null || tvSimple == null) return

        // Selecting simple shows the white top logo, gives only the simple segment its right-hand
        // background and gives its label the selected colour. Classic is the mirror of this with
        // the black logo, and resource 0 clears a background.
        fun updateUi(simpleSelected: Boolean) {
            val context = host.context
            overlayRoot.findViewById<ImageView>(R.id.ivShareSportMapLogo)?.setImageResource(
                if (simpleSelected) com.evdevan.module.sport.common.R.mipmap.sport_temp_top_logo_white
                else com.evdevan.module.sport.common.R.mipmap.sport_temp_top_logo_black
            )
            segmentClassic.setBackgroundResource(
                if (simpleSelected) 0 else R.drawable.sport_bg_share_map_style_segment_left
            )
            segmentSimple.setBackgroundResource(
                if (simpleSelected) R.drawable.sport_bg_share_map_style_segment_right else 0
            )
            tvClassic.setTextColor(
                if (simpleSelected) ContextCompat.getColor(context, R.color.share_map_style_text_unselected)
                else ContextCompat.getColor(context, R.color.share_map_style_text_selected)
            )
            tvSimple.setTextColor(
                if (simpleSelected) ContextCompat.getColor(context, R.color.share_map_style_text_selected)
                else ContextCompat.getColor(context, R.color.share_map_style_text_unselected)
            )
        }

        // Matches the UI to the state the host already holds, before any tap.
        updateUi(host.shareMapStyleSimple)
        // A tap on the segment that is already selected does nothing, so the overlay is never
        // applied or removed twice in a row. The flag changes before the host call.
        segmentClassic.setOnClickListener {
            if (host.shareMapStyleSimple) {
                host.shareMapStyleSimple = false
                host.removeShareMapStyleSimpleOverlay()
                updateUi(false)
            }
        }
        segmentSimple.setOnClickListener {
            if (!host.shareMapStyleSimple) {
                host.shareMapStyleSimple = true
                host.applyShareMapStyleSimpleOverlay()
                updateUi(true)
            }
        }
    }
}
