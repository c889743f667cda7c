/*
 * Deletes the app's cache directories and clears Glide's in-memory image cache. A lazily created
 * singleton exposes cleanAllCaches, which clears the internal cache dir, then the external files
 * and cache dirs, then Glide memory, in that order. An exception in any step skips the remaining
 * steps and is only logged.
 */
package com.evdevan.module.mesecond.utils

import android.content.Context
import com.bumptech.glide.Glide
import com.evdevan.module.common.file.FileUtils
import com.evdevan.xunoversea.mibrofit.base.app.MyBaseApp
import com.evdevan.xunoversea.mibrofit.base.utils.log.XunLogUtil
import java.io.File
import java.util.Objects

class CleanCacheUtils private constructor() {

    companion object {
        const val TAG = "CleanCacheUtils"

        /**
         * Volatile so a thread reading the field sees an instance fully built by another thread.
         */
        @Volatile
        private var instance: CleanCacheUtils? = null

        fun getInstance(): CleanCacheUtils {
            return instance ?: synchronized(this) {
                // The second null check inside the lock stops two threads that both saw null from
                // each creating an instance.
                instance ?: CleanCacheUtils().also { instance = it }
            }
        }
    }

    /**
     * The context is used only for Glide; the directories come from MyBaseApp.getContext().
     */
    fun cleanAllCaches(context: Context) {
        try {
            //清除/data/data/[package]/cache
            cleanDataCache()
            //清除外部存储/sdcard/Android/data/[package]/files和cache目录
            clearSdcardCache()
            //清理Glide的缓存
            cleanGlideCache(context)
        } catch (e: Exception) {
            XunLogUtil.e(TAG, "exception:" + e.message)
        }
    }


    private fun cleanDataCache() {
        FileUtils.deleteDir(MyBaseApp.getContext().cacheDir.absolutePath)
    }

    /**
     * 清除sdcard缓存
     */
    private fun clearSdcardCache() {
        // Either directory can be null when external storage is unavailable, and the safe call
        // then passes a null path to deleteDir.
        FileUtils.deleteDir(MyBaseApp.getContext().getExternalFilesDir(null)?.absolutePath)
        //清除外部存储/sdcard/Android/data/[package]/cache目录
        FileUtils.deleteDir(MyBaseApp.getContext().externalCacheDir?.absolutePath)
    }

    /**
     * 清理Glide的缓存
     *
     * @param context
     */
    private fun cleanGlideCache(context: Context) {
        // Only the memory cache is cleared; Glide's disk cache is left as is.
        Glide.get(context).clearMemory()
    }


    /**
     * Deletes every direct file and subdirectory under path except a subdirectory named
     * "objectbox"; requireNonNull throws if listFiles returns null.
     */
    private fun deleteDataFiles(path: String) {
        val fileDir = File(path)
        if (fileDir.exists() && fileDir.isDirectory) {
            val files = Objects.requireNonNull(fileDir.listFiles())
            for (file in files) {
                if (file.isDirectory) {
                    if (file.name !="objectbox") {
                        if (file.isFile) {
                            file.delete()
                        }else if (file.isDirectory) {
                            FileUtils.deleteDir(file.path)
                        }
                    }
                } else if (file.isFile) {
                    file.delete()
                }
            }
        }
    }
}
