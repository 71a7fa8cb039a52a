/*
 * Suspends for the timer's timeoutMillis, then calls its onTimeout callback.
 */
package app.common.binding

import kotlinx.coroutines.delay

@Suppress("UNCHECKED_CAST")
suspend fun delayedInvokeCoroutine(timer: StopableTimer) {
	delay(timer.timeoutMillis)
	timer.onTimeout()
}
