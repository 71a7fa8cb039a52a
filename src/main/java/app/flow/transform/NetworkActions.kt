package app.flow.transform

/** The state after the network's blocked status changed. */
class NetworkActions(private val monitor: NetworkMonitor, private val blocked: Boolean) : () -> NetworkState {
    override fun invoke(): NetworkState = monitor.state.copy(isBlocked = blocked)
}
