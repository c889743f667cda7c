package com.evdevan.share

import android.content.Context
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
}
