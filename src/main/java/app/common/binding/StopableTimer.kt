/*
 * Runs a restartable countdown that calls onTimeout after timeoutMillis. restart() and stop() only
 * set a MutableStateFlow, and a collector started in init on the main-immediate scope passes each
 * new value to onEvent. onEvent cancels any running job and, for Restart, launches a new delayed
 * call chosen by the previous state.
 */
package app.common.binding

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch

class StopableTimer(
	var timeoutMillis: Long,
	val onTimeout: () -> Unit) {
	val scope = CoroutineScope(SupervisorJob() + Dispatchers.Main.immediate)
	var state: Event = Event.Idle
	var job: Job? = null
	var startedAt = 0L
	var pausedAt = 0L
	val eventFlow = MutableStateFlow(Event.Idle)

	init {
		eventFlow.onEach { onEvent(it) }.launchIn(scope)
	}

	private fun onEvent(event: Event) {
		when (event) {
			Event.Idle -> {
			}

			Event.Restart -> {
				// Start a new countdown, dropping any running one
				job?.cancel()
				job = if (state == Event.Idle) {
					scope.launch { delayedInvokeCoroutine(this@StopableTimer) }
				} else {
					scope.launch { restartInvokeCoroutine(this@StopableTimer) }
				}
				startedAt = System.currentTimeMillis()
			}

			Event.Stop -> {
				job?.cancel()
				job = null
				pausedAt = System.currentTimeMillis()
			}
		}
		state = event
	}

	fun restart() {
		// A StateFlow ignores a value equal to its current one, so repeated restart() calls with
		// no stop() between them do not reset the countdown.
		eventFlow.value = Event.Restart
	}

	fun stop() {
		eventFlow.value = Event.Stop
	}

	/** What the timer was last told: nothing yet, (re)start the countdown, or stop it. */
	enum class Event { Idle, Restart, Stop }
}
