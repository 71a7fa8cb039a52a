package app.repository

import kotlinx.coroutines.sync.Mutex

/**
 * The process-wide lock that SaveEventUseCase.saveEvent holds, so saved events are written one
 * call at a time.
 */
object SyncLocks {
    val mutex = Mutex()
}
