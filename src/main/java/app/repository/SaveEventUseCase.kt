/*
 * Saves events one at a time and sends the stored events. Each save holds the shared SyncLocks
 * mutex and runs on the IO dispatcher, so saves do not overlap with each other or with other
 * holders of that mutex.
 */
package app.repository

import com.torribex.live.data.database.AppDatabase
import com.torribex.live.data.services.EventsService
import com.torribex.live.domain.models.events.Event
import app.data.dao.DialogPager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.sync.withLock
import kotlinx.coroutines.withContext
import account.AccountProvider

class SaveEventUseCase(
    val eventDao: DialogPager,
    val eventsService: EventsService,
    val accountProvider: AccountProvider,
    val database: AppDatabase
) {
    suspend fun saveEvent(event: Event) {
        // The lock is taken before switching dispatchers, so a waiting caller suspends without
        // occupying an IO thread.
        SyncLocks.mutex.withLock {
            withContext(Dispatchers.IO) {
                EventSaver(this@SaveEventUseCase, event).saveEvent()
            }
        }
    }

    /** Sends the stored events and empties the table (RefreshSettingsCoroutine, at start). */
    suspend fun sendAllEvents() = SendAllEvents(this).run()
}
