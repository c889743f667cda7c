/*
 * A closed set of sizing choices, where only Fixed carries dimensions.
 */
package com.evdevan.videoplayer.videocompose.overlay

sealed class SizeMode {
    object Original : SizeMode()
    object Fit : SizeMode()
    data class Fixed(val width: Int, val height: Int) : SizeMode()
}
