/*
 * Builds the LOADING view in code: a FrameLayout filling the parent with a default ProgressBar
 * centred in it.
 */
package com.evdevan.xunoversea.mibrofit.base.delegate

import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ProgressBar
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType

/** The loading state of a page: a spinner in the middle. */
class LoadingViewDelegate : LoadingStateView.ViewDelegate(ViewType.LOADING) {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val layout = FrameLayout(parent.context)
        // MATCH_PARENT on both axes lets the spinner be centred in the whole area rather than a
        // wrapped box.
        layout.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        // Gravity.CENTER in FrameLayout.LayoutParams centres the wrap-content spinner.
        layout.addView(ProgressBar(parent.context), FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER))
        return layout
    }
}
