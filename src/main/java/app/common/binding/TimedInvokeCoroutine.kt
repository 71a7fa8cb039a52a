/*
 * Waits the given delay instead of the timer's timeoutMillis, then calls the timer's onTimeout.
 */
package app.common.binding

import kotlinx.coroutines.delay

@Suppress("UNCHECKED_CAST")
suspend fun timedInvokeCoroutine(delay: Long, timer: StopableTimer) {
	delay(delay)
	timer.onTimeout()
}
