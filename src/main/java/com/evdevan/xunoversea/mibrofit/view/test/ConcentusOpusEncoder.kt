/*
 * Encodes 16-bit little-endian PCM into Opus packets with the Concentus encoder in VOIP mode, one
 * 20 ms frame per call. The constructor sets up the encoder and bitrate, and encode reads only the
 * leading frame of its input and returns a new packet array.
 */
package com.evdevan.xunoversea.mibrofit.view.test

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import io.github.jaredmdobson.concentus.OpusApplication
import io.github.jaredmdobson.concentus.OpusEncoder
import java.nio.ByteBuffer
import java.nio.ByteOrder

class ConcentusOpusEncoder(
    private val sampleRate: Int = 48000,
    private val channels: Int = 1,
    private val bitrate: Int = 64000
) {
    private val TAG = "ConcentusOpusEncoder"

    /**
     * Example: 48000 Hz / 50 = 960 samples per frame.
     */
    private val frameSizeSamples = sampleRate / 50 // 20 ms
    /**
     * Two bytes per sample per channel, so 960 × 2 × 1 = 1920 bytes in mono.
     */
    private val frameSizeBytes = frameSizeSamples * 2 * channels // 16bit

    private val encoder: OpusEncoder
    /**
     * Every encode call reuses this scratch buffer, so each packet is copied out before it is
     * returned.
     */
    private val outputBuffer = ByteArray(4000)

    init {
        encoder = OpusEncoder(sampleRate, channels, OpusApplication.OPUS_APPLICATION_VOIP)
        encoder.setBitrate(bitrate)
        XunLogUtil.e(TAG, "✅ Concentus Opus 编码器初始化: ${sampleRate}Hz, ${channels}ch, ${bitrate}bps, 帧=${frameSizeSamples} samples")
    }

    /**
     * 每次只编码开头的一帧，一帧之后的数据不会保留
     */
    fun encode(pcmData: ByteArray): ByteArray? {
        if (pcmData.size < frameSizeBytes) {
            XunLogUtil.e(TAG, "⚠️ PCM 不足一帧: ${pcmData.size} < $frameSizeBytes")
            return null
        }

        val frameBytes = pcmData.copyOfRange(0, frameSizeBytes)

        // Each pair of little-endian bytes becomes one Short sample, so 1920 bytes give 960
        // shorts.
        val pcm16 = ShortArray(frameSizeBytes / 2)
        ByteBuffer.wrap(frameBytes).order(ByteOrder.LITTLE_ENDIAN).asShortBuffer().get(pcm16)

        val encodedLen = encoder.encode(pcm16, 0, frameSizeSamples, outputBuffer, 0, outputBuffer.size)
        // A length of zero or less yields null instead of an empty packet.
        if (encodedLen <= 0) return null

        return outputBuffer.copyOf(encodedLen)
    }

    fun flush(): List<ByteArray> {
        return emptyList()
    }


    /**
     * 释放编码器
     */
    fun release() {
        XunLogUtil.e(TAG, "✅ Concentus 编码器已释放")
    }
}
