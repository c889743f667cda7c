/*
 * Owner-side state and overlay actions that the map-style switch drives on each change.
 */
package com.evdevan.module.sport.share.map

import android.content.Context

/**
 * 简约图切换所需的 Activity 能力。
 */
interface ShareMapStyleSwitchHost {
    val context: Context
    var shareMapStyleSimple: Boolean

    fun applyShareMapStyleSimpleOverlay()

    fun removeShareMapStyleSimpleOverlay()
}
