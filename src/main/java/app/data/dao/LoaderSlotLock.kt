package app.data.dao

import app.flow.ErrorSignal
import app.flow.LoaderSlot
import java.util.concurrent.locks.ReentrantLock

/**
 * Runs a block on the two loader slots (target, dependency) under the lock in state, keeping the
 * last error signal in store. Moved out of the R8-merged SessionRepository.
 */
class LoaderSlotLock {
    @JvmField
    var target: Any? = null
    @JvmField
    var dependency: Any? = null
    @JvmField
    var store: Any? = null
    @JvmField
    var state: Any? = null

    /**
     * store is replaced only by a non-null signal. The block runs while the lock is held.
     */
    fun runLocked(signal: ErrorSignal?, block: Function2<LoaderSlot, LoaderSlot, Unit>) {
        val lock = state as ReentrantLock
        try {
            lock.lock()
            if (signal != null) {
                store = signal
            }
            block.invoke(this.target as LoaderSlot, this.dependency as LoaderSlot)
        } finally {
            lock.unlock()
        }
    }
}
