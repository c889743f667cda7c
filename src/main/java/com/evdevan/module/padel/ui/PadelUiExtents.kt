/*
 * Extension helpers for padel screens: one clips a view to a rounded rectangle given in dp, and
 * one keeps a back button clear of the system bars by updating its margins each time window insets
 * arrive.
 */
package com.evdevan.module.padel.ui

import android.graphics.Outline
import android.view.View
import android.view.ViewOutlineProvider
import android.widget.FrameLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import com.evdevan.xunoversea.mibrofit.base.R

/** 把任意 View 裁成 dp 圆角矩形。 */
fun View.clipToRoundedRectDp(cornerDp: Float) {
    // Converts dp to pixels; for example, 8dp at density 2.75 gives a 22px radius.
    val r = cornerDp * resources.displayMetrics.density
    outlineProvider = object : ViewOutlineProvider() {
        override fun getOutline(view: View, outline: Outline) {
            // Reads the view's current size on every outline request, so the rounded clip follows
            // later resizes.
            outline.setRoundRect(0, 0, view.width, view.height, r)
        }
    }
    clipToOutline = true
}

/** 按 systemBars inset 给返回按钮设置顶部与起始边距。 */
fun View.pinBackButtonToTopStart(root: View, horizontalPaddingResId: Int = R.dimen.dp_16) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { v, insets ->
        val bar = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        // For example, if the top inset is 60px and R.dimen.dp_4 resolves to 10px, topMargin
        // becomes 70px.
        val hPadPx = resources.getDimensionPixelSize(horizontalPaddingResId)
        val extra = resources.getDimensionPixelSize(R.dimen.dp_4)
        val targetTop = bar.top + extra
        val lp = v.layoutParams
        // Only FrameLayout and ConstraintLayout params are changed; any other parent leaves the
        // margins as they are.
        when (lp) {
            is FrameLayout.LayoutParams -> {
                lp.topMargin = targetTop
                lp.marginStart = hPadPx
                // Sets leftMargin as well as marginStart so the start offset still applies where
                // the layout ignores relative margins.
                lp.leftMargin = hPadPx
                v.layoutParams = lp
            }
            is ConstraintLayout.LayoutParams -> {
                lp.topMargin = targetTop
                lp.marginStart = hPadPx
                lp.leftMargin = hPadPx
                v.layoutParams = lp
            }
        }
        // Returns the insets unconsumed so child views still receive them.
        insets
    }
    // Asks the root to dispatch insets again so the listener runs even if insets were already
    // delivered.
    ViewCompat.requestApplyInsets(root)
}
