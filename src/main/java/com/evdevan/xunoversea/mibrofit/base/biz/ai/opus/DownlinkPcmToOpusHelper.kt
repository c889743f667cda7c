/*
 * Turns audio into Ogg Opus files in the app cache directory, under fixed names that each call
 * overwrites. The downlink path reads a whole mono 16-bit PCM file, cuts it into 20 ms frames,
 * encodes each frame with ConcentusOpusEncoder and hands the packets to OggOpusWriter. The uplink
 * path takes packets that are already encoded and only wraps them. Both call the writer in the
 * order initialize, writeOpusFrame per packet, then finalize on one stream, and return the
 * absolute output path, or null on rejected input or any exception.
 */
package com.evdevan.xunoversea.mibrofit.base.biz.ai.opus

import com.evdevan.xunoversea.mibrofit.base.info.AppPath
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import java.io.File
import java.io.FileOutputStream

object DownlinkPcmToOpusHelper {
    private const val TAG = "PcmToOpus"
    private const val FIXED_OPUS_FILENAME_DOWNLINK = "downlink_latest.opus"
    private const val FIXED_OPUS_FILENAME_UPLINK = "uplink_latest.opus"

    /**
     * 静态方法：将指定路径的 PCM 文件转换为 OGG Opus 格式，并使用固定文件名保存。
     *
     * @param pcmPath 输入的 PCM 文件路径
     * @param sampleRate 音频采样率（例如 16000 / 48000）
     * @return 成功返回最终 .opus 文件的路径，失败返回 null
     */
    @JvmStatic
    fun convertAndReturnPath(pcmPath: String, sampleRate: Int): String? {
        val pcmFile = File(pcmPath) // 输入 PCM 文件对象
        if (!pcmFile.exists() || pcmFile.length() == 0L) {
            XunLogUtil.e(TAG, "下行 PCM 文件不存在或为空: $pcmPath")
            return null // 若文件无效，直接返回 null
        }

        // 每帧字节数 = 样本数(sampleRate/50) * 每个样本的字节数(2) * 通道数(1)
        val frameSizeBytes = sampleRate * 2 / 50
        // Integer division yields 0 for any rate below 25 (for example 24 * 2 / 50 = 0), which
        // would stall the frame loop below. At 16000 Hz a frame is 640 bytes.
        if (frameSizeBytes <= 0) {
            XunLogUtil.e(TAG, "不支持的采样率: $sampleRate")
            return null // 采样率不合法直接返回
        }

        return try {
            val encoder = ConcentusOpusEncoder(sampleRate = sampleRate) // 初始化 Concentus 编码器
            val oggWriter = OggOpusWriter(sampleRate, 1, null)           // 初始化 OGG 封装器

            // 固定输出文件（每次都覆盖）
            val oggFile = File(AppPath.getAppRootCache(), FIXED_OPUS_FILENAME_DOWNLINK)
            // The finally block releases the encoder even when writing throws, and the exception
            // then reaches the outer catch.
            try { FileOutputStream(oggFile).use { outputStream ->
                oggWriter.initialize(outputStream) // 写入 OGG 容器头部信息

                val pcmData = pcmFile.readBytes() // 一次性读取整个 PCM 文件内容

                var index = 0
                // Trailing bytes shorter than one frame are dropped: 1000 bytes at 640 bytes per
                // frame encode one frame and discard 360.
                while (index + frameSizeBytes <= pcmData.size) {
                    // 取出当前帧 PCM 数据
                    val frame = pcmData.copyOfRange(index, index + frameSizeBytes)

                    val opusPacket = encoder.encode(frame) // 编码为 Opus
                    // A frame that fails to encode is skipped, but the index still advances past
                    // it.
                    if (opusPacket != null) {
                        oggWriter.writeOpusFrame(outputStream, opusPacket) // 写入 OGG 容器
                    }

                    index += frameSizeBytes // 滑动到下一帧
                }

                oggWriter.finalize(outputStream) // 写入结尾信息
            } } finally { encoder.release() } // 释放编码器

            XunLogUtil.e(TAG, "下行 PCM 已转为 OGG Opus: ${oggFile.absolutePath}")

            // 返回最终生成的固定文件路径
            oggFile.absolutePath
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "下行 PCM 转 OGG Opus 失败: ${e.message}")
            null // 捕获异常，失败返回 null
        }
    }

    @JvmStatic
    fun wrapUplinkOpusPacketsToOgg(opusPackets: List<ByteArray>, sampleRate: Int): String? {
        if (opusPackets.isEmpty()) {
            XunLogUtil.e(TAG, "上行 Opus 包列表为空，跳过封装 OGG")
            return null
        }
        // Uplink accepts only 8000 or 16000 Hz, while the downlink path accepts any rate that
        // yields a positive frame size.
        if (sampleRate !in listOf(8000, 16000)) {
            XunLogUtil.e(TAG, "上行不支持的采样率: $sampleRate")
            return null
        }
        return try {
            val oggWriter = OggOpusWriter(sampleRate, 1, null)
            val oggFile = File(AppPath.getAppRootCache(), FIXED_OPUS_FILENAME_UPLINK)
            FileOutputStream(oggFile).use { outputStream ->
                oggWriter.initialize(outputStream)
                opusPackets.forEach { packet ->
                    if (packet.isNotEmpty()) {
                        oggWriter.writeOpusFrame(outputStream, packet)
                    }
                }
                oggWriter.finalize(outputStream)
            }
            // The logged count is the list size, so it includes empty packets that were not
            // written.
            XunLogUtil.e(TAG, "上行 Opus 裸流已封装为 OGG Opus: ${oggFile.absolutePath}, 包数=${opusPackets.size}")
            oggFile.absolutePath
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "上行 Opus 封装 OGG 失败: ${e.message}")
            null
        }
    }
}
