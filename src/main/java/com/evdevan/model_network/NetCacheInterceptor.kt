package com.evdevan.model_network

import okhttp3.Interceptor
import okhttp3.Response

/** Lets the disk cache set up in [HttpEngine] keep GET responses for a minute. */
class NetCacheInterceptor : Interceptor {
    override fun intercept(chain: Interceptor.Chain): Response {
        val request = chain.request()
        val response = chain.proceed(request)
        if (request.method != "GET" || response.header("Cache-Control") != null) return response
        return response.newBuilder()
            .removeHeader("Pragma")
            .header("Cache-Control", "public, max-age=60")
            .build()
    }
}
