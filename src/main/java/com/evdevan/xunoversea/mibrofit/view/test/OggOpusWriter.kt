/*
 * Writes a stream of Opus packets into an Ogg container through a caller-owned FileOutputStream.
 * initialize must run first: it writes an identification-header page (the supplied OpusHead, a
 * repaired copy of it, or a generated default) and then a comment-header page. Each writeOpusFrame
 * call then puts exactly one packet on its own page and advances a running granule position from
 * the packet's sample count. finalize appends an empty end-of-stream page and flushes but does not
 * close the stream. The page sequence number, granule position and packet count live on the
 * instance, so one instance serves exactly one output stream.
 */
package com.evdevan.xunoversea.mibrofit.view.test

import androidx.media3.extractor.OpusUtil
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.FileOutputStream
import java.io.IOException
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Ogg Opus 文件写入器
 */
class OggOpusWriter(
    private val sampleRate: Int = 16000,
    private val channels: Int = 1,
    private val opusHead: ByteArray? = null
) {

    /**
     * writeOpusFrame and finalize serialize on this lock so that sequence numbers and granule
     * positions stay in step with the order in which pages reach the stream.
     */
    private val writeLock = Any()

    /**
     * Incremented once per page written: the OpusHead page gets 0, the OpusTags page 1, and audio
     * pages start at 2.
     */
    private var pageSequenceNumber = 0
    /**
     * Granule positions are counted in 48 kHz samples from 0; the pre-skip samples are already in
     * the encoded packets, so the first audio page ends at that packet's samples.
     */
    private var granulePosition: Long = 0L
    /**
     * Keeps initialize from writing the two header pages a second time.
     */
    private var isHeaderWritten = false
    /**
     * Checked by writeOpusFrame and finalize, which refuse to write or only log when it is still
     * false.
     */
    private var isInitialized = false
    /**
     * Counts packets that were actually written; it limits logging to the first few packets and
     * tightens the frame-count bound for the first packet in parseOpusFrameCount.
     */
    private var packetCount = 0
    /**
     * Cleared after the first audio packet; both branches in writeOpusFrame add the same amount to
     * granulePosition.
     */
    private var isFirstAudioPage = true

    /**
     * The result is only logged by initialize. It returns 0 when no header was given, when it is
     * shorter than 19 bytes, when its first 8 bytes are not "OpusHead", when the parsed pre-skip
     * is outside 1..10000, or when parsing throws.
     */
    private fun getPreSkipFromOpusHead(): Long {
        if (opusHead != null && opusHead.size >= 19) {
            try {
                val magic = String(opusHead.sliceArray(0..7), Charsets.UTF_8)
                if (magic == "OpusHead") {
                    val preSkip = OpusUtil.getPreSkipSamples(opusHead)
                    if (preSkip in 1..10000) {
                        XunLogUtil.e("OggOpusWriter", "📋 使用 OpusUtil 从OpusHead提取pre-skip: $preSkip")
                        return preSkip.toLong()
                    }
                }
            } catch (e: Exception) {
                XunLogUtil.e("OggOpusWriter", "⚠️ 使用 OpusUtil 提取pre-skip时发生错误: ${e.message}")
            }
        }
        XunLogUtil.e("OggOpusWriter", "📋 使用默认pre-skip: 0（无外部 OpusHead）")
        return 0L
    }

    /**
     * Picks the header to write: a validated copy of the supplied one if it is at least 19 bytes
     * and starts with "OpusHead", otherwise a generated default. The fields are parsed only for
     * logging, and a channel mismatch is logged but never rejected.
     */
    private fun writeOpusHead(fos: FileOutputStream) {
        val processedOpusHead = if (opusHead != null && opusHead.size >= 19) {
            try {
                val magic = String(opusHead.sliceArray(0..7), Charsets.UTF_8)
                if (magic == "OpusHead") {
                    XunLogUtil.e("OggOpusWriter", "📋 使用提供的OpusHead")
                    validateAndFixOpusHead(opusHead)
                } else {
                    XunLogUtil.e("OggOpusWriter", "⚠️ 提供的OpusHead标识不正确，使用默认值")
                    createDefaultOpusHead()
                }
            } catch (e: Exception) {
                XunLogUtil.e("OggOpusWriter", "⚠️ 验证OpusHead时发生错误，使用默认值: ${e.message}")
                createDefaultOpusHead()
            }
        } else {
            XunLogUtil.e("OggOpusWriter", "📋 创建默认OpusHead")
            createDefaultOpusHead()
        }

        // The magic is checked again on the chosen array, because a header that passed validation
        // must still be written only if it is well formed.
        val magicString = String(processedOpusHead.sliceArray(0..7), Charsets.UTF_8)
        if (magicString != "OpusHead") {
            throw IllegalStateException("OpusHead 标识不正确: $magicString")
        }

        try {
            val channelCount = OpusUtil.getChannelCount(processedOpusHead)
            val preSkip = OpusUtil.getPreSkipSamples(processedOpusHead)
            val version = processedOpusHead[8].toInt() and 0xFF
            val inputSampleRate = ByteBuffer.wrap(processedOpusHead, 12, 4)
                .order(ByteOrder.LITTLE_ENDIAN)
                .int

            XunLogUtil.e("OggOpusWriter", "📋 OpusHead详情 (使用 OpusUtil 解析):")
            XunLogUtil.e("OggOpusWriter", "  标识: $magicString")
            XunLogUtil.e("OggOpusWriter", "  版本: $version")
            XunLogUtil.e("OggOpusWriter", "  声道数: $channelCount (使用 OpusUtil)")
            XunLogUtil.e("OggOpusWriter", "  Pre-skip: $preSkip samples (使用 OpusUtil)")
            XunLogUtil.e("OggOpusWriter", "  输入采样率: $inputSampleRate Hz")

            if (channelCount != channels) {
                XunLogUtil.e(
                    "OggOpusWriter",
                    "  ⚠️ 通道数不匹配: 期望 $channels，实际 $channelCount"
                )
            }
        } catch (e: Exception) {
            // Fallback parse reads the same little-endian fields by hand: version at byte 8,
            // channel count at 9, pre-skip at 10–11 and input rate at 12–15.
            XunLogUtil.e("OggOpusWriter", "⚠️ OpusUtil 解析失败，使用手动解析: ${e.message}")
            val version = processedOpusHead[8].toInt() and 0xFF
            val channelCount = processedOpusHead[9].toInt() and 0xFF
            val preSkip = (processedOpusHead[10].toInt() and 0xFF) or
                    ((processedOpusHead[11].toInt() and 0xFF) shl 8)
            val inputSampleRate = ByteBuffer.wrap(processedOpusHead, 12, 4)
                .order(ByteOrder.LITTLE_ENDIAN)
                .int

            XunLogUtil.e("OggOpusWriter", "📋 OpusHead详情 (手动解析):")
            XunLogUtil.e("OggOpusWriter", "  标识: $magicString")
            XunLogUtil.e("OggOpusWriter", "  版本: $version")
            XunLogUtil.e("OggOpusWriter", "  声道数: $channelCount")
            XunLogUtil.e("OggOpusWriter", "  Pre-skip: $preSkip")
            XunLogUtil.e("OggOpusWriter", "  输入采样率: $inputSampleRate")
        }

        // Granule position 0 and the beginning-of-stream flag mark this as the stream's opening
        // page.
        writeOggPage(fos, processedOpusHead, 0, isFirstPage = true, isLastPage = false)
    }

    /**
     * The caller's array is returned unchanged when its pre-skip is in 1..10000. Otherwise only a
     * copy is patched, so the caller's array is never modified.
     */
    private fun validateAndFixOpusHead(rawOpusHead: ByteArray): ByteArray {
        if (rawOpusHead.size < 19) {
            XunLogUtil.e("OggOpusWriter", "⚠️ OpusHead 数据不足19字节，使用默认值")
            return createDefaultOpusHead()
        }

        val rawPreSkip = (rawOpusHead[10].toInt() and 0xFF) or
                ((rawOpusHead[11].toInt() and 0xFF) shl 8)

        if (rawPreSkip in 1..10000) {
            XunLogUtil.e("OggOpusWriter", "✅ OpusHead pre-skip 值正常: $rawPreSkip")
            return rawOpusHead
        }

        XunLogUtil.e(
            "OggOpusWriter",
            "⚠️ OpusHead pre-skip 值异常 ($rawPreSkip)，修复为推荐值 3840"
        )
        val corrected = rawOpusHead.copyOf()
        val recommendedPreSkip = 3840
        // 3840 is 0x0F00, so byte 10 becomes 0x00 and byte 11 becomes 0x0F in little-endian order.
        corrected[10] = (recommendedPreSkip and 0xFF).toByte()
        corrected[11] = ((recommendedPreSkip shr 8) and 0xFF).toByte()
        return corrected
    }

    /**
     * Builds a 19-byte header with version 1, the configured channel count, pre-skip 0, the
     * configured sampleRate as input rate, zero output gain and mapping family 0. It does not go
     * through validateAndFixOpusHead, so its pre-skip stays 0.
     */
    private fun createDefaultOpusHead(): ByteArray {
        val opusHead = ByteArray(19)
        val magic = "OpusHead".toByteArray(Charsets.UTF_8)
        System.arraycopy(magic, 0, opusHead, 0, 8)
        opusHead[8] = 1
        opusHead[9] = channels.toByte()
        ByteBuffer.wrap(opusHead, 10, 2)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putShort(0)
        ByteBuffer.wrap(opusHead, 12, 4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(sampleRate)
        ByteBuffer.wrap(opusHead, 16, 2)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putShort(0)
        opusHead[18] = 0
        return opusHead
    }

    /**
     * Lays out the magic, the vendor length, the vendor bytes and a user-comment count of 0. With
     * the 10-byte vendor this gives 8 + 4 + 10 + 4 = 26 bytes on one page at granule 0.
     */
    private fun writeOpusTags(fos: FileOutputStream) {
        val magic = "OpusTags".toByteArray(Charsets.UTF_8)
        val vendor = "MediaCodec".toByteArray(Charsets.UTF_8)

        val opusTags = ByteArray(8 + 4 + vendor.size + 4)
        System.arraycopy(magic, 0, opusTags, 0, 8)
        ByteBuffer.wrap(opusTags, 8, 4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(vendor.size)
        System.arraycopy(vendor, 0, opusTags, 12, vendor.size)
        ByteBuffer.wrap(opusTags, 12 + vendor.size, 4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(0)

        writeOggPage(fos, opusTags, 0, isFirstPage = false, isLastPage = false)
    }

    /**
     * MSB-first table CRC with initial value 0 and no final XOR, the variant Ogg pages use. It
     * must be given the whole page with its checksum field still zero.
     */
    private fun calculateCRC32(data: ByteArray): Int {
        var crc = 0
        for (b in data) {
            val index = ((crc ushr 24) xor (b.toInt() and 0xFF)) and 0xFF
            crc = (crc shl 8) xor crcTable[index]
        }
        return crc
    }

    /**
     * Lacing splits the payload into 255-byte segments. For example, 600 bytes gives 255, 255, 90,
     * and 510 bytes gives 255, 255, 0. The trailing 0 is added because a final 255 would otherwise
     * mean the packet continues on the next page. An empty payload gets a single 0 segment.
     */
    private fun writeOggPage(
        fos: FileOutputStream,
        data: ByteArray,
        granulePos: Long,
        isFirstPage: Boolean,
        isLastPage: Boolean
    ) {
        val pageSegments = mutableListOf<Byte>()
        var remainingData = data.size

        if (data.isEmpty()) {
            pageSegments.add(0)
        } else {
            while (remainingData > 0) {
                val segmentSize = minOf(255, remainingData)
                pageSegments.add(segmentSize.toByte())
                remainingData -= segmentSize
            }

            if (pageSegments.isNotEmpty() && (pageSegments.last().toInt() and 0xFF) == 255) {
                pageSegments.add(0)
            }
        }

        val numSegments = pageSegments.size
        val pageSize = 27 + numSegments
        val page = ByteArray(pageSize)

        page[0] = 'O'.code.toByte()
        page[1] = 'g'.code.toByte()
        page[2] = 'g'.code.toByte()
        page[3] = 'S'.code.toByte()
        page[4] = 0

        // Flag 2 marks the beginning of the stream and 4 the end; a page could carry both as 6.
        var headerType: Byte = 0
        if (isFirstPage) {
            headerType = (headerType + 2).toByte()
        }
        if (isLastPage) {
            headerType = (headerType + 4).toByte()
        }
        page[5] = headerType

        ByteBuffer.wrap(page, 6, 8)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putLong(granulePos)

        // The bitstream serial number is fixed at 1 for every page, so the file holds a single
        // logical stream.
        ByteBuffer.wrap(page, 14, 4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(1)

        ByteBuffer.wrap(page, 18, 4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(pageSequenceNumber++)

        // The checksum field must be zero while the CRC is computed; it is overwritten below.
        ByteBuffer.wrap(page, 22, 4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(0)

        page[26] = numSegments.toByte()
        for (i in pageSegments.indices) {
            page[27 + i] = pageSegments[i]
        }

        val pageWithData = ByteArray(pageSize + data.size)
        System.arraycopy(page, 0, pageWithData, 0, pageSize)
        System.arraycopy(data, 0, pageWithData, pageSize, data.size)

        // The CRC covers the header and the payload together, which is why a joined copy is built
        // even though header and data are written separately.
        val crc = calculateCRC32(pageWithData)
        ByteBuffer.wrap(page, 22, 4)
            .order(ByteOrder.LITTLE_ENDIAN)
            .putInt(crc)

        fos.write(page)
        fos.write(data)
    }

    /**
     * Must be called before any writeOpusFrame. Repeat calls do nothing because of
     * isHeaderWritten. Unlike the write methods, it does not take writeLock.
     */
    @Throws(IOException::class)
    fun initialize(fos: FileOutputStream) {
        if (!isHeaderWritten) {
            val preSkip = getPreSkipFromOpusHead()
            XunLogUtil.e("OggOpusWriter", "📋 初始化 Ogg Opus 文件")
            XunLogUtil.e("OggOpusWriter", "   Pre-skip: $preSkip samples")
            XunLogUtil.e("OggOpusWriter", "   初始 Granule Position: $granulePosition")

            writeOpusHead(fos)
            writeOpusTags(fos)
            isHeaderWritten = true
            isInitialized = true

            XunLogUtil.e("OggOpusWriter", "✅ Ogg Opus 文件初始化完成")
        }
    }

    /**
     * Used only when OpusUtil yields no sample count. It reads the frame-count code in the TOC's
     * low two bits: 0 gives 1 frame, 1 or 2 gives 2, and 3 reads the count byte. An empty packet
     * counts as 1 frame.
     */
    private fun parseOpusFrameCount(opusFrame: ByteArray): Int {
        if (opusFrame.isEmpty()) {
            return 1
        }

        val tocByte = opusFrame[0].toInt() and 0xFF

        val frameCountCode = tocByte and 0x03

        return when (frameCountCode) {
            0 -> 1
            1 -> 2
            2 -> 2
            3 -> {
                if (opusFrame.size > 1) {
                    // Only configurations below 16 parse the count byte; higher configurations and
                    // packets with no second byte fall back to 1.
                    val configNumber = (tocByte ushr 3) and 0x1F

                    if (configNumber < 16) {
                        val nextByte = opusFrame[1].toInt() and 0xFF
                        val isVbr = nextByte and 0x80 != 0
                        // Bit 7 is the VBR flag and the low 7 bits are the frame count, with 0
                        // read as 128. Example: TOC 0x03 with next byte 0x84 gives VBR=true and 4
                        // frames.
                        var actualFrameCount = nextByte and 0x7F
                        if (actualFrameCount == 0) {
                            actualFrameCount = 128
                        }

                        val packetSize = opusFrame.size
                        // Plausibility limit that grows with packet size: under 500 bytes allows
                        // 10, under 1000 allows 20, otherwise 30. The first packet under 1000
                        // bytes is capped at 10. With a 300-byte packet, 4 frames passes, while
                        // 0x8C (12 frames) exceeds 10 and yields 1.
                        var maxReasonableFrameCount = when {
                            packetSize < 500 -> 10
                            packetSize < 1000 -> 20
                            else -> 30
                        }

                        if (packetCount == 0 && packetSize < 1000) {
                            maxReasonableFrameCount = 10
                        }

                        if (actualFrameCount in 1..maxReasonableFrameCount) {
                            if (packetCount < 3) {
                                XunLogUtil.e(
                                    "OggOpusWriter",
                                    "📋 帧数代码3解析: VBR=$isVbr, 帧数=$actualFrameCount, 包大小=${opusFrame.size} bytes (字节值=0x${nextByte.toString(16).padStart(2, '0')})"
                                )
                            }
                            actualFrameCount
                        } else {
                            if (packetCount < 3) {
                                XunLogUtil.e(
                                    "OggOpusWriter",
                                    "⚠️ 帧数代码3解析出的帧数不合理: $actualFrameCount (VBR=$isVbr，包大小=${opusFrame.size} bytes，最大允许=$maxReasonableFrameCount)，使用保守值1"
                                )
                            }
                            1
                        }
                    } else {
                        if (packetCount < 3) {
                            XunLogUtil.e(
                                "OggOpusWriter",
                                "⚠️ 配置号 >= 16，帧数代码3解析复杂，使用默认值1"
                            )
                        }
                        1
                    }
                } else {
                    1
                }
            }
            else -> 1
        }
    }

    /**
     * Requires initialize first, or it throws IllegalStateException. An empty packet is logged and
     * skipped without writing a page or changing the granule position.
     */
    @Throws(IOException::class)
    fun writeOpusFrame(fos: FileOutputStream, opusFrame: ByteArray) {
        synchronized(writeLock) {
            if (!isInitialized) {
                throw IllegalStateException("OggOpusWriter 未初始化，请先调用 initialize()")
            }

            if (opusFrame.isEmpty()) {
                XunLogUtil.e("OggOpusWriter", "⚠️ 尝试写入空的 Opus 帧")
                return
            }

            // Prefers OpusUtil's sample count. If that is not positive or parsing throws, it uses
            // frameCount × 960; for example, frame-count code 1 gives 2 × 960 = 1920.
            val samplesPerBuffer = try {
                val sampleCount = OpusUtil.parsePacketAudioSampleCount(
                    ByteBuffer.wrap(opusFrame).order(ByteOrder.LITTLE_ENDIAN)
                )
                if (sampleCount > 0) {
                    sampleCount.toLong()
                } else {
                    val frameCount = parseOpusFrameCount(opusFrame)
                    (frameCount * 960).toLong()
                }
            } catch (e: Exception) {
                XunLogUtil.e("OggOpusWriter", "⚠️ OpusUtil 解析失败，使用手动解析: ${e.message}")
                val frameCount = parseOpusFrameCount(opusFrame)
                (frameCount * 960).toLong()
            }

            // The granule position is cumulative, so each page records the total sample count up
            // to the end of its packet.
            if (isFirstAudioPage) {
                granulePosition += samplesPerBuffer
                isFirstAudioPage = false
            } else {
                granulePosition += samplesPerBuffer
            }

            if (packetCount < 5) {
                val tocByte = opusFrame[0].toInt() and 0xFF
                XunLogUtil.e("OggOpusWriter", "📦 写入 Opus 包 #${packetCount + 1}:")
                XunLogUtil.e(
                    "OggOpusWriter",
                    "   TOC字节: 0x${tocByte.toString(16).padStart(2, '0')}, 帧数代码: ${tocByte and 0x03}"
                )
            }

            // One packet per page: the page's granule position is the running total just updated,
            // and packetCount advances only after the write succeeds.
            writeOggPage(fos, opusFrame, granulePosition, isFirstPage = false, isLastPage = false)
            packetCount++
        }
    }

    /**
     * The end-of-stream page repeats the final granule position with an empty payload. The stream
     * is flushed here, but the caller closes it.
     */
    @Throws(IOException::class)
    fun finalize(fos: FileOutputStream) {
        synchronized(writeLock) {
            if (isInitialized) {
                XunLogUtil.e("OggOpusWriter", "📋 写入 EOS 页面，Granule Position: $granulePosition")
                writeOggPage(fos, ByteArray(0), granulePosition, isFirstPage = false, isLastPage = true)
                fos.flush()
                XunLogUtil.e("OggOpusWriter", "✅ Ogg Opus 文件写入完成")
                XunLogUtil.e("OggOpusWriter", "   总包数: $packetCount, 总样本数: $granulePosition")
            } else {
                XunLogUtil.e("OggOpusWriter", "⚠️ 尝试最终化未初始化的写入器")
            }
        }
    }

    /**
     * Built once per class load; entry i is the CRC remainder of byte i shifted into the top 8
     * bits, advanced through eight shift/XOR steps.
     */
    companion object {
        /**
         * Ogg CRC32 查找表（基于Ogg规范的CRC多项式0x04c11db7）
         */
        private val crcTable = IntArray(256).apply {
            for (i in 0..255) {
                var r = i shl 24
                for (j in 0..7) {
                    r = if (r and (1 shl 31) != 0) {
                        (r shl 1) xor 0x04c11db7
                    } else {
                        r shl 1
                    }
                }
                this[i] = r
            }
        }
    }
}
