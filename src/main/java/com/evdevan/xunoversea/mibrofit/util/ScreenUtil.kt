/*
 * Adds extension properties on Context and Activity that read the display's full pixel size,
 * switch the window's fullscreen flag on or off, and check the current orientation.
 */
package com.evdevan.xunoversea.mibrofit.util

import android.app.Activity
import android.content.Context
import android.content.res.Configuration
import android.graphics.Point
import android.view.WindowManager

val Context.screenWidth: Int
    get() {
        // apply is inline, so this return leaves the getter itself with the value; getRealSize
        // reports the whole display, including the areas that system bars cover.
        this.apply {
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            return point.x
        }
    }

val Context.screenHeight: Int
    get() {
        this.apply {
            val wm = getSystemService(Context.WINDOW_SERVICE) as WindowManager
            val point = Point()
            wm.defaultDisplay.getRealSize(point)
            return point.y
        }
    }

/**
 * The getter tests the FLAG_FULLSCREEN bit in the window's current flags, and the setter adds or
 * clears only that bit, so other window flags are left alone.
 */
var Activity.isFullScreen
    get() = (window.attributes.flags and WindowManager.LayoutParams.FLAG_FULLSCREEN) == WindowManager.LayoutParams.FLAG_FULLSCREEN
    set(value) {
        if (value) {
            window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        } else {
            window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
        }
    }

/**
 * When the configuration's orientation is undefined, isPortrait and isLandscape are both false.
 */
val Activity.isPortrait
    get() = resources.configuration.orientation == Configuration.ORIENTATION_PORTRAIT

val Activity.isLandscape
    get() = resources.configuration.orientation == Configuration.ORIENTATION_LANDSCAPE
