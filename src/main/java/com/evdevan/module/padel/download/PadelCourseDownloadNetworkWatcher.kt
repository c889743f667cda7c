/*
 * Watches the system default network and reacts to each availability, loss or capability change.
 * For every change it reads the current network status and passes it, with the connection type
 * seen before, to the callback on the main thread. start registers only once and records the
 * starting type, while stop unregisters and resets the type to NONE, so the two calls must be
 * paired.
 */
package com.evdevan.module.padel.download

import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.os.Handler
import android.os.Looper
import com.evdevan.model_network.okhttputils.utils.NetworkUtils

/**
 * 监听默认网络变化，分发到主线程。
 */
class PadelCourseDownloadNetworkWatcher(
    context: Context,
    private val onNetworkChanged: (networkStatus: NetworkUtils.NetworkStatus, previousType: NetworkUtils.ConnectionType) -> Unit
) {

    private val appContext = context.applicationContext
    private val connectivityManager =
        appContext.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
    private val mainHandler = Handler(Looper.getMainLooper())

    private var lastConnectionType: NetworkUtils.ConnectionType = NetworkUtils.ConnectionType.NONE
    private var registered = false

    private val networkCallback = object : ConnectivityManager.NetworkCallback() {
        override fun onAvailable(network: Network) {
            dispatchNetworkChanged()
        }

        override fun onLost(network: Network) {
            dispatchNetworkChanged()
        }

        override fun onCapabilitiesChanged(network: Network, networkCapabilities: NetworkCapabilities) {
            dispatchNetworkChanged()
        }
    }

    fun start() {
        if (registered) return
        // Recording the type here makes the first callback report the type seen at start rather
        // than NONE.
        lastConnectionType = NetworkUtils.getNetworkStatus(appContext).connectionType
        connectivityManager.registerDefaultNetworkCallback(networkCallback)
        registered = true
    }

    fun stop() {
        if (!registered) return
        runCatching { connectivityManager.unregisterNetworkCallback(networkCallback) }
        registered = false
        lastConnectionType = NetworkUtils.ConnectionType.NONE
    }

    private fun dispatchNetworkChanged() {
        val status = NetworkUtils.getNetworkStatus(appContext)
        val previous = lastConnectionType
        // Status and previous type are captured before posting, so each posted callback carries
        // the pair seen when its event arrived, even if later events update the field first.
        lastConnectionType = status.connectionType
        mainHandler.post {
            onNetworkChanged(status, previous)
        }
    }
}
