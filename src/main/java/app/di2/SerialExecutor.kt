package app.di2

import androidx.arch.core.executor.ArchTaskExecutor
import java.util.ArrayDeque
import java.util.concurrent.Executor

// Runs submitted tasks one after another on the shared background executor.
class SerialExecutor : Executor {
    @JvmField
    val tasks: ArrayDeque<Runnable?> = ArrayDeque<Runnable?>()
    @JvmField
    var active: Runnable? = null
    @JvmField
    val lock: Any = Any()

    override fun execute(command: Runnable) {
        synchronized(this.lock) {
            // Each task starts the next one when it finishes, even if it throws.
            this.tasks.offer(Runnable {
                try {
                    command.run()
                } finally {
                    scheduleNext()
                }
            })
            // A new task starts immediately only when nothing is active. Otherwise it waits in
            // submission order.
            if (this.active == null) {
                scheduleNext()
            }
        }
    }

    fun scheduleNext() {
        synchronized(this.lock) {
            // On an empty queue, poll returns null. That clears active, so the next execute
            // restarts scheduling.
            val poll = this.tasks.poll()
            this.active = poll
            if (poll != null) {
                ArchTaskExecutor.getIOThreadExecutor().execute(poll)
            }
        }
    }
}
