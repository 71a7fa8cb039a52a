package app.flow.transform

import android.net.NetworkCapabilities

/**
 * The default network as NetworkMonitor last saw it, and whether its callback is registered.
 */
data class NetworkState(
    val isAvailable: Boolean,
    val capabilities: NetworkCapabilities?,
    val isBlocked: Boolean,
    val isRegistered: Boolean,
) {
    /**
     * Unknown (null) until the callback has reported the network's capabilities, so the state
     * set at registration does not count as a lost connection.
     */
    val isConnected: Boolean?
        get() = capabilities?.let { isAvailable && !isBlocked }
}
