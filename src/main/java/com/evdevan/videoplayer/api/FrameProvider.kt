package com.evdevan.videoplayer.api

import android.graphics.Bitmap

/**
 * 用于从视频文件中提取指定时间点的帧。
 */
interface FrameProvider {

    /** 视频的宽度。 */
    val width: Int

    /** 视频的高度。 */
    val height: Int

    /** 获取指定时间点（毫秒）的帧位图。 */
    fun frameAt(timeMs: Long): Bitmap?

    /** 释放底层资源。 */
    fun close()
}
