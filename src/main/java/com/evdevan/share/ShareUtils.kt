package com.evdevan.share

import android.content.Context
import android.content.Intent
import java.io.File

/**
 * Shares a file (an image by default, or any type given) through the system share sheet.
 */
object ShareUtils {
    @JvmStatic
    @JvmOverloads
    fun share(context: Context?, filePath: String?, mimeType: String = "image/*"): Boolean {
        if (context == null || filePath.isNullOrEmpty()) return false
        return ShareImageHelper.shareImageFileSystemChooser(context, File(filePath), mimeType)
    }

    /** Shares plain text (a link, for example) through the system share sheet. */
    @JvmStatic
    fun shareText(context: Context?, text: String?): Boolean {
        if (context == null || text.isNullOrEmpty()) return false
        val send = Intent(Intent.ACTION_SEND).apply {
            type = "text/plain"
            putExtra(Intent.EXTRA_TEXT, text)
        }
        val chooser = Intent.createChooser(send, null)
        if (context !is android.app.Activity) chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        return try {
            context.startActivity(chooser)
            true
        } catch (e: Exception) {
            false
        }
    }
}
