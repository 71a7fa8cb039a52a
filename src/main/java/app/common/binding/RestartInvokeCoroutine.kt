/*
 * Suspends for timeoutMillis as read when the delay starts, then calls onTimeout; cancelling the
 * job during the delay skips the callback.
 */
package app.common.binding

import kotlinx.coroutines.delay

@Suppress("UNCHECKED_CAST")
suspend fun restartInvokeCoroutine(timer: StopableTimer) {
	delay(timer.timeoutMillis)
	timer.onTimeout()
}
