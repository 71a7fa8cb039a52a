package app.tasks

import app.common.binding.NetworkCallbackAdapter

/**
 * Posted by NetworkCallbackAdapter (kinds other than 0 and 1) so that availability reaches the
 * adapter's target on the main thread: kind 1 hands flag (true on onAvailable, false on onLost)
 * to the target's (Boolean) -> Unit.
 */
class RunnableTask(
    val kind: Int,
    val target: Any,
    val flag: Boolean
) : Runnable {
    @Suppress("UNCHECKED_CAST")
    override fun run() {
        when (kind) {
            1 -> ((target as NetworkCallbackAdapter).target as (Boolean) -> Unit)(flag)
        }
    }
}
