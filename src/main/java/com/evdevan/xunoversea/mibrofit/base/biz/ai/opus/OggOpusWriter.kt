package com.evdevan.xunoversea.mibrofit.base.biz.ai.opus

import androidx.media3.extractor.OpusUtil
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.FileOutputStream
import java.nio.ByteBuffer
import java.nio.ByteOrder

/**
 * Ogg Opus 格式写入器
 */
class OggOpusWriter(
    private val sampleRate: Int = 16000,
    private val channels: Int = 1,
    private val opusHead: ByteArray? = null  // 外部 OpusHead 数据
) {

    companion object {
        // CRC32 查找表（用于 Ogg 校验）
        private val crcTable: IntArray = IntArray(256) { i ->
            var r = i shl 24
            for (j in 0 until 8) {
                r = when {
                    // This is Ogg's CRC32 with polynomial 0x04c11db7, shifted MSB first with no
                    // bit reflection. That differs from the zip variant in java.util.zip.CRC32, so
                    // that class cannot replace this table.
                    r and 0x80000000.toInt() != 0 -> (r shl 1) xor 0x04c11db7.toInt()
                    else -> r shl 1
                }
            }
            r
        }
    }

    private var isHeaderWritten = false
    private var pageSequenceNumber = 0
    private val writeLock = Object()
    private var isInitialized = false  // 防止未初始化就写入

    // granulePosition 从 0 开始计数，pre-skip 样本已包含在编码包中
    private var granulePosition = 0L
    private var isFirstAudioPage = true  // 标记是否是第一个音频页

    /**
     * 从 OpusHead 数据中提取 Pre-skip 值
     * 
     * @return Pre-skip 值（样本数），如果无法提取或值不在 1-10000 范围内则返回默认值 0
     */
    private fun getPreSkipFromOpusHead(): Long {
        // 优先使用外部提供的 OpusHead
        if (opusHead != null && opusHead.size >= 19) {
            // 19 bytes is the shortest OpusHead, for mapping family 0. It also keeps the 0..7
            // slice and reads up to byte 18 in bounds.
            try {
                val magic = String(opusHead.sliceArray(0..7), Charsets.UTF_8)
                if (magic == "OpusHead") {
                    // ✅ 使用系统 API 读取 pre-skip
                    val preSkip = OpusUtil.getPreSkipSamples(opusHead)
                    
                    // 验证 pre-skip 值是否合理
                    if (preSkip in 1..10000) {
                        // A value outside 1..10000, a wrong magic or a parse error all give a
                        // pre-skip of 0.
                        XunLogUtil.e("OggOpusWriter", "📋 使用 OpusUtil 从OpusHead提取pre-skip: $preSkip")
                        return preSkip.toLong()
                    }
                }
            } catch (e: Exception) {
                XunLogUtil.e("OggOpusWriter", "⚠️ 使用 OpusUtil 提取pre-skip时发生错误: ${e.message}")
            }
        }
        
        // 如果无法提取，使用默认值 0
        XunLogUtil.e("OggOpusWriter", "📋 使用默认pre-skip: 0（无外部 OpusHead）")
        return 0L
    }

    /**
     * 写入 OpusHead 头信息
     * OpusHead packet (RFC 7845 Section 5.1)
     * 
     * 如果提供了外部 OpusHead 数据，使用外部数据；
     * 否则创建默认的 OpusHead 头信息
     */
    private fun writeOpusHead(fos: FileOutputStream) {
        val head = if (opusHead != null && opusHead.size >= 19) {
            // 验证 OpusHead 格式是否正确
            try {
                val magic = String(opusHead.sliceArray(0..7), Charsets.UTF_8)
                if (magic == "OpusHead") {
                    XunLogUtil.e("OggOpusWriter", "📋 使用提供的OpusHead")
                    // Only pre-skip is checked here; all other fields of the supplied head are
                    // written as given.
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
            // 创建默认的 OpusHead 头信息
            XunLogUtil.e("OggOpusWriter", "📋 创建默认OpusHead")
            createDefaultOpusHead()
        }
        
        // 验证 OpusHead 标识
        val magic = String(head.sliceArray(0..7), Charsets.UTF_8)
        // Both branches above produce a head starting with "OpusHead". Otherwise this throws
        // IllegalStateException before any page is written.
        check(magic == "OpusHead") { "OpusHead 标识不正确: $magic" }
        
        // ✅ 使用系统 API 读取详细信息
        try {
            val channelCount = OpusUtil.getChannelCount(head)
            val preSkip = OpusUtil.getPreSkipSamples(head)
            
            // 记录 OpusHead 的详细信息（用于调试）
            val version = head[8].toInt() and 0xFF
            // Reads bytes 12 to 15, the little-endian input sample rate field.
            val outputGain = ByteBuffer.wrap(head, 12, 4).order(ByteOrder.LITTLE_ENDIAN).int
            
            XunLogUtil.e("OggOpusWriter", "📋 OpusHead详情 (使用 OpusUtil 解析):")
            XunLogUtil.e("OggOpusWriter", "  标识: $magic")
            XunLogUtil.e("OggOpusWriter", "  版本: $version")
            XunLogUtil.e("OggOpusWriter", "  声道数: $channelCount (使用 OpusUtil)")
            XunLogUtil.e("OggOpusWriter", "  Pre-skip: $preSkip samples (使用 OpusUtil)")
            XunLogUtil.e("OggOpusWriter", "  输入采样率: $outputGain Hz")
            
            // 验证通道数是否匹配
            if (channelCount != this.channels) {
                XunLogUtil.e("OggOpusWriter", "  ⚠️ 通道数不匹配: 期望 ${this.channels}，实际 $channelCount")
            }
        } catch (e: Exception) {
            XunLogUtil.e("OggOpusWriter", "⚠️ OpusUtil 解析失败，使用手动解析: ${e.message}")
            // Fallback 到手动解析
            val version = head[8].toInt() and 0xFF
            val channelCount = head[9].toInt() and 0xFF
            // Little-endian: bytes 0x38, 0x01 give 312.
            val preSkip = (head[10].toInt() and 0xFF) or ((head[11].toInt() and 0xFF) shl 8)
            val outputGain = ByteBuffer.wrap(head, 12, 4).order(ByteOrder.LITTLE_ENDIAN).int
            
            XunLogUtil.e("OggOpusWriter", "📋 OpusHead详情 (手动解析):")
            XunLogUtil.e("OggOpusWriter", "  标识: $magic")
            XunLogUtil.e("OggOpusWriter", "  版本: $version")
            XunLogUtil.e("OggOpusWriter", "  声道数: $channelCount")
            XunLogUtil.e("OggOpusWriter", "  Pre-skip: $preSkip")
            XunLogUtil.e("OggOpusWriter", "  输入采样率: $outputGain")
        }
        
        // 写入 OpusHead 页面（granule position = 0）
        writeOggPage(fos, head, 0L, true, false)
    }

    /**
     * 验证并修复 OpusHead 数据
     * 确保 pre-skip 值在合理范围内
     */
    private fun validateAndFixOpusHead(rawOpusHead: ByteArray): ByteArray {
        if (rawOpusHead.size < 19) {
            XunLogUtil.e("OggOpusWriter", "⚠️ OpusHead 数据不足19字节，使用默认值")
            return createDefaultOpusHead()
        }
        
        // 读取当前的 pre-skip（字节 10-11，小端序）
        val currentPreSkip = ((rawOpusHead[11].toInt() and 0xFF) shl 8) or (rawOpusHead[10].toInt() and 0xFF)
        
        // 验证 pre-skip 值是否合理（应该在 1-10000 范围内）
        // 如果 pre-skip 异常，使用推荐值 3840
        if (currentPreSkip < 1 || currentPreSkip > 10000) {
            XunLogUtil.e("OggOpusWriter", "⚠️ OpusHead pre-skip 值异常 ($currentPreSkip)，修复为推荐值 3840")
            
            // 创建修复后的 OpusHead（只修改 pre-skip 字段）
            val fixedOpusHead = rawOpusHead.copyOf()
            // Pre-skip 在 OpusHead 中的位置是字节 10-11（小端序）
            fixedOpusHead[10] = (3840 and 0xFF).toByte()
            // 3840 is 0x0F00, so byte 10 becomes 0x00 and byte 11 becomes 0x0F. The copy leaves
            // the caller's array unchanged.
            fixedOpusHead[11] = ((3840 shr 8) and 0xFF).toByte()
            return fixedOpusHead
        }
        
        XunLogUtil.e("OggOpusWriter", "✅ OpusHead pre-skip 值正常: $currentPreSkip")
        return rawOpusHead
    }

    /**
     * 创建默认的 OpusHead 头信息
     */
    private fun createDefaultOpusHead(): ByteArray {
        // 8 magic + 1 version + 1 channels + 2 pre-skip + 4 rate + 2 gain + 1 family = 19 bytes,
        // with pre-skip 0.
        val head = ByteArray(19)
        var offset = 0
        
        // Magic Signature: "OpusHead" (8 bytes)
        head[offset++] = 'O'.code.toByte()
        head[offset++] = 'p'.code.toByte()
        head[offset++] = 'u'.code.toByte()
        head[offset++] = 's'.code.toByte()
        head[offset++] = 'H'.code.toByte()
        head[offset++] = 'e'.code.toByte()
        head[offset++] = 'a'.code.toByte()
        head[offset++] = 'd'.code.toByte()
        
        // Version: 1 (1 byte)
        head[offset++] = 1
        
        // Channel count (1 byte)
        head[offset++] = channels.toByte()
        
        // Pre-skip (2 bytes, little-endian)
        ByteBuffer.wrap(head, offset, 2).order(ByteOrder.LITTLE_ENDIAN).putShort(0)
        offset += 2
        
        // Input sample rate (4 bytes, little-endian)
        ByteBuffer.wrap(head, offset, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(sampleRate)
        offset += 4
        
        // Output gain (2 bytes, little-endian)
        ByteBuffer.wrap(head, offset, 2).order(ByteOrder.LITTLE_ENDIAN).putShort(0)
        offset += 2
        
        // Channel mapping family (1 byte)
        head[offset] = 0  // 对于单声道或立体声，映射族为 0
        
        return head
    }

    /**
     * 写入 OpusTags 头信息
     * OpusTags packet (RFC 7845 Section 5.2)
     */
    private fun writeOpusTags(fos: FileOutputStream) {
        val magicSignature = "OpusTags".toByteArray(Charsets.UTF_8)
        val vendorString = "MediaCodec".toByteArray(Charsets.UTF_8)
        
        // 8 magic + 4 vendor length + vendor + 4 comment count. With "MediaCodec" (10 bytes) that
        // is 26.
        val tags = ByteArray(16 + vendorString.size)
        var offset = 0
        
        // Magic Signature: "OpusTags" (8 bytes)
        System.arraycopy(magicSignature, 0, tags, 0, 8)
        offset = 8
        
        // Vendor string length (4 bytes, little-endian)
        ByteBuffer.wrap(tags, offset, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(vendorString.size)
        offset += 4
        
        // Vendor string: "MediaCodec"
        System.arraycopy(vendorString, 0, tags, offset, vendorString.size)
        offset += vendorString.size
        
        // User comment list length (4 bytes, little-endian) = 0
        ByteBuffer.wrap(tags, offset, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(0)
        
        // 写入 OpusTags 页面（granule position = 0）
        writeOggPage(fos, tags, 0L, false, false)
    }

    /**
     * 计算 CRC32 校验和
     */
    private fun calculateCRC32(data: ByteArray): Int {
        // Ogg requires a start value of 0 and no final inversion. Any other start value gives
        // checksums that readers reject.
        var crc = 0
        for (byte in data) {
            val pos = ((crc ushr 24) xor (byte.toInt() and 0xFF)) and 0xFF
            crc = (crc shl 8) xor crcTable[pos]
        }
        return crc
    }

    /**
     * 写入 Ogg 页面
     * Ogg 页面结构：
     * - "OggS" (4 bytes) - capture pattern
     * - stream_structure_version (1 byte) = 0
     * - header_type (1 byte) - 0x02=BOS, 0x04=EOS, 0x00=中间页
     * - granule_position (8 bytes, little-endian)
     * - stream_serial_number (4 bytes, little-endian) = 1
     * - page_sequence_number (4 bytes, little-endian)
     * - checksum (4 bytes, little-endian) - CRC32
     * - segment_count (1 byte)
     * - segment_table (segment_count bytes) - 每个段的大小
     * - data (所有段的数据)
     */
    private fun writeOggPage(
        fos: FileOutputStream,
        data: ByteArray,
        granulePos: Long,
        isFirstPage: Boolean,
        isLastPage: Boolean
    ) {
        // 计算需要的段数（每段最大 255 字节）
        val segments = mutableListOf<Byte>()
        var remainingSize = data.size
        
        // The empty payload of the EOS page still needs one lacing value of 0, so the page carries
        // a zero-length packet.
        if (data.isEmpty()) {
            // 空数据：一个段，大小为 0
            segments.add(0)
        } else {
        // Each lacing value is min(255, rest). For example, a 600-byte packet gives 255, 255, 90.
        while (remainingSize > 0) {
            val segmentSize = minOf(255, remainingSize)
            segments.add(segmentSize.toByte())
            remainingSize -= segmentSize
        }
        
            // Ogg 规范：如果最后一个段正好是 255，需要添加一个 0 大小的段来结束该包
            if (segments.isNotEmpty() && segments.last() == 255.toByte()) {
                // A 510-byte packet gives 255, 255, 0. Without the trailing 0, a reader treats the
                // packet as continuing onto the next page.
                segments.add(0)
            }
        }
        
        val segmentCount = segments.size
        // The 27 fixed bytes are 4 capture, 1 version, 1 type, 8 granule, 4 serial, 4 sequence, 4
        // checksum and 1 segment count.
        val headerSize = 27 + segmentCount
        val header = ByteArray(headerSize)
        var headerOffset = 0
        
        // Capture pattern: "OggS" (4 bytes)
        header[headerOffset++] = 'O'.code.toByte()
        header[headerOffset++] = 'g'.code.toByte()
        header[headerOffset++] = 'g'.code.toByte()
        header[headerOffset++] = 'S'.code.toByte()
        
        // Stream structure version: 0 (1 byte)
        header[headerOffset++] = 0
        
        // Header type (1 byte)
        // 0x02 = 逻辑流的第一页（BOS）
        // 0x04 = 逻辑流的最后一页（EOS）
        var headerType = if (isFirstPage) 0x02 else 0x00
        // The flags are ORed, so one page can carry both BOS and EOS.
        if (isLastPage) headerType = headerType or 0x04
        header[headerOffset] = headerType.toByte()
        headerOffset++
        
        // Granule position (8 bytes, little-endian)
        ByteBuffer.wrap(header, headerOffset, 8).order(ByteOrder.LITTLE_ENDIAN).putLong(granulePos)
        headerOffset += 8
        
        // Stream serial number (4 bytes, little-endian) = 1
        ByteBuffer.wrap(header, headerOffset, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(1)
        headerOffset += 4
        
        // Page sequence number (4 bytes, little-endian)
        ByteBuffer.wrap(header, headerOffset, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(pageSequenceNumber++)
        // The sequence number was post-incremented. OpusHead gets 0, OpusTags 1 and the first
        // audio page 2, and the EOS page takes a number too.
        headerOffset += 4
        
        // Checksum (4 bytes, little-endian) - 暂时置 0，稍后计算
        ByteBuffer.wrap(header, headerOffset, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(0)
        headerOffset += 4
        
        // Segment count (1 byte)
        header[headerOffset++] = segmentCount.toByte()
        
        // Segment table
        for (segmentSize in segments) {
            header[headerOffset++] = segmentSize
        }
        
        // 计算校验和（需要头部和数据一起计算）
        val fullPage = ByteArray(headerSize + data.size)
        System.arraycopy(header, 0, fullPage, 0, headerSize)
        System.arraycopy(data, 0, fullPage, headerSize, data.size)
        
        // The CRC runs over the whole page, header and payload, while bytes 22 to 25 still hold
        // zero. The result is then put into those bytes of header, which is the array written to
        // fos.
        val checksum = calculateCRC32(fullPage)
        
        // 写入校验和
        ByteBuffer.wrap(header, 22, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(checksum)
        
        // 写入文件
        fos.write(header)
        fos.write(data)
    }

    /**
     * 初始化 Ogg Opus 文件（写入文件头）
     * 必须在调用 writeOpusFrame 之前调用
     */
    fun initialize(fos: FileOutputStream) {
        // Repeat calls write nothing, so the headers appear once per writer.
        if (!isHeaderWritten) {
            // 获取 pre-skip 用于日志
            val preSkip = getPreSkipFromOpusHead()
            XunLogUtil.e("OggOpusWriter", "📋 初始化 Ogg Opus 文件")
            XunLogUtil.e("OggOpusWriter", "   Pre-skip: $preSkip samples")
            XunLogUtil.e("OggOpusWriter", "   初始 Granule Position: $granulePosition")
            
            // OpusHead must be the first page, the only one flagged BOS, and OpusTags the second,
            // both before any audio page.
            writeOpusHead(fos)  // OpusHead 页面（granule = 0）
            writeOpusTags(fos)   // OpusTags 页面（granule = 0）
            //初始化完成后，granulePosition 为 0
            
            isHeaderWritten = true
            isInitialized = true
            XunLogUtil.e("OggOpusWriter", "✅ Ogg Opus 文件初始化完成")
        }
    }

    /**
     * 解析 Opus 包的帧数
     * 
     * @return 帧数，解析失败返回默认值 1
     */
    private fun parseOpusFrameCount(opusFrame: ByteArray): Int {
        if (opusFrame.isEmpty()) return 1
        
        // TOC 字节的结构（RFC 6716）：
        // 0 1 2 3 4 5 6 7
        // +-+-+-+-+-+-+-+-+
        // |config |s| c |
        // +-+-+-+-+-+-+-+-+
        // - config: 5位，配置号（帧长度类型），范围 0-31
        // - s: 1位，立体声标志（0=mono, 1=stereo）
        // - c: 2位，帧数代码：
        //   0 = 1帧
        //   1 = 2帧
        //   2 = 2帧（帧大小不同）
        //   3 = 任意帧数（帧数由第二个字节给出）
        val toc = opusFrame[0].toInt() and 0xFF
        
        // The two low bits are the frame count code c.
        val frameCountCode = toc and 0x03  // 取最后2位
        
        // The top five bits are the config number.
        val config = toc shr 3  // 提取配置号（高5位）
        
        return when (frameCountCode) {
            0 -> 1  // 单帧
            1 -> 2  // 2帧（帧大小相等）
            2 -> 2  // 2帧（帧大小不同）
            3 -> {
                // 帧数代码为3：需要检查VBR标识和帧数字段
                if (opusFrame.size <= 1) {
                    return 1  // 没有更多数据，使用默认值 1
                }
                
                // SILK/Hybrid 模式（config >= 16）不解析，使用默认值 1
                if (config >= 16) {
                    if (packetCount < 3) {
                        XunLogUtil.e("OggOpusWriter", "⚠️ 配置号 >= 16，帧数代码3解析复杂，使用默认值1")
                    }
                    return 1
                }
                
                val frameCountByte = opusFrame[1].toInt() and 0xFF
                val isVBR = (frameCountByte and 0x80) != 0  // VBR标识（最高位）
                var frameCount = frameCountByte and 0x7F     // 帧数（低7位）
                
                if (frameCount == 0) {
                    frameCount = 128
                }
                
                // 根据包大小设置合理的最大帧数限制，避免错误解析
                val maxFramesBySize = when {
                    // The cap depends on size: a 600-byte packet allows 20 frames and a 1200-byte
                    // one 30. The very first packet under 1000 bytes is capped at 10.
                    opusFrame.size < 500 -> 10
                    opusFrame.size < 1000 -> 20
                    else -> 30
                }
                // 第一个包且小于 1000 bytes 时，最多 10 帧
                val maxReasonableFrames = if (packetCount == 0 && opusFrame.size < 1000) 10 else maxFramesBySize
                
                // 验证帧数是否合理
                if (frameCount in 1..maxReasonableFrames) {
                    // 日志记录（仅前几个包）
                    if (packetCount < 3) {
                        XunLogUtil.e("OggOpusWriter", "📋 帧数代码3解析: VBR=$isVBR, 帧数=$frameCount, 包大小=${opusFrame.size} bytes (字节值=0x${frameCountByte.toString(16).padStart(2, '0')})")
                    }
                    return frameCount
                }
                
                // 帧数不合理（超过限制），使用保守值 1
                if (packetCount < 3) {
                    XunLogUtil.e("OggOpusWriter", "⚠️ 帧数代码3解析出的帧数不合理: $frameCount (VBR=$isVBR，包大小=${opusFrame.size} bytes，最大允许=$maxReasonableFrames)，使用保守值1")
                }
                // Any count over the cap is taken as one frame, so the granule grows by 960 for
                // that packet.
                return 1
            }
            else -> 1
        }
    }

    /**
     * 写入 Opus 数据帧
     * @param opusFrame Opus 压缩数据帧
     */
    fun writeOpusFrame(fos: FileOutputStream, opusFrame: ByteArray) {
        synchronized(writeLock) {
            // Throws IllegalStateException until initialize has run.
            check(isInitialized) { "OggOpusWriter 未初始化，请先调用 initialize()" }
            
            // 验证输入数据
            if (opusFrame.isEmpty()) {
                // Empty input writes no page and leaves granulePosition unchanged.
                XunLogUtil.e("OggOpusWriter", "⚠️ 尝试写入空的 Opus 帧")
                return
            }
            
            // 优先使用系统 API 解析采样数，失败时按帧数 × 960 samples (20ms @ 48kHz) 计算
            val samples = try {
                val byteBuffer = ByteBuffer.wrap(opusFrame).order(ByteOrder.LITTLE_ENDIAN)
                // Opus granule positions count samples at 48 kHz whatever sampleRate says. The
                // fallback assumes 20 ms frames of 960 samples, so a code-1 packet adds 1920.
                val sampleCount = OpusUtil.parsePacketAudioSampleCount(byteBuffer)
                // A zero or negative count is treated as unparsable and falls back to the TOC
                // frame count.
                if (sampleCount > 0) {
                    sampleCount.toLong()
                } else {
                    // 系统 API 解析失败，使用手动解析
                    960L * parseOpusFrameCount(opusFrame)
                }
            } catch (e: Exception) {
                // 系统 API 解析失败，使用手动解析
                XunLogUtil.e("OggOpusWriter", "⚠️ OpusUtil 解析失败，使用手动解析: ${e.message}")
                960L * parseOpusFrameCount(opusFrame)
            }
            
            // granulePosition 从 0 开始，每个包累加其采样数（包含 pre-skip 样本）
            if (isFirstAudioPage) {
                // The granule is the end sample of this packet counted from stream start, pre-skip
                // included. With one 960-sample packet it becomes 960.
                granulePosition += samples
                isFirstAudioPage = false
            } else {
                granulePosition += samples
            }
            
            // 记录前几个包的详细信息（用于调试）
            if (packetCount < 5) {
                val toc = opusFrame[0]
                XunLogUtil.e("OggOpusWriter", "📦 写入 Opus 包 #${packetCount + 1}:")
                XunLogUtil.e("OggOpusWriter", "   TOC字节: 0x${(toc.toInt() and 0xFF).toString(16).padStart(2, '0')}, 帧数代码: ${toc.toInt() and 0x03}")
            }
            
            // 写入数据页面：每个 Opus 包单独占一页，不拆分
            writeOggPage(fos, opusFrame, granulePosition, false, false)
            
            // The count goes up only after the page is written, so logs call the first packet #1.
            // The limits of 3 and 5 keep logging to the first packets.
            packetCount++
        }
    }

    /**
     * 最终化 Ogg Opus 文件（写入 EOS 页面）
     */
    fun finalize(fos: FileOutputStream) {
        synchronized(writeLock) {
            if (isInitialized) {
                // 写入空的 EOS 页面，使用当前的 granulePosition
                XunLogUtil.e("OggOpusWriter", "📋 写入 EOS 页面，Granule Position: $granulePosition")
                // The EOS page has no packet and repeats the last audio granule, so it adds no
                // duration.
                writeOggPage(fos, byteArrayOf(), granulePosition, false, true)
                fos.flush()
                XunLogUtil.e("OggOpusWriter", "✅ Ogg Opus 文件写入完成")
                XunLogUtil.e("OggOpusWriter", "   总包数: $packetCount, 总样本数: $granulePosition")
            } else {
                XunLogUtil.e("OggOpusWriter", "⚠️ 尝试最终化未初始化的写入器")
            }
        }
    }

    private var packetCount = 0
}
