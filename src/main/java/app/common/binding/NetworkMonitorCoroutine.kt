/*
 * Turns default-network callbacks into AvailabilityState values sent through scope, using an
 * adapter of kind 0. The same callback is then given to a kind 11 action.
 */
package app.common.binding

import android.net.ConnectivityManager
import app.connectivity.AvailabilityState
import app.content.FragmentActionLambda
import app.dispatch2.TaggedDelegate
import app.ui.ContextDrawables
import kotlinx.coroutines.channels.ProducerScope

suspend fun networkMonitorCoroutine(
    scope: ProducerScope<AvailabilityState>,
    tagged: TaggedDelegate
) {
    // tagged.target must be a ConnectivityManager, or this cast throws.
    val manager = tagged.target as ConnectivityManager

    val callback = NetworkCallbackAdapter(
        kind = 0,
        target = scope
    )

    manager.registerDefaultNetworkCallback(callback)

    val action = FragmentActionLambda(
        tagged = tagged,
        kind = 11,
        target = callback
    )

    // Suspends until the scope closes, then runs the action
    ContextDrawables.awaitClose(scope, action)
}
