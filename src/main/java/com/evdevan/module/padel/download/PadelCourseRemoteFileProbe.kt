/*
 * Asks a server for a remote file's size in bytes with a HEAD request, on the IO dispatcher,
 * through one shared client built on first use.
 */
package com.evdevan.module.padel.download

import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import okhttp3.OkHttpClient
import okhttp3.Request

/**
 * 远程文件探测（无状态、IO 线程）。
 */
object PadelCourseRemoteFileProbe {

    /**
     * Built once on first use, with 15-second connect, read and write timeouts.
     */
    private val client: OkHttpClient by lazy {
        OkHttpClient.Builder()
            .connectTimeout(15, TimeUnit.SECONDS)
            .readTimeout(15, TimeUnit.SECONDS)
            .writeTimeout(15, TimeUnit.SECONDS)
            .build()
    }

    /**
     * HEAD 请求读取 Content-Length 字节数；失败、缺失或非正数时返回 null。
     */
    suspend fun contentLengthBytes(url: String): Long? = withContext(Dispatchers.IO) {
        // Any thrown error, such as a malformed URL or a network failure, ends as null through
        // getOrNull.
        runCatching {
            val u = url.trim()
            if (u.isEmpty()) return@runCatching null
            val request = Request.Builder().url(u).head().build()
            client.newCall(request).execute().use { resp ->
                if (!resp.isSuccessful) return@runCatching null
                val len = resp.header("Content-Length")?.toLongOrNull()
                // A header of "0" or "-1" gives null, as does a missing or non-numeric header.
                if (len != null && len > 0) len else null
            }
        }.getOrNull()
    }
}
