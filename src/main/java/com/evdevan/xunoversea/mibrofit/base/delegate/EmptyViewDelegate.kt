/*
 * Supplies the EMPTY view for LoadingStateView by inflating layout_empty.
 */
package com.evdevan.xunoversea.mibrofit.base.delegate

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.dylanc.loadingstateview.LoadingStateView
import com.dylanc.loadingstateview.ViewType
import com.evdevan.xunoversea.mibrofit.R

/** The empty state of a page (layout_empty). */
class EmptyViewDelegate : LoadingStateView.ViewDelegate(ViewType.EMPTY) {

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        // Passing parent with attach false lets the layout's root params resolve against it
        // without adding the view here.
        return inflater.inflate(R.layout.layout_empty, parent, false)
    }
}
