package app.flow.transform

import android.net.NetworkCapabilities

/**
 * The default network as NetworkMonitor last saw it, and whether its callback is registered.
 */
data class NetworkState(
    val isConnected: Boolean,
    val capabilities: NetworkCapabilities?,
    val isBlocked: Boolean,
    val isRegistered: Boolean,
)
