/*
 * Keeps one process-wide Media3 SimpleCache on disk and builds CacheDataSource factories that read
 * through it. getSimpleCache creates the cache lazily under a lock. buildCacheDataSourceFactory
 * wraps a default upstream source with that cache, so every factory it returns shares the same
 * directory.
 */
package com.evdevan.videoplayer.play.cache

import android.content.Context
import androidx.annotation.OptIn
import androidx.media3.common.util.UnstableApi
import androidx.media3.database.StandaloneDatabaseProvider
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.datasource.cache.CacheDataSource
import androidx.media3.datasource.cache.LeastRecentlyUsedCacheEvictor
import androidx.media3.datasource.cache.SimpleCache
import java.io.File

@OptIn(UnstableApi::class)
object VideoPlaybackCache {

    private const val CACHE_DIR_NAME = "media3_simple_cache"
    /**
     * 2 * 1024^3 = 2,147,483,648 bytes; the LRU evictor drops the least recently used data once
     * the cache grows past this size.
     */
    private const val MAX_CACHE_BYTES = 2L * 1024L * 1024L * 1024L

    private val lock = Any()
    private var simpleCache: SimpleCache? = null

    fun getSimpleCache(context: Context): SimpleCache {
        // The lock keeps two threads from opening a second SimpleCache on the same directory; this
        // object never releases the instance.
        synchronized(lock) {
            if (simpleCache == null) {
                val appContext = context.applicationContext
                val cacheDir = File(appContext.cacheDir, CACHE_DIR_NAME).apply { mkdirs() }
                val evictor = LeastRecentlyUsedCacheEvictor(MAX_CACHE_BYTES)
                val dbProvider = StandaloneDatabaseProvider(appContext)
                simpleCache = SimpleCache(cacheDir, evictor, dbProvider)
            }
            return simpleCache!!
        }
    }

    fun buildCacheDataSourceFactory(context: Context): CacheDataSource.Factory {
        val appContext = context.applicationContext
        val upstreamFactory = DefaultDataSource.Factory(appContext)
        return CacheDataSource.Factory()
            .setCache(getSimpleCache(appContext))
            .setUpstreamDataSourceFactory(upstreamFactory)
            // 缓存读取出错时绕过缓存，直接走上游数据源
            .setFlags(CacheDataSource.FLAG_IGNORE_CACHE_ON_ERROR)
    }
}
