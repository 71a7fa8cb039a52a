/*
 * Adapts MotionLayout's four-callback listener to a single progress lambda; started, completed and
 * trigger events are ignored, so only mid-transition progress values reach the caller.
 */
package motion

import androidx.constraintlayout.motion.widget.MotionLayout

/** A MotionLayout listener that hands each change of the transition's progress to [onProgress]. */
class TransitionChangeListener(private val onProgress: (Float) -> Unit) : MotionLayout.TransitionListener {
    override fun onTransitionStarted(motionLayout: MotionLayout?, startId: Int, endId: Int) = Unit

    /**
     * The progress value is passed on unchanged; the start and end state ids are dropped.
     */
    override fun onTransitionChange(motionLayout: MotionLayout?, startId: Int, endId: Int, progress: Float) =
        onProgress(progress)

    override fun onTransitionCompleted(motionLayout: MotionLayout?, currentId: Int) = Unit

    override fun onTransitionTrigger(motionLayout: MotionLayout?, triggerId: Int, positive: Boolean, progress: Float) = Unit
}
