package com.evdevan.model_network

import javax.net.ssl.HostnameVerifier
import javax.net.ssl.HttpsURLConnection

/** Host name check of [HttpEngine]'s client. */
object SSLSocketClient {
    @JvmStatic
    fun getHostnameVerifier(): HostnameVerifier = HttpsURLConnection.getDefaultHostnameVerifier()
}
