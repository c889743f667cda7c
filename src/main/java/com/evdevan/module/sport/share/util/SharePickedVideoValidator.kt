/*
 * Checks a video picked from the gallery against a 10 s duration limit and a 20 MiB size limit,
 * either before copying it from a content URI or after it is on disk. preflightContentUri rejects
 * early on the provider's reported size or the retriever's duration, but lets the copy go ahead
 * whenever a value cannot be read. validate then re-checks the copied file and treats an
 * unreadable duration as Invalid. Both checks share the same duration readers and the same
 * threshold, which adds 250 ms to the nominal limit.
 */
package com.evdevan.module.sport.share.util

import android.content.Context
import android.media.MediaMetadataRetriever
import android.net.Uri
import android.provider.OpenableColumns

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.File

/**
 * 相册选视频：**软上限**为「规格时长秒数」乘以 1000 毫秒，及 [MAX_BYTES]。
 *
 * 实际拒绝阈值为 [MAX_DURATION_MS] + [DURATION_METADATA_SLACK_MS]（10250ms）。
 */
object SharePickedVideoValidator {
    private const val LOG_TAG = "SharePickedVideo"

    /** 规格展示用「秒」 */
    const val MAX_DURATION_SEC = 10

    /**
     * Also the base of MAX_BYTES: 20 × 1024 × 1024 = 20,971,520 bytes.
     */
    const val MAX_SIZE_MB = 20

    /** 体积上限（MiB → 字节），与展示用 [MAX_SIZE_MB] 一致 */
    const val MAX_BYTES = MAX_SIZE_MB * 1024L * 1024L

    /** 软上限：毫秒 = 秒 × 1000 */
    const val MAX_DURATION_MS = MAX_DURATION_SEC * 1000L

    /** 时长容差（ms），仅影响「是否拒绝」判定 */
    private const val DURATION_METADATA_SLACK_MS = 250L

    /**
     * Cutoff used by both checks: 10,000 + 250 = 10,250 ms. The comparison is strict, so a clip
     * reporting exactly 10,250 ms still passes.
     */
    private val maxValidateDurationMs: Long = MAX_DURATION_MS + DURATION_METADATA_SLACK_MS

    /**
     * Outcome of validate. The checks run in this order: existence and emptiness, then byte size,
     * then duration, and the first failure wins.
     */
    sealed interface Result {
        data object Invalid : Result
        data object TooLong : Result
        data object Ok : Result
        data object TooLarge : Result
    }

    /**
     * 根据 [MediaMetadataRetriever.METADATA_KEY_DURATION]（毫秒）读取时长；
     * 不可读返回 null。若元数据为秒（1～99）则按 秒×1000 换算。
     */
    fun readVideoDurationMillisOrNull(path: String): Long? = readDurationMsFromPath(path)

    /**
     * 校验已落盘的路径。
     */
    fun validate(path: String): Result {
        val file = File(path)
        // Missing paths, directories and zero-length files all fail here, before any metadata is
        // read.
        if (!file.isFile || !file.exists() || file.length() <= 0L) return Result.Invalid
        if (file.length() > MAX_BYTES) return Result.TooLarge
        // On disk, a duration that cannot be read or parsed rejects the file instead of letting it
        // through.
        val durationMs = readDurationMsFromPath(path) ?: return Result.Invalid
        val exceeds = durationMs > maxValidateDurationMs
        XunLogUtil.e(
            LOG_TAG,
            "validate file=${file.name} durationMs=$durationMs nominalMaxMs=$MAX_DURATION_MS " +
                "validateMaxMs=$maxValidateDurationMs (slack=${DURATION_METADATA_SLACK_MS}ms) exceeds=$exceeds",
        )
        if (exceeds) return Result.TooLong
        return Result.Ok
    }

    /**
     * 在复制前预判：`OpenableColumns.SIZE` + [MediaMetadataRetriever] 时长。
     * 无法读出元数据时返回 [PreflightOutcome.ProceedCopy]。
     */
    fun preflightContentUri(context: Context, uri: Uri): PreflightOutcome {
        // If the provider gives no size, or zero, or an unreadable value, the size check is
        // skipped here and left to validate after copying.
        queryOpenableSizeOrNull(context, uri)?.let { size ->
            if (size > MAX_BYTES) return PreflightOutcome.RejectTooLarge
        }
        // An unreadable duration also falls through to ProceedCopy.
        readDurationMsFromUri(context, uri)?.let { durationMs ->
            val exceeds = durationMs > maxValidateDurationMs
            XunLogUtil.e(
                LOG_TAG,
                "preflightContentUri durationMs=$durationMs nominalMaxMs=$MAX_DURATION_MS " +
                    "validateMaxMs=$maxValidateDurationMs (slack=${DURATION_METADATA_SLACK_MS}ms) exceeds=$exceeds uri=$uri",
            )
            if (durationMs > maxValidateDurationMs) return PreflightOutcome.RejectTooLong
        }
        return PreflightOutcome.ProceedCopy
    }

    /**
     * ProceedCopy only means nothing readable rejected the URI; the copied file still has to pass
     * validate.
     */
    sealed interface PreflightOutcome {
        data object RejectTooLarge : PreflightOutcome
        data object RejectTooLong : PreflightOutcome
        data object ProceedCopy : PreflightOutcome
    }

    /**
     * Returns the provider-reported byte size, or null when there is no cursor, no row, no SIZE
     * column, a null value or a size that is not positive.
     */
    private fun queryOpenableSizeOrNull(context: Context, uri: Uri): Long? {
        val cursor = context.contentResolver.query(
            uri,
            arrayOf(OpenableColumns.SIZE),
            null,
            null,
            null,
        ) ?: return null
        // use closes the cursor on every exit, including the early returns inside the block.
        cursor.use { c ->
            if (!c.moveToFirst()) return null
            val i = c.getColumnIndex(OpenableColumns.SIZE)
            if (i < 0 || c.isNull(i)) return null
            val sz = c.getLong(i)
            return sz.takeIf { it > 0L }
        }
    }

    /**
     * Opens a retriever on the URI, parses its duration and releases it in finally. Any exception
     * from setDataSource or extraction yields null, and a failing release is swallowed so it
     * cannot replace the result.
     */
    private fun readDurationMsFromUri(context: Context, uri: Uri): Long? {
        val mmr = MediaMetadataRetriever()
        return try {
            mmr.setDataSource(context, uri)
            parseDurationMetadata(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
        } catch (_: Exception) {
            null
        } finally {
            try {
                mmr.release()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Same flow as readDurationMsFromUri, but opens a file path.
     */
    private fun readDurationMsFromPath(path: String): Long? {
        val mmr = MediaMetadataRetriever()
        return try {
            mmr.setDataSource(path)
            parseDurationMetadata(mmr.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION))
        } catch (_: Exception) {
            null
        } finally {
            try {
                mmr.release()
            } catch (_: Exception) {
            }
        }
    }

    /**
     * Missing or non-numeric values give null. Values 1 to 99 are treated as seconds, so "8"
     * becomes 8,000 ms while "8000" stays 8,000 ms. Zero and values of 100 or more pass through
     * unchanged.
     */
    private fun parseDurationMetadata(raw: String?): Long? {
        val v = raw?.toLongOrNull() ?: return null
        if (v in 1..99) return v * 1000L
        return v
    }
}
