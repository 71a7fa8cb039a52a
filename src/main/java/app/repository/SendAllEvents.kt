/*
 * Flushes stored analytics events. It reads every row of the events table, sends all of them in
 * one batch request through the event service, and then clears the stored events. Nothing is sent
 * when the table is empty.
 */
package app.repository

import android.os.CancellationSignal
import androidx.room.CoroutinesRoom
import app.data.dao.DeleteRemoteKeysCallable
import app.data.dao.EventQueryCallable
import androidx.room.RoomSQLiteQuery
import com.torribex.live.data.database.entities.events.EventEntity
import com.torribex.live.data.models.requests.events.EventRequest
import com.torribex.live.data.models.requests.events.EventsRequest

class SendAllEvents(private val repo: SaveEventUseCase) {
    @Suppress("UNCHECKED_CAST")
    suspend fun run() {
        val eventDao = repo.eventDao
        // Reads with no filter, order or bind arguments, so every stored event is included.
        val query = RoomSQLiteQuery.acquire("select * from events", 0)
        val signal = CancellationSignal()
        val events: List<EventEntity> =
            CoroutinesRoom.execute(eventDao.database, false, signal, EventQueryCallable(eventDao, query, 1)) as List<EventEntity>
        if (events.count() == 0) {
            return
        }
        // If sendEvents throws, the delete below is never reached and the events stay stored for a
        // later run.
        repo.eventsService.sendEvents(
            EventsRequest(
                events = events.map {
                    EventRequest(
                        type = it.type,
                        storyUUID = it.storyUUID,
                        mediaUUID = it.mediaUUID,
                        postUUID = it.postUUID,
                        timestamp = it.timestamp
                    )
                }
            )
        )
        // Remove the stored events once they have been sent
        CoroutinesRoom.execute(eventDao.database, true, DeleteRemoteKeysCallable(1, eventDao))
    }
}
