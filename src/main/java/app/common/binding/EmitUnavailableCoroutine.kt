/*
 * Sends AvailabilityState.Unavailable into the producer scope, suspending until the channel
 * accepts the value.
 */
package app.common.binding

import app.connectivity.AvailabilityState
import kotlinx.coroutines.channels.ProducerScope

suspend fun emitUnavailableCoroutine(
    scope: ProducerScope<AvailabilityState>
) {
    scope.send(
        element = AvailabilityState.Unavailable
    )
}
