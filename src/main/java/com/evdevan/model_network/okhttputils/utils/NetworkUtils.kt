/*
 * Builds a NetworkStatus snapshot from ConnectivityManager on each call; nothing is cached between
 * calls. getNetworkStatus takes the connection type and metering from the active network's
 * capabilities. It sets isConnected only when a legacy NetworkInfo live-link check passes and at
 * least one network, active or not, passes the validated-capability checks. The Wi-Fi, mobile and
 * metered helpers each take a new snapshot and also require isConnected, so each of them returns
 * false when offline.
 */
package com.evdevan.model_network.okhttputils.utils

import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData

object NetworkUtils {
    private val _networkStatus = MutableLiveData<NetworkStatus>()
    val networkStatus: LiveData<NetworkStatus> = _networkStatus

    /**
     * The defaults (not connected, NONE, not metered) are the snapshot returned when the active
     * network has no capabilities.
     */
    data class NetworkStatus(
        val isConnected: Boolean = false,
        val connectionType: ConnectionType = ConnectionType.NONE,
        val isMetered: Boolean = false
    )

    /**
     * Each snapshot holds exactly one value, picked by the precedence in toConnectionType rather
     * than listing every transport present.
     */
    enum class ConnectionType {
        WIFI, MOBILE, ETHERNET, VPN, NONE
    }

    // 判定可用网络时认可的下层传输类型
    private val UNDERLYING_TRANSPORTS = intArrayOf(
        NetworkCapabilities.TRANSPORT_WIFI,
        NetworkCapabilities.TRANSPORT_CELLULAR,
        NetworkCapabilities.TRANSPORT_ETHERNET,
        NetworkCapabilities.TRANSPORT_BLUETOOTH
    )

    /**
     * 当前是否有可用网络
     */
    fun isNetworkAvailable(context: Context): Boolean {
        return getNetworkStatus(context).isConnected
    }

    fun getNetworkStatus(context: Context): NetworkStatus {
        val cm = context.applicationContext
            .getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        val network = cm.activeNetwork
        // If there is no active network, or its capabilities are null, the default snapshot is
        // returned. isConnected is then false even if some other network is validated.
        val capabilities = cm.getNetworkCapabilities(network) ?: return NetworkStatus()

        // isConnected scans every network, while type and metering come only from the active one.
        // An active VPN over validated Wi-Fi can therefore report connected with type VPN.
        return NetworkStatus(
            isConnected = hasUsableInternet(cm),
            connectionType = toConnectionType(capabilities),
            isMetered = !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED)
        )
    }

    // 需同时满足：NetworkInfo 存活信号，且至少一个 network 通过详细校验。
    private fun hasUsableInternet(cm: ConnectivityManager): Boolean {
        // The legacy check runs first, so the capability scan is skipped whenever it fails.
        if (!hasLiveLink(cm)) return false
        return cm.allNetworks.any { isValidatedUnderlying(cm.getNetworkCapabilities(it)) }
    }

    /**
     * NetworkInfo 存活信号：WIFI/MOBILE/ETHERNET/BLUETOOTH 任一 isConnected && isAvailable；
     * 若全部取不到 NetworkInfo，也视为存活。
     */
    private fun hasLiveLink(cm: ConnectivityManager): Boolean {
        val types = intArrayOf(
            ConnectivityManager.TYPE_WIFI,
            ConnectivityManager.TYPE_MOBILE,
            ConnectivityManager.TYPE_ETHERNET,
            ConnectivityManager.TYPE_BLUETOOTH
        )
        val infos = types.map { t -> cm.getNetworkInfo(t) }
        // Example: Wi-Fi info present but disconnected and the other three null gives false from
        // any and false from all, so the result is false. If all four lookups return null, the
        // link counts as live and the decision falls to the capability checks.
        return infos.any { ni ->
            ni != null && ni.isConnected && ni.isAvailable
        } || infos.all { it == null }
    }

    /**
     * 单个 network 是否为可用下层承载：
     * INTERNET + VALIDATED + 非强制门户 + 未挂起（API28+）+
     * [Wi-Fi/蜂窝/以太网/蓝牙] 下层传输。
     */
    private fun isValidatedUnderlying(capabilities: NetworkCapabilities?): Boolean {
        // The checks reject in order: missing capabilities, no INTERNET, not VALIDATED, captive
        // portal, suspended, then a transport outside the accepted list.
        if (capabilities == null) return false
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)) return false
        if (!capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)) return false
        if (capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_CAPTIVE_PORTAL)) return false
        // NET_CAPABILITY_NOT_SUSPENDED 仅 API28+ 可用
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P &&
            !capabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_SUSPENDED)
        ) return false
        // A validated network whose only transport is TRANSPORT_VPN fails here, so a VPN alone
        // never makes isConnected true.
        return UNDERLYING_TRANSPORTS.any { capabilities.hasTransport(it) }
    }
    
    private fun toConnectionType(capabilities: NetworkCapabilities): ConnectionType {
        // The first match wins: Wi-Fi, then cellular, then Ethernet. A network with both Wi-Fi and
        // VPN transports yields WIFI.
        return when {
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_WIFI) -> ConnectionType.WIFI
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_CELLULAR) -> ConnectionType.MOBILE
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_ETHERNET) -> ConnectionType.ETHERNET
            // VPN 仅在没有 WIFI/蜂窝/以太网下层传输时作为回退
            capabilities.hasTransport(NetworkCapabilities.TRANSPORT_VPN) -> ConnectionType.VPN
            else -> ConnectionType.NONE
        }
    }
    
    /**
     * 判断当前是否连接到 WIFI
     */
    fun isWifiConnected(context: Context): Boolean {
        val status = getNetworkStatus(context)
        // Both parts are needed because connectivity may come from a non-active network while the
        // type describes only the active one.
        return status.isConnected && status.connectionType == ConnectionType.WIFI
    }
    
    /**
     * 判断当前是否连接到移动数据
     */
    fun isMobileDataConnected(context: Context): Boolean {
        val status = getNetworkStatus(context)
        return status.isConnected && status.connectionType == ConnectionType.MOBILE
    }
    
    /**
     * 判断当前网络是否有计费
     */
    fun isMeteredConnection(context: Context): Boolean {
        val status = getNetworkStatus(context)
        // Returns false when offline, even if the active network lacks NOT_METERED.
        return status.isConnected && status.isMetered
    }
}
