package com.evdevan.module.home.ui

import androidx.recyclerview.widget.DefaultItemAnimator
import androidx.recyclerview.widget.RecyclerView

/**
 * Card list animator of the home page: adds, moves and removals animate, but a card whose content
 * changed is redrawn in place instead of cross-fading, so data refreshes do not flicker.
 */
class HomeItemAnimator : DefaultItemAnimator() {

    init {
        supportsChangeAnimations = false
    }

    override fun canReuseUpdatedViewHolder(viewHolder: RecyclerView.ViewHolder): Boolean = true
}
