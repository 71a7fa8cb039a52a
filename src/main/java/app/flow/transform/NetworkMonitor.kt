package app.flow.transform

import android.content.Context
import android.net.ConnectivityManager
import app.common.binding.NetworkCallbackAdapter
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow

/**
 * Follows the default network. GeneralActivity registers networkCallback, which turns each
 * callback into a new state (NetworkStateFactory, NetworkActions).
 */
class NetworkMonitor(context: Context) {
    val connectivityManager: ConnectivityManager =
        context.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager

    val mutableNetworkState = MutableStateFlow(NetworkState(false, null, false, false))

    val networkStateFlow: StateFlow<NetworkState> = mutableNetworkState

    /** The flow the callback's events update. */
    val eventChannel: MutableStateFlow<NetworkState> = mutableNetworkState

    val networkCallback: ConnectivityManager.NetworkCallback = NetworkCallbackAdapter(1, this)

    var state: NetworkState
        get() = mutableNetworkState.value
        set(value) {
            mutableNetworkState.value = value
        }

    /** Replaces the flow's value with the one eventFn makes. */
    fun update(flow: MutableStateFlow<NetworkState>, eventFn: () -> Any?) {
        flow.value = eventFn() as NetworkState
    }

    fun emitFrom(eventChannel: MutableStateFlow<NetworkState>, eventFn: () -> Any?) {
        update(eventChannel, eventFn)
    }
}
