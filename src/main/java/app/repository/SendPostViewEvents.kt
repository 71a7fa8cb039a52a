/*
 * Reports views of the given posts. It builds one POST_VIEW event per uuid with the current time,
 * updates those posts in the local database, and then sends all the events in one request. The
 * local update is committed before the network call.
 */
package app.repository

import androidx.room.CoroutinesRoom
import app.data.dao.ListUpdateCallable
import com.torribex.live.data.models.requests.events.EventRequest
import com.torribex.live.data.models.requests.events.EventsRequest
import com.torribex.live.domain.models.events.EventType
import com.torribex.live.domain.models.events.PostEvent
import kotlin.time.Duration.Companion.milliseconds

class SendPostViewEvents(private val postUuids: List<String>, private val repo: SaveEventUseCase) {

    suspend fun run() {
        val events = ArrayList<PostEvent>(postUuids.size)
        // The timestamp is in whole seconds, truncated from milliseconds, so 12_345 ms becomes 12.
        // Each event gets its own clock read, so the values can differ slightly.
        postUuids.forEach { uuid ->
            events.add(
                PostEvent(
                    type = EventType.POST_VIEW,
                    postUUID = uuid,
                    timestamp = System.currentTimeMillis().milliseconds.inWholeSeconds,
                )
            )
        }
        // Mark the posts as seen locally before reporting the views
        val postDao = repo.database.postDao()
        // Because this runs first in its own write transaction, a failed send afterwards still
        // leaves the posts marked seen locally.
        CoroutinesRoom.execute(postDao.database, true, ListUpdateCallable(postDao, postUuids, 2))
        // An empty postUuids list is not checked, so the request is still sent with an empty
        // events list.
        repo.eventsService.sendEvents(
            EventsRequest(
                events = events.map {
                    EventRequest(
                        type = it.type.type,
                        storyUUID = null,
                        mediaUUID = null,
                        postUUID = it.postUUID,
                        timestamp = it.timestamp,
                    )
                }
            )
        )
    }
}
