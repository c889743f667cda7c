/*
 * Fits member pages to the system bars by giving a status-bar placeholder the status bar's height,
 * and by padding a bottom bar so it clears the navigation bar.
 */
package com.evdevan.module.member.utils

import android.app.Activity
import android.os.Build
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import leo.work.support.Support.Common.Get
import leo.work.support.Support.ToolSupport.LeoSupport
import com.evdevan.xunoversea.mibrofit.base.R

object MemberSystemUi {

    /**
     * Gives the status-bar placeholder a transparent background and the status bar's height.
     */
    fun applyStatusBarPlaceholder(activity: Activity, root: View) {
        // The lookup starts from the root of the hierarchy, so the placeholder may sit outside
        // root; if no such view exists, nothing is changed.
        root.rootView.findViewById<View?>(R.id.statusBar)?.let { statusBar ->
            statusBar.setBackgroundColor(ContextCompat.getColor(activity, R.color.color_transparent))
            LeoSupport.setParams(statusBar, -1, Get.getStatusBarHeight(activity))
        }
    }

    fun applyBottomInset(activity: Activity, bottomBar: View) {
        // The original padding is captured once, so each insets dispatch adds the inset to the
        // original bottom instead of piling it onto padding already added.
        val initPaddingLeft = bottomBar.paddingLeft
        val initPaddingTop = bottomBar.paddingTop
        val initPaddingRight = bottomBar.paddingRight
        val initPaddingBottom = bottomBar.paddingBottom
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
            // On versions above UPSIDE_DOWN_CAKE the helper applies the insets; then left, top and
            // right are restored to their initial values while keeping the bottom padding it
            // produced.
            LeoSupport.setupSystemBarInsets(bottomBar, activity, true)
            bottomBar.setPadding(
                initPaddingLeft,
                initPaddingTop,
                initPaddingRight,
                bottomBar.paddingBottom
            )
        } else {
            ViewCompat.setOnApplyWindowInsetsListener(bottomBar) { view, insets ->
                view.setPadding(
                    initPaddingLeft,
                    initPaddingTop,
                    initPaddingRight,
                    initPaddingBottom + insets.getInsets(WindowInsetsCompat.Type.navigationBars()).bottom
                )
                // The insets are returned unconsumed, so child views still receive them.
                insets
            }
            // This requests a fresh dispatch, so the listener also runs when insets were already
            // delivered before it was attached.
            ViewCompat.requestApplyInsets(bottomBar)
        }
    }

}
