package com.evdevan.videoplayer.videocompose.export

/**
 * 输出视频配置
 *
 * @param targetWidth 输出宽度
 * @param targetHeight 输出高度
 * @param bitrateMbps 视频码率，Mbps
 * @param frameRate 目标帧率
 * @param fillMode 填充模式，默认 [FILL_MODE_DEFAULT]，可选 [FILL_MODE_ASPECT_FIT]、[FILL_MODE_ASPECT_CROP]
 * @param trimStartMs 时间戳裁剪-起始点
 * @param trimEndMs 时间戳裁剪-结束位置
 */
data class VideoConfig(
    val targetWidth: Int = 0,
    val targetHeight: Int = 0,
    val bitrateMbps: Int = 0,
    val frameRate: Int = 0,
    val fillMode: Int = FILL_MODE_DEFAULT,
    val trimStartMs: Long = 0,
    val trimEndMs: Long = 0
){
    /**
     * fillMode holds one of these constants. FILL_MODE_DEFAULT is 0, which is also the field's
     * default value.
     */
    companion object {
        const val FILL_MODE_DEFAULT = 0
        const val FILL_MODE_ASPECT_FIT = 1
        const val FILL_MODE_ASPECT_CROP = 2
    }
}
