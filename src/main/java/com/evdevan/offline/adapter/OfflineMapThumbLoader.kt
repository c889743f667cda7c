/*
 * Picks and loads the thumbnail for an offline map item into an ImageView. While the item is
 * transferring, only a local file is used: first the bean's own path, then a cache file named from
 * the map id. Otherwise the bean's thumbnail URL is used, with root-relative paths given a fixed
 * host. Local files skip Glide's disk cache and carry a path-plus-modification-time signature, so
 * an overwritten file shows fresh. File naming and legacy cleanup share one prefix, so names made
 * by one match the other.
 */
package com.evdevan.offline.adapter

import android.content.Context
import android.widget.ImageView
import androidx.core.view.isVisible
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.signature.ObjectKey
import com.evdevan.module.common.image.glide.ImageLoader
import com.evdevan.offline.bean.OffLineItemBean
import com.evdevan.offline.utils.OfflineMapTransferProgressUi
import com.evdevan.xunoversea.mibrofit.base.info.AppPath
import java.io.File

object OfflineMapThumbLoader {

    fun loadThumb(context: Context, bean: OffLineItemBean, imageView: ImageView) {
        val source = resolveLoadTarget(bean)
        // With no local file and no usable URL, the view is hidden rather than loaded.
        if (source == null) {
            imageView.isVisible = false
            return
        }
        imageView.isVisible = true
        if (source is String && File(source).isFile) {
            val file = File(source)
            // Keying on the path and lastModified changes the cache key whenever the same file is
            // rewritten, so memory cache cannot serve the old bitmap.
            val signature = ObjectKey("${file.absolutePath}:${file.lastModified()}")
            ImageLoader.load(
                context,
                source,
                imageView,
                null,
                RequestOptions()
                    .diskCacheStrategy(DiskCacheStrategy.NONE)
                    .signature(signature)
            )
        } else {
            // Remote URLs, and strings that are not existing files, go through the loader's
            // default options.
            ImageLoader.load(context, source, imageView)
        }
    }

    /**
     * Returns a local path String, a remote URL String or null. A transferring item with no local
     * file yields null and never falls back to the URL.
     */
    fun resolveLoadTarget(bean: OffLineItemBean): Any? {
        if (OfflineMapTransferProgressUi.isTransferring(bean)) {
            return resolveLocalThumbPath(bean)
        }
        return bean.trackThumbUrl?.takeIf { it.isNotBlank() }?.let { resolveRemoteThumbUrl(it) }
    }

    /**
     * Examples: mapId 42 gives offlinemap_42.jpg; mapId 0 with key "a-b c" gives
     * offlinemap_a_b_c.jpg; mapId 0 with an empty key gives offlinemap_new.jpg.
     */
    fun buildLocalThumbFileName(mapId: Long, fallbackKey: String): String {
        val fileNameKey = if (mapId > 0L) {
            mapId.toString()
        } else {
            fallbackKey.replace(Regex("[^a-zA-Z0-9]"), "_").ifBlank { "new" }
        }
        return "${THUMB_FILE_PREFIX}${fileNameKey}.jpg"
    }

    /**
     * Deletes id-plus-underscore names such as offlinemap_42_1.jpg but keeps offlinemap_42.jpg.
     * Non-positive ids are ignored, and a missing directory makes listFiles null, so nothing
     * happens.
     */
    fun cleanupLegacyThumbFiles(cacheDir: String, mapId: Long) {
        if (mapId <= 0L) return
        val prefix = "${THUMB_FILE_PREFIX}${mapId}_"
        File(cacheDir).listFiles()
            ?.filter { it.isFile && it.name.startsWith(prefix) && it.name.endsWith(".jpg") }
            ?.forEach { it.delete() }
    }

    private fun resolveLocalThumbPath(bean: OffLineItemBean): String? {
        val localPath = bean.localThumbPath?.takeIf { it.isNotBlank() }
        if (localPath != null && File(localPath).isFile) {
            return localPath
        }
        if (bean.id > 0L) {
            // The fallback key is unused here because the id is positive.
            val file = File(AppPath.getAppImageCache(), buildLocalThumbFileName(bean.id, ""))
            if (file.isFile) {
                return file.absolutePath
            }
        }
        return null
    }

    private fun resolveRemoteThumbUrl(url: String): String {
        if (url.startsWith("http://", ignoreCase = true)
            || url.startsWith("https://", ignoreCase = true)
        ) {
            return url
        }
        // Only root-relative paths get the host prefix; any other non-http string is returned
        // unchanged.
        if (url.startsWith("/")) {
            return "https://thumbs.example$url"
        }
        return url
    }

    private const val THUMB_FILE_PREFIX = "offlinemap_"
}
