/*
 * Sends one value to a channel inside a coroutine from launchSafeWithoutLoading, so a suspending
 * send never blocks the caller.
 */
package app.stories2

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.channels.SendChannel

internal class SendSafeBlock<T>(
    private val channel: SendChannel<T>,
    private val value: T
) {
    suspend operator fun CoroutineScope.invoke() {
        channel.send(value)
    }
}
