/*
 * Builds a TLS set-up and returns it as SSLParams. The trust manager covers the given certificate
 * streams or, when there are none, the system trust store. Client keys come from an optional BKS
 * store.
 */
package com.evdevan.model_network

import java.io.InputStream
import java.security.KeyStore
import java.security.cert.CertificateFactory
import javax.net.ssl.KeyManagerFactory
import javax.net.ssl.SSLContext
import javax.net.ssl.SSLSocketFactory
import javax.net.ssl.TrustManagerFactory
import javax.net.ssl.X509TrustManager

/** SSL set-up of [HttpEngine]: trusts the given certificates, else the system's. */
object HttpsUtils {
    class SSLParams(val sSLSocketFactory: SSLSocketFactory, val trustManager: X509TrustManager)

    @JvmStatic
    fun getSslSocketFactory(certificates: Array<InputStream>?, bksFile: InputStream?, password: String?): SSLParams {
        /**
         * Stays null when no certificates are given, and TrustManagerFactory.init(null) then falls
         * back to the system's default trust store.
         */
        var trustStore: KeyStore? = null
        if (!certificates.isNullOrEmpty()) {
            trustStore = KeyStore.getInstance(KeyStore.getDefaultType()).apply { load(null) }
            val factory = CertificateFactory.getInstance("X.509")
            // The streams are stored in order under the aliases cert0, cert1 and so on, and use
            // closes each one after reading. A stream that isn't an X.509 certificate throws
            // CertificateException.
            certificates.forEachIndexed { i, stream -> stream.use { trustStore.setCertificateEntry("cert$i", factory.generateCertificate(it)) } }
        }
        val tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm())
        tmf.init(trustStore)
        val trustManager = tmf.trustManagers.filterIsInstance<X509TrustManager>().first()
        /**
         * Without a BKS file, keyManagers stays null and the context presents no client
         * certificate. The same password opens the store and its keys.
         */
        val keyManagers = bksFile?.use {
            val keyStore = KeyStore.getInstance("BKS")
            keyStore.load(it, password?.toCharArray())
            KeyManagerFactory.getInstance(KeyManagerFactory.getDefaultAlgorithm()).apply { init(keyStore, password?.toCharArray()) }.keyManagers
        }
        val context = SSLContext.getInstance("TLS")
        context.init(keyManagers, arrayOf(trustManager), null)
        return SSLParams(context.socketFactory, trustManager)
    }
}
