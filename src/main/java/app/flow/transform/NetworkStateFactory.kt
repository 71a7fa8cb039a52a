package app.flow.transform

/**
 * The state after a network callback: type 0 (available) is available, 1 (lost) and 2
 * (unavailable) are not.
 */
class NetworkStateFactory(private val monitor: NetworkMonitor, private val type: Int) : () -> NetworkState {
    override fun invoke(): NetworkState = monitor.state.copy(isAvailable = type == 0)
}
