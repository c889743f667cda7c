/*
 * Writes a Bitmap to a JPEG file and offers it through the system share chooser.
 * shareBitmapAsJpegSystemChooser compresses into outputDir/fileName and passes the file to
 * shareImageFileSystemChooser. That method turns the file into a FileProvider content URI and
 * launches an ACTION_SEND chooser with read permission granted. Both methods report failure as
 * false instead of throwing. A true result means only that the chooser was launched.
 */
package com.evdevan.share

import android.content.ClipData
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import androidx.activity.result.ActivityResultLauncher
import androidx.core.content.FileProvider

import java.io.File
import java.io.FileOutputStream

/**
 * 导出 [Bitmap] 为 JPEG 并通过系统分享面板发出。
 */
object ShareImageHelper {

    /**
     * Default quality on the 0–100 scale that Bitmap.compress takes.
     */
    private const val JPEG_QUALITY_DEFAULT = 92

    /**
     * 调起系统分享：通用 {@code ACTION_SEND} + FileProvider URI。
     *
     * @param resultLauncher 非空时使用 [ActivityResultLauncher.launch]；
     *                       为空时回退为 [Context.startActivity]。
     */
    @JvmStatic
    @JvmOverloads
    fun shareImageFileSystemChooser(
        context: Context,
        imageFile: File,
        mimeType: String = "image/jpeg",
        chooserTitle: CharSequence? = null,
        resultLauncher: ActivityResultLauncher<Intent>? = null,
    ): Boolean {
        // A missing path or a directory returns false before any URI is built.
        if (!imageFile.exists() || !imageFile.isFile) return false
        return try {
            // The authority is the package name itself. A FileProvider must be declared under
            // exactly that authority and must cover the file's directory, or getUriForFile throws
            // and the catch returns false.
            val authority = context.applicationContext.packageName
            val uri = FileProvider.getUriForFile(context, authority, imageFile)
            val send = Intent(Intent.ACTION_SEND).apply {
                type = mimeType
                putExtra(Intent.EXTRA_STREAM, uri)
                addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
                // The URI also goes into ClipData so the read-grant flag applies to it, not just
                // to EXTRA_STREAM.
                clipData = ClipData.newUri(context.contentResolver, "image", uri)
            }
            val chooser = Intent.createChooser(send, chooserTitle ?: "Share")
            chooser.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)
            if (resultLauncher != null) {
                resultLauncher.launch(chooser)
            } else {
                context.startActivity(chooser)
            }
            true
        } catch (e: Exception) {
            false
        }
    }

    /**
     * @param outputDir 输出目录，内部完成 JPEG 写盘。
     * @param fileName  输出文件名
     * @param recycleAfter 为 true 时在写盘（及触发系统分享后）对 [bitmap] 调用 [Bitmap.recycle]
     */
    @JvmStatic
    @JvmOverloads
    fun shareBitmapAsJpegSystemChooser(
        context: Context,
        bitmap: Bitmap,
        outputDir: File,
        fileName: String,
        mimeType: String = "image/jpeg",
        quality: Int = JPEG_QUALITY_DEFAULT,
        chooserTitle: CharSequence? = null,
        recycleAfter: Boolean = false,
        resultLauncher: ActivityResultLauncher<Intent>? = null,
    ): Boolean {
        // A recycled bitmap cannot be compressed, so the method returns before outputDir is
        // touched.
        if (bitmap.isRecycled) return false
        if (!outputDir.exists() && !outputDir.mkdirs()) return false
        // FileOutputStream overwrites any existing file with this name.
        val shareFile = File(outputDir, fileName)
        val compressOk = try {
            // compressOk takes compress's own boolean, and use closes the stream even if compress
            // throws.
            FileOutputStream(shareFile).use { out ->
                bitmap.compress(Bitmap.CompressFormat.JPEG, quality, out)
            }
        } catch (e: Exception) {
            false
        }
        if (!compressOk) {
            if (recycleAfter && !bitmap.isRecycled) bitmap.recycle()
            return false
        }
        val ok = shareImageFileSystemChooser(
            context,
            shareFile,
            mimeType = mimeType,
            chooserTitle = chooserTitle,
            resultLauncher = resultLauncher,
        )
        // The bitmap is recycled after the launch attempt whether or not it succeeded. The
        // receiving app reads the file, not the bitmap.
        if (recycleAfter && !bitmap.isRecycled) bitmap.recycle()
        return ok
    }
}
