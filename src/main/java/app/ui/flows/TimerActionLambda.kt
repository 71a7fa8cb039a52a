/*
 * Shared timer operations used by ListVisibilityTracker for lifecycle pause, resume and destroy.
 */
package app.ui.flows

import app.common.binding.StopableTimer

internal class TimerActionLambda private constructor(private val kind: Int) :
    (StopableTimer) -> Unit {
    override fun invoke(timer: StopableTimer) {
        // Kinds 0 and 1 post Stop or Restart to eventFlow; any other kind calls stop() directly.
        when (kind) {
            0 -> timer.eventFlow.value = StopableTimer.Event.Stop
            1 -> timer.eventFlow.value = StopableTimer.Event.Restart
            else -> timer.stop()
        }
    }

    /**
     * The private constructor limits instances to these three shared constants.
     */
    companion object {
        val PAUSE_TIMERS = TimerActionLambda(0)
        val RESUME_TIMERS = TimerActionLambda(1)
        val CANCEL_TIMERS = TimerActionLambda(2)
    }
}
