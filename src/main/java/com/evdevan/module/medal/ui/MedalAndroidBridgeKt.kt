/*
 * Holds the helpers behind the bridge's messages: reading the close payload, opening medal home,
 * and turning a base64 image from the page into a cache file passed to MedalShareImageActivity.
 * JvmName fixes the Java class name of these top-level functions.
 */
@file:JvmName("MedalAndroidBridgeKt")

package com.evdevan.module.medal.ui

import android.content.Intent
import android.util.Base64
import androidx.appcompat.app.AppCompatActivity
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.File
import java.io.FileOutputStream
import org.json.JSONObject

private const val MEDAL_BRIDGE_LOG_TAG = "MedalAndroidBridge"

internal fun shouldNavigateToMedalHomeOnClose(payloadJson: String): Boolean {
    // A blank payload, invalid JSON or a missing goHome all mean go home; only an explicit
    // {"goHome":false} suppresses it.
    if (payloadJson.isBlank()) return true

    return try {
        val json = JSONObject(payloadJson)
        json.optBoolean("goHome", true)
    } catch (_: Throwable) {
        true
    }
}

internal fun navigateToMedalHome(activity: AppCompatActivity) {
    activity.startActivity(Intent(activity, MedalHomeActivity::class.java))
}

/**
 * 解码 base64 图片并交给分享图 Activity。
 */
internal fun executeShareMedalSummary(activity: AppCompatActivity, json: String) {
    try {
        val root = org.json.JSONObject(json)
        // Aborts only when ok is present and false; a missing ok counts as success.
        if (root.has("ok") && !root.optBoolean("ok")) {
            return
        }
        // An absent or empty mimeType falls back to image/jpeg.
        val mimeType = root.optString("mimeType", "image/jpeg").ifEmpty { "image/jpeg" }
        // Whitespace is stripped, then a data URL prefix such as data:image/png;base64, is cut at
        // the first comma.
        val rawBase64 = root.optString("base64", "").replace(Regex("\\s"), "")
        val base64Data = if (rawBase64.contains(",")) rawBase64.substringAfter(",") else rawBase64
        if (base64Data.isEmpty()) return

        // Invalid base64 makes decode throw, which the catch below logs.
        val decodedBytes = Base64.decode(base64Data, Base64.DEFAULT)
        if (decodedBytes.isEmpty()) return

        // The extension comes from the MIME type, e.g. image/webp gives webp, and anything naming
        // neither png nor webp gives jpg.
        val ext = when {
            mimeType.contains("png", ignoreCase = true) -> "png"
            mimeType.contains("webp", ignoreCase = true) -> "webp"
            else -> "jpg"
        }
        // The millisecond timestamp gives each share a new name in the cache directory.
        val file = File(activity.cacheDir, "medal_share_${System.currentTimeMillis()}.$ext")
        FileOutputStream(file).use { out -> out.write(decodedBytes) }

        val intent = Intent(activity, MedalShareImageActivity::class.java).apply {
            putExtra("medal_share_entry", "image_file")
            putExtra("medal_share_image_path", file.absolutePath)
            putExtra("medal_share_mime_type", mimeType)
        }
        activity.startActivity(intent)
    } catch (t: Throwable) {
        XunLogUtil.e(MEDAL_BRIDGE_LOG_TAG, "shareMedalSummary error: ${t.message}")
    }
}
