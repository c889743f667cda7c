/*
 * Attaches blur to two overlay panels, so each shows a blurred, tinted copy of the share preview
 * card behind it. Each panel is set up in a posted task, which is skipped if the host has been
 * destroyed by the time it runs. A failed setup is only logged and leaves that panel unblurred.
 */
package com.evdevan.module.sport.share.record

import android.content.Context
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import com.evdevan.module.sport.share.R
import com.evdevan.module.sport.share.widget.SharePreviewCardView
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import eightbitlab.com.blurview.BlurView
import eightbitlab.com.blurview.RenderScriptBlur

class ShareTemplate1SeekBlurHelper(private val host: ShareTemplate1SeekBlurHost) {

    /**
     * 25 is the largest radius RenderScript's intrinsic blur accepts.
     */
    private val blurRadius = 25f

    fun setup(overlayRoot: View) {
        val preview = host.getSharePreviewCardView() ?: return
        val ctx = host.getContext()
        val overlayColor = ContextCompat.getColor(ctx, R.color.share_overlay_template1_seek_overlay)
        listOf(R.id.blurViewShareTemplate1Seek, R.id.blurViewShareTemplate1Data).forEach { blurViewId ->
            val blurView = overlayRoot.findViewById<BlurView>(blurViewId) ?: return@forEach
            // Posting defers setup until the view's queue runs it, which is why the host is
            // checked again inside.
            blurView.post {
                if (host.isHostDestroyed()) return@post
                try {
                    blurView.setupWith(preview as ViewGroup, RenderScriptBlur(ctx))
                        .setBlurRadius(blurRadius)
                        .setOverlayColor(overlayColor)
                        .setBlurAutoUpdate(true)
                } catch (e: Exception) {
                    XunLogUtil.e("ShareSportV2", "BlurView setup failed id=$blurViewId: ${e.message}")
                }
            }
        }
    }
}
