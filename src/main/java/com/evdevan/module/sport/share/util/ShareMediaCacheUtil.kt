/*
 * Copies a content Uri chosen for sharing into the app cache directory and returns the copy's
 * absolute path, or null. Images and videos follow the same steps and differ only in file name
 * prefix and extension; each name carries the current millisecond time. Nothing here deletes the
 * cached files.
 */
package com.evdevan.module.sport.share.util

import android.content.Context
import android.net.Uri

import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.File
import java.io.FileOutputStream

/** 将分享所选媒体复制到缓存目录 */
object ShareMediaCacheUtil {

    @JvmStatic
    fun copyImageUriToCache(context: Context, uri: Uri): String? {
        return try {
            val outFile = File(
                context.cacheDir,
                "sport_share_preview_image_${System.currentTimeMillis()}.jpg"
            )
            // When the resolver returns no stream the copy is skipped, and the existence and
            // length check then yields null.
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(outFile).use { output ->
                    input.copyTo(output)
                }
            }
            if (outFile.exists() && outFile.length() > 0) outFile.absolutePath else null
        } catch (e: Exception) {
            // Any failure is logged and reported as null instead of being thrown.
            XunLogUtil.e("copyImageUriToCache failed: ${e.message}")
            null
        }
    }

    @JvmStatic
    fun copyVideoUriToCache(context: Context, uri: Uri): String? {
        return try {
            val outFile = File(
                context.cacheDir,
                "sport_share_preview_import_${System.currentTimeMillis()}.mp4"
            )
            context.contentResolver.openInputStream(uri)?.use { input ->
                FileOutputStream(outFile).use { output ->
                    input.copyTo(output)
                }
            }
            // An empty source produces a zero-length file, which is also reported as null.
            if (outFile.exists() && outFile.length() > 0) outFile.absolutePath else null
        } catch (e: Exception) {
            XunLogUtil.e("copyVideoUriToCache failed: ${e.message}")
            null
        }
    }
}
