/*
 * Sends a JSON POST to one fixed license authentication endpoint through a single shared OkHttp
 * client with 30-second connect, read, write and whole-call timeouts.
 */
package com.tormeria.license

import java.util.concurrent.TimeUnit
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject

object OkhttpHelper {
    private const val HOST = "https://gateway.example/gateway/user/"
    private const val URL = "license/api/v1/function/authentication"
    private val client = OkHttpClient.Builder()
        .connectTimeout(30, TimeUnit.SECONDS)
        .callTimeout(30, TimeUnit.SECONDS)
        .readTimeout(30, TimeUnit.SECONDS)
        .writeTimeout(30, TimeUnit.SECONDS)
        .build()

    fun post(params: Map<String, String>, callback: Callback) {
        // Each map entry becomes a string property of one flat JSON object.
        val json = JSONObject(params).toString()
        val request = Request.Builder()
            .url(HOST + URL)
            .post(json.toRequestBody("application/json".toMediaTypeOrNull()))
            .build()
        // enqueue returns at once, and OkHttp invokes the callback later on one of its worker
        // threads, not the caller's thread.
        client.newCall(request).enqueue(callback)
    }
}
