package app.ui.flows

import app.common.binding.StopableTimer
import app.common.binding.StoryPlaybackState

internal class TimerActionLambda private constructor(private val kind: Int) :
    (StopableTimer) -> Unit {
    override fun invoke(timer: StopableTimer) {
        // Pause and resume only push a state into the timer's eventFlow; any other kind stops the
        // timer.
        when (kind) {
            0 -> timer.eventFlow.value = StoryPlaybackState.Pause
            1 -> timer.eventFlow.value = StoryPlaybackState.Resume
            else -> timer.stop()
        }
    }

    companion object {
        val PAUSE_TIMERS = TimerActionLambda(0)
        val RESUME_TIMERS = TimerActionLambda(1)
        val CANCEL_TIMERS = TimerActionLambda(2)
    }
}
