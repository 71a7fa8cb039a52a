/*
 * Routes ConnectivityManager network callbacks to one of three receivers, chosen by kind. With
 * kind 0 the target is a ProducerScope, and availability changes are sent to it as
 * AvailabilityState values. With kind 1 the target is a NetworkMonitor, and events go through its
 * emitFrom with its eventChannel. Any other kind posts a RunnableTask, but only for onAvailable
 * and onLost. Any callback that a kind does not handle falls back to the base NetworkCallback
 * method.
 */
package app.common.binding

import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import app.async.MainExecutor
import app.connectivity.AvailabilityState
import app.content.FragmentActionLambda
import app.flow.transform.NetworkActions
import app.flow.transform.NetworkMonitor
import app.flow.transform.NetworkStateFactory
import app.tasks.RunnableTask
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.launch

/**
 * target must match kind: kind 0 needs a ProducerScope<AvailabilityState> and kind 1 a
 * NetworkMonitor, or the cast in a callback throws ClassCastException. For any other kind, target
 * is never read.
 */
class NetworkCallbackAdapter(
    val kind: Int,
    val target: Any
) : ConnectivityManager.NetworkCallback() {
    override fun onAvailable(network: Network) {
        when(kind) {
            0 -> {
                super.onAvailable(network)
                // with makes the scope the receiver, so both launch and this@with refer to that
                // scope.
                with(receiver = target as ProducerScope<AvailabilityState>) {
                    // The send runs in a coroutine launched in the scope, so the callback returns
                    // at once even when send would suspend on a full channel.
                    launch {
                        emitAvailableCoroutine(
                            scope = this@with
                        )
                    }
                }
            }
            // onAvailable, onLost and onUnavailable map to NetworkStateFactory types 0, 1 and 2
            // respectively.
            1 -> {
                with(receiver = target as NetworkMonitor) {
                    emitFrom(
                        eventChannel = eventChannel,
                        eventFn = NetworkStateFactory(
                            monitor = this@with,
                            type = 0
                        )
                    )
                }
            }
            else -> {
                // The flag is true here and false in onLost, which is the only difference between
                // the two posted tasks. Each task gets this adapter as its target.
                val runnable = RunnableTask(
                    kind = 1,
                    target = this,
                    flag = true
                )

                // Posting defers the task to the handler's thread instead of running it on the
                // callback thread.
                MainExecutor.mainHandler().post(runnable)
            }
        }
    }

    /**
     * Only kind 1 reacts to blocked-status changes, and it passes the blocked value inside a
     * NetworkActions.
     */
    override fun onBlockedStatusChanged(
        network: Network,
        blocked: Boolean
    ) {
        when(kind) {
            1 -> {
                with(receiver = target as NetworkMonitor) {
                    emitFrom(
                        eventChannel = eventChannel,
                        eventFn = NetworkActions(
                            monitor = this@with,
                            blocked = blocked
                        )
                    )
                }
            }
            else -> super.onBlockedStatusChanged(
                network,
                blocked
            )
        }
    }

    /**
     * Only kind 1 forwards capabilities, wrapping them with the monitor in a FragmentActionLambda
     * of kind 23.
     */
    override fun onCapabilitiesChanged(
        network: Network,
        networkCapabilities: NetworkCapabilities
    ) {
        when(kind) {
            1 -> {
                with(receiver = target as NetworkMonitor) {
                    emitFrom(
                        eventChannel = eventChannel,
                        eventFn = FragmentActionLambda(
                            tagged = this@with,
                            kind = 23,
                            target = networkCapabilities
                        )
                    )
                }
            }
            else -> super
                .onCapabilitiesChanged(
                    network,
                    networkCapabilities
                )
        }
    }

    /**
     * Only kind 0 reports onLosing, as AvailabilityState.Losing. Kind 1 and other kinds just call
     * super.
     */
    override fun onLosing(network: Network, maxMsToLive: Int) {
        when(kind) {
            0 -> {
                super.onLosing(
                    network,
                    maxMsToLive
                )
                with(receiver = target as ProducerScope<AvailabilityState>) {
                    launch {
                        emitLosingCoroutine(
                            scope = this@with
                        )
                    }
                }
            }
            else -> super.onLosing(
                network,
                maxMsToLive
            )
        }
    }

    override fun onLost(network: Network) {
        when(kind) {
            0 -> {
                super.onLost(network)
                with(receiver = target as ProducerScope<AvailabilityState>) {
                    launch {
                        emitLostCoroutine(
                            scope = this@with
                        )
                    }
                }
            }
            1 -> {
                with(receiver = target as NetworkMonitor) {
                    emitFrom(
                        eventChannel = eventChannel,
                        eventFn = NetworkStateFactory(
                            monitor = this@with,
                            type = 1
                        )
                    )
                }
            }
            else -> {
                val runnable = RunnableTask(
                    kind = 1,
                    target = this,
                    flag = false
                )

                MainExecutor.mainHandler().post(runnable)
            }
        }
    }

    /**
     * Kind 0 sends Unavailable and kind 1 emits type 2. Other kinds post nothing here, unlike in
     * onAvailable and onLost.
     */
    override fun onUnavailable() {
        when(kind) {
            0 -> {
                super.onUnavailable()
                with(receiver = target as ProducerScope<AvailabilityState>) {
                    launch {
                        emitUnavailableCoroutine(
                            scope = this@with
                        )
                    }
                }
            }
            1 -> {
                with(receiver = target as NetworkMonitor) {
                    emitFrom(
                        eventChannel = eventChannel,
                        eventFn = NetworkStateFactory(
                            monitor = this@with,
                            type = 2
                        )
                    )
                }
            }
            else -> super.onUnavailable()
        }
    }
}
