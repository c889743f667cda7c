/*
 * Turns a compose request into an Mp4Composer encoding job. It checks the request, resolves the
 * input to a file path, reads the source duration, derives trim bounds and a 16-aligned output
 * size, and picks a plain GlFilter or an overlay filter bridge. The job runs inside
 * suspendCancellableCoroutine, and each terminal Mp4Composer callback closes bitmap overlay
 * providers and then resumes the coroutine with a success or failure result. Three atomic counters
 * are shared between that listener and the overlay bridge while encoding runs, and cancelling the
 * coroutine cancels the composer.
 */
package com.evdevan.videoplayer.videocompose.export

import android.media.MediaMetadataRetriever
import android.os.Build
import android.util.Log
import com.daasuu.mp4compose.FillMode
import com.daasuu.mp4compose.composer.Mp4Composer
import com.daasuu.mp4compose.filter.GlFilter
import com.evdevan.videoplayer.videocompose.filter.GlOverlayFilterBridge
import com.evdevan.videoplayer.videocompose.overlay.OverlaySpec
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.File
import java.util.concurrent.atomic.AtomicInteger
import java.util.concurrent.atomic.AtomicLong
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import kotlinx.coroutines.suspendCancellableCoroutine
import kotlin.coroutines.resume

/**
 * 基于 MP4Composer 的 [VideoComposer] 实现。
 */
class Mp4ComposerComposer : VideoComposer {

    /**
     * Runs on Dispatchers.IO because validation, file deletion and MediaMetadataRetriever reads
     * block. Request problems throw ComposeException before encoding starts; after that, outcomes
     * come back as a ComposeResult.
     */
    override suspend fun compose(
        request: ComposeRequest,
        listener: ComposeListener?
    ): ComposeResult = withContext(Dispatchers.IO) {
        validateRequest(request)
        // validateRequest lets ContentUri sources through, so this null check is where they are
        // rejected.
        val srcPath = resolveInputPath(request) ?: throw ComposeException.InvalidRequest(
            "Only VideoSource.FilePath is supported"
        )
        val outputPath = request.output.file.absolutePath
        // validateRequest has already thrown if the file exists without allowOverwrite, so an
        // existing file reaching this point is allowed to be replaced.
        if (request.output.allowOverwrite && File(outputPath).exists()) {
            File(outputPath).delete()
        }

        // These counters are handed to GlOverlayFilterBridge; in this file the listener writes
        // lastVideoFrameTimeUs and writtenTimeUs, while encodeDone is only read.
        val encodeDone = AtomicInteger(0)
        val lastVideoFrameTimeUs = AtomicInteger(0)
        val writtenTimeUs = AtomicLong(0)
        // A source that can't be probed gives 0, which skips trimming whenever trimStartMs is zero
        // or more, because 0 is then not greater than it.
        val durationMs: Long = runCatching { getVideoDurationMs(srcPath) }.getOrDefault(0L)

        // trimEndMs is clamped to the source length: trimEnd 15000 on a 10000 ms source gives
        // 10000, and a trimEnd of 0 or less means the end of the source.
        val effectiveDurationMs = when {
            request.videoConfig.trimEndMs > 0L ->
                minOf(request.videoConfig.trimEndMs, durationMs)
            else -> durationMs
        }
        // Overlay timing length. For example, with a 10000 ms source, trimStart 2000 and trimEnd
        // 8000, this is 8000 - 2000 = 6000 ms. With neither trim set, or a trimStart at or past
        // the end, it is the whole source.
        val effectiveTrimDurationMs = if (
            (request.videoConfig.trimStartMs > 0L || request.videoConfig.trimEndMs > 0L) &&
            durationMs > request.videoConfig.trimStartMs
        ) {
            effectiveDurationMs - request.videoConfig.trimStartMs
        } else {
            durationMs
        }

        // With no overlays a pass-through GlFilter is used, so the shared counters go unused.
        val glFilter = if (request.overlays.isEmpty()) {
            GlFilter()
        } else {
            GlOverlayFilterBridge(
                request.overlays,
                encodeDone,
                lastVideoFrameTimeUs,
                writtenTimeUs,
                effectiveTrimDurationMs
            )
        }

        /** 输出分辨率向下取16倍数，避免硬件编码器无法编码非对齐尺寸导致 MediaCodec.configure 失败 */
        fun alignAvcSize(n: Int): Int = n / 16 * 16
        // AVC 16 对齐后的输出尺寸，未指定时为 0
        val outW = if (request.videoConfig.targetWidth > 0) {
            // Alignment rounds down, for example 1080 becomes 1072, and coerceAtLeast keeps a
            // small target such as 10, which aligns to 0, at 16.
            alignAvcSize(request.videoConfig.targetWidth).coerceAtLeast(16)
        } else 0
        val outH = if (request.videoConfig.targetHeight > 0) {
            alignAvcSize(request.videoConfig.targetHeight).coerceAtLeast(16)
        } else 0
        // Adds a note only when both sides were given and either changed, e.g. 1080x1920 →
        // 1072x1920.
        val outAlignNote = when {
            request.videoConfig.targetWidth > 0 && request.videoConfig.targetHeight > 0 &&
                (outW != request.videoConfig.targetWidth || outH != request.videoConfig.targetHeight) ->
                " (avcAlign ${request.videoConfig.targetWidth}x${request.videoConfig.targetHeight}→${outW}x${outH})"
            else -> ""
        }
        XunLogUtil.e(
            TAG,
            "[${LOG_AVC16_V2_MARKER}] 硬编输出长宽 16 对齐后调用 size()；无此条=旧包"
        )

        // One log line holds device, input metadata, trim range and output settings; the printed
        // trim end is the clamped effectiveDurationMs.
        XunLogUtil.e(
            TAG,
            "compose start | ${deviceSnapshot()} | in=$srcPath len=${fileLenString(srcPath)} ${inputVideoMetaLine(srcPath)} | durationMs=$durationMs eff=${effectiveTrimDurationMs}ms trimMs=${request.videoConfig.trimStartMs}..$effectiveDurationMs | out=$outputPath | outCfg target=${outW}x$outH$outAlignNote bitrateMbps=${request.videoConfig.bitrateMbps} fr=${request.videoConfig.frameRate} fillMode=${request.videoConfig.fillMode} | overlays=${request.overlays.size} filterSimple=${request.overlays.isEmpty()}"
        )

        // Suspends until one of the listener's terminal callbacks resumes the continuation.
        suspendCancellableCoroutine<ComposeResult> { cont ->
            val composer = Mp4Composer(srcPath, outputPath)
            composer.filter(glFilter)

            // Same condition as effectiveTrimDurationMs, so the overlays and the trim agree. A
            // trimEnd without a trimStart is applied from the start of the source.
            if ((request.videoConfig.trimStartMs > 0 || request.videoConfig.trimEndMs > 0) &&
                durationMs > request.videoConfig.trimStartMs
            ) {
                // The end passed is the clamped effectiveDurationMs, so it never lies past the
                // probed source length.
                composer.trim(request.videoConfig.trimStartMs, effectiveDurationMs)
            }

            // Size and fill mode are set only when both dimensions are positive, so a single
            // target dimension is ignored; fillMode values other than 1 and 2 leave Mp4Composer's
            // default.
            if (outW > 0 && outH > 0) {
                composer.size(outW, outH)
                when (request.videoConfig.fillMode) {
                    1 -> composer.fillMode(FillMode.PRESERVE_ASPECT_FIT) // letterbox
                    2 -> composer.fillMode(FillMode.PRESERVE_ASPECT_CROP) // center crop
                }
            }

            if (request.videoConfig.bitrateMbps > 0) {
                // Converts Mbps to bits per second, so 8 becomes 8_000_000.
                composer.videoBitrate(request.videoConfig.bitrateMbps * 1_000_000)
            }

            // frameRate 仅写入日志，不传给 Mp4Composer
            composer
                .listener(object : Mp4Composer.Listener {
                    override fun onProgress(progress: Double) {
                        // Library progress is clamped to 0..1 and reported as the ENCODE stage.
                        listener?.onProgress(progress.toFloat().coerceIn(0f, 1f), ComposeListener.Stage.ENCODE)
                    }

                    override fun onCurrentWrittenVideoTime(timeUs: Long) {
                        // Copies encodeDone's current value into lastVideoFrameTimeUs and records
                        // the written timestamp, both of which the overlay bridge holds.
                        lastVideoFrameTimeUs.set(encodeDone.get())
                        writtenTimeUs.set(timeUs)
                    }

                    override fun onCompleted() {
                        // Each terminal path closes providers before resuming, so the caller gets
                        // its result only after overlay resources are released.
                        closeOverlayProviders(request.overlays)
                        listener?.onProgress(1f, ComposeListener.Stage.DONE)
                        // The reported duration is the full probed source duration, not the
                        // trimmed length.
                        cont.resume(
                            ComposeResult.Success(
                                File(outputPath),
                                durationMs
                            )
                        )
                    }

                    override fun onCanceled() {
                        closeOverlayProviders(request.overlays)
                        // Cancellation is reported as a Failure result rather than as an
                        // exception.
                        cont.resume(ComposeResult.Failure("Compose canceled", null))
                    }

                    override fun onFailed(exception: Exception) {
                        closeOverlayProviders(request.overlays)
                        // The configuration hint is added only for IllegalArgumentException, and
                        // the stack trace is appended in every case.
                        XunLogUtil.e(
                            TAG,
                            "compose failed | ${deviceSnapshot()} | in=$srcPath len=${fileLenString(srcPath)} ${inputVideoMetaLine(srcPath)} | out=$outputPath | ${exception.javaClass.simpleName}: ${exception.message}" +
                                (if (exception is IllegalArgumentException) {
                                    " | hint: MediaCodec.configure IllegalArgument 常见于输出分辨率非16对齐、码率/分辨率超硬件上限、H264 profile 不支持；可对照 outCfg 与 meta w/h 排查。"
                                } else {
                                    ""
                                }) +
                                "\n${Log.getStackTraceString(exception)}"
                        )
                        cont.resume(
                            ComposeResult.Failure(
                                exception.message ?: "Compose failed",
                                exception
                            )
                        )
                    }
                })
                .start()

            // Cancelling the coroutine stops the encoder; exceptions from cancel are swallowed so
            // the cancellation handler itself never throws.
            cont.invokeOnCancellation {
                try {
                    composer.cancel()
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun closeOverlayProviders(overlays: List<OverlaySpec>) {
        // Only BitmapOverlay carries a provider to close; other overlay kinds need nothing.
        overlays.forEach { spec ->
            when (spec) {
                is OverlaySpec.BitmapOverlay -> spec.provider.close()
                else -> Unit
            }
        }
    }

    /**
     * Null for ContentUri, which compose turns into an InvalidRequest.
     */
    private fun resolveInputPath(request: ComposeRequest): String? {
        return when (val src = request.inputVideo) {
            is VideoSource.FilePath -> src.path
            is VideoSource.ContentUri -> null
        }
    }

    private fun getVideoDurationMs(path: String): Long {
        val retriever = MediaMetadataRetriever()
        return try {
            retriever.setDataSource(path)
            val durationStr = retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
            var duration = durationStr?.toLongOrNull() ?: 0L
            // A reported value from 1 to 99 is scaled by 1000, so 30 becomes 30000; a missing or
            // unparsable value stays 0, and 100 or more is kept as is.
            if (duration in 1..99L) {
                duration *= 1000L
            }
            duration
        } finally {
            // Released in finally so the retriever is freed even when setDataSource throws; that
            // exception then reaches compose's runCatching and becomes a duration of 0.
            retriever.release()
        }
    }

    /**
     * Checks run in order: blank output path, unreadable input file, then an existing output
     * without overwrite; the first failing check throws.
     */
    private fun validateRequest(request: ComposeRequest) {
        val outPath = request.output.file.path
        if (outPath.isBlank()) {
            throw ComposeException.InvalidRequest("output.file path must not be blank")
        }

        when (val src = request.inputVideo) {
            is VideoSource.FilePath -> {
                val file = File(src.path)
                if (!file.exists() || !file.canRead()) {
                    throw ComposeException.MediaDecodeException("Input file not readable: ${src.path}")
                }
            }
            is VideoSource.ContentUri -> {
                // MP4Composer 不直接支持 content:// 输入
            }
        }

        if (!request.output.allowOverwrite && request.output.file.exists()) {
            throw ComposeException.InvalidRequest(
                "output file already exists: ${request.output.file.absolutePath}"
            )
        }
    }

    companion object {
        private const val TAG = "Mp4ComposerComposer"
        /** 日志标记：用于判断是否为含 AVC16 对齐逻辑的包 */
        private const val LOG_AVC16_V2_MARKER = "VideoCompose-AVC16-v2"

        @JvmStatic
        val default: VideoComposer by lazy { Mp4ComposerComposer() }

        /**
         * Gives "?" only if the length lookup throws; a missing file yields 0 from File.length().
         */
        private fun fileLenString(path: String): String = runCatching {
            File(path).length().toString()
        }.getOrDefault("?")

        private fun deviceSnapshot(): String {
            val sdk = Build.VERSION.SDK_INT
            val mf = Build.MANUFACTURER
            val model = Build.MODEL
            // Falls back to "?" when the ABI list is null or empty.
            val abi = Build.SUPPORTED_ABIS?.firstOrNull() ?: "?"
            return "sdk=$sdk $mf $model (${Build.DEVICE}) abi=$abi"
        }

        private fun inputVideoMetaLine(path: String): String {
            val r = MediaMetadataRetriever()
            return runCatching {
                r.setDataSource(path)
                val w = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH) ?: "?"
                val h = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT) ?: "?"
                val rot = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION) ?: "0"
                val bps = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_BITRATE) ?: "?"
                // Uses capture frame rate when present, else frame count, so frOrFrames can hold
                // either, and it prints null if neither exists.
                val fr = r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_CAPTURE_FRAMERATE)
                    ?: r.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_FRAME_COUNT)
                "meta w=$w h=$h rot=$rot bitrate=$bps frOrFrames=$fr"
            }.getOrElse { e -> "meta err ${e.message}" }.also {
                // Release runs after both success and error, and its own failure is ignored so the
                // log text is still returned.
                runCatching { r.release() }
            }
        }
    }
}
