/*
 * Drives how each carousel page looks while it scrolls, called by the carousel for every page with
 * its signed offset from center. Only the image host is scaled, and the title, stack slot and
 * series button take one shared alpha, so these four views move together.
 */
package com.evdevan.module.medal.ui.adapter

import android.view.View
import android.widget.TextView
import com.evdevan.module.medal.R
import com.yarolegovich.discretescrollview.transform.DiscreteScrollItemTransformer
import kotlin.math.abs

/**
 * 系列详情横向轮播：按偏离中心的距离缩放贴图，并同步调整标题、堆叠区与按钮的 alpha。
 */
class MedalSeriesCarouselItemTransformer(
    private val imageScaleWhenFar: Float = DEFAULT_IMAGE_SCALE_WHEN_FAR
) : DiscreteScrollItemTransformer {

    override fun transformItem(item: View, position: Float) {
        // The root item's scale is reset on every call so that only the image host shrinks and no
        // scale stays on the whole page.
        item.scaleX = 1f
        item.scaleY = 1f

        val imageHost = item.findViewById<View>(R.id.medalSeriesCarouselImageHost) ?: return
        val distance = abs(position).coerceAtMost(1f)
        // Linear interpolation. With the default 0.8, position 0 gives 1.0, ±0.5 gives 0.9, and
        // any position at or past ±1 stays at 0.8.
        val targetScale = 1f - (1f - imageScaleWhenFar) * distance
        val w = imageHost.width
        val h = imageHost.height
        // Before layout the width and height are 0, so the pivot is set only once the view is
        // measured and is otherwise left unchanged.
        if (w > 0 && h > 0) {
            imageHost.pivotX = w * 0.5f
            imageHost.pivotY = h * 0.5f
        }
        imageHost.scaleX = targetScale
        imageHost.scaleY = targetScale

        // 越靠近中心越不透明
        val uiTarget = (1f - distance).coerceIn(0f, 1f)
        // The title's scale and translation are forced back to identity each frame, so only its
        // alpha changes.
        item.findViewById<TextView>(R.id.medalSeriesCarouselTitle)?.apply {
            alpha = uiTarget
            scaleX = 1f
            scaleY = 1f
            translationX = 0f
        }
        item.findViewById<View>(R.id.medalSeriesCarouselStackSlot)?.alpha = uiTarget
        item.findViewById<View>(R.id.medalSeriesCarouselBtnSeries)?.alpha = uiTarget
    }

    companion object {
        /** 离焦时贴图的缩放比例 */
        const val DEFAULT_IMAGE_SCALE_WHEN_FAR = 0.8f
    }
}
