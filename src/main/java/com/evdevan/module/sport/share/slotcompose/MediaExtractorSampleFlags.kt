package com.evdevan.module.sport.share.slotcompose

import android.media.MediaCodec
import android.media.MediaExtractor
import android.os.Build

/**
 * 将 [MediaExtractor.getSampleFlags] 转为编码器输入 buffer 使用的 [MediaCodec] flags（关键帧、部分帧）。
 */
internal object MediaExtractorSampleFlags {

    /**
     * Maps only the sync and partial-frame bits and drops all others, so 0 gives 0.
     */
    fun toCodecBufferFlags(extractorFlags: Int): Int {
        var f = 0
        if ((extractorFlags and MediaExtractor.SAMPLE_FLAG_SYNC) != 0) {
            f = f or MediaCodec.BUFFER_FLAG_KEY_FRAME
        }
        // The partial-frame bit is mapped only on O and above; on older versions it is dropped.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O &&
            (extractorFlags and MediaExtractor.SAMPLE_FLAG_PARTIAL_FRAME) != 0
        ) {
            f = f or MediaCodec.BUFFER_FLAG_PARTIAL_FRAME
        }
        return f
    }
}
