/*
 * Collects the channel through the flow built by Mc.i0_2.j into a Q0_2 holding the pager and this
 * scope.
 */
package app.flow

import K1.Q0_2
import K1.Y0_2
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.Channel

suspend fun CoroutineScope.collectChannelEvents(
    pager: Y0_2,
    channel: Channel<Unit>,
) {
    val spec = Mc.i0_2.j(channel)
    spec.collect(Q0_2(pager, this))
}
