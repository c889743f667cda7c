package com.evdevan.videoplayer.videocompose.overlay

/**
 * 水印/覆盖元素的位置策略
 */
sealed class OverlayPosition {
    /** 居中 */
    object Center : OverlayPosition()
    /** 左上角，带边距 */
    data class TopLeft(val marginLeft: Int = 0, val marginTop: Int = 0) : OverlayPosition()
    /** 右下角，带边距 */
    data class BottomRight(val marginRight: Int = 0, val marginBottom: Int = 0) : OverlayPosition()
    /** 自定义坐标 */
    data class Absolute(val x: Int, val y: Int) : OverlayPosition()
}
