package com.evdevan.xunoversea.mibrofit.base.biz.ai.opus

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil

import io.github.jaredmdobson.concentus.OpusApplication
import io.github.jaredmdobson.concentus.OpusEncoder

import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * 使用 Concentus 实现的 Opus 编码器封装类。
 * 用于将 PCM 数据编码为 Opus 格式。
 *
 * @param sampleRate 采样率，默认为 48000 Hz
 * @param channels 通道数，默认为单声道 (1)
 * @param bitrate 比特率，单位 bps，默认为 64000
 */
class ConcentusOpusEncoder(
    private val sampleRate: Int = 48000,
    private val channels: Int = 1,
    private val bitrate: Int = 64000
) {

    private val TAG = "ConcentusOpusEncoder" // 日志标签

    // 每帧持续时间为 20ms（1 / 50 秒）
    private val frameSizeSamples = sampleRate / 50

    // 每帧的字节数据大小 = 采样数 × 每样本字节数（2） × 通道数
    private val frameSizeBytes = frameSizeSamples * 2 * channels

    // 创建 Concentus 编码器，使用 VOIP 应用类型（适合语音场景）
    private val encoder = OpusEncoder(sampleRate, channels, OpusApplication.OPUS_APPLICATION_VOIP).apply {
        // The qualified name picks the constructor parameter, not a bitrate member of the encoder
        // receiver inside apply.
        setBitrate(this@ConcentusOpusEncoder.bitrate) // 设置比特率
    }

    // 输出缓存，用于存放编码后的 Opus 数据
    private val outputBuffer = ByteArray(4000)

    /**
     * 编码一段 PCM 数据（至少一帧，长度 >= frameSizeBytes）。
     * 编码后返回一个 Opus 帧的字节数据。
     *
     * @param pcmData 输入的 PCM 字节数组，格式应为 16bit、小端序
     * @return 成功编码后的 Opus 数据字节；若失败或数据长度不足，返回 null
     */
    fun encode(pcmData: ByteArray): ByteArray? {
        // 判断数据长度是否满足最小帧长度要求
        if (pcmData.size < frameSizeBytes) return null

        // 将 PCM 字节数组转换为 ShortBuffer（每短整数代表一个 16bit 采样点）
        val shortBuffer = ByteBuffer.wrap(pcmData, 0, frameSizeBytes)
            .order(ByteOrder.LITTLE_ENDIAN)
            .asShortBuffer()

        // 将 ShortBuffer 转换为 Short 数组供编码器使用
        val pcmShorts = ShortArray(shortBuffer.remaining())
        // Only the first frameSizeBytes are read, so any bytes past one frame are ignored; at
        // 48000 Hz mono that is 960 samples taken from 1920 bytes.
        shortBuffer.get(pcmShorts)

        // 使用 Concentus 编码器进行 Opus 编码
        val encodedLength = encoder.encode(
            pcmShorts,          // 输入 PCM 短整型数组
            0,                  // 起始索引
            frameSizeSamples,   // 每帧的采样点数（20ms 的样本）
            outputBuffer,       // 输出缓冲区
            0,                  // 输出缓冲起始位置
            outputBuffer.size   // 输出缓冲区大小
        )

        // outputBuffer is reused by every call, so the packet is copied out at its exact length
        // before the next encode overwrites it.
        return if (encodedLength > 0) {
            // 正常编码，返回实际数据长度的 Opus 包
            outputBuffer.copyOf(encodedLength)
        } else {
            // 编码失败
            null
        }
    }

    /**
     * 释放编码器（当前仅记录日志）。
     */
    fun release() {
        XunLogUtil.e(TAG,"✅ Concentus 编码器已释放")
    }
}
