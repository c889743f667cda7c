/*
 * Holds the safe-area padding for all four sides, each zero by default, and a scale type that
 * defaults to FIT_CENTER.
 */
package com.evdevan.videoplayer.track.overlay

/**
 * 安全区 + 画面适配策略。
 */
data class TrackViewport(
    val paddingLeft: Int = 0,
    val paddingTop: Int = 0,
    val paddingRight: Int = 0,
    val paddingBottom: Int = 0,
    val scaleType: ScaleType = ScaleType.FIT_CENTER
) {
    enum class ScaleType {
        FIT_CENTER,
        CENTER_CROP
    }
}
