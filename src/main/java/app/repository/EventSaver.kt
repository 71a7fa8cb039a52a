package app.repository

import com.torribex.live.data.database.entities.events.EventEntity
import com.torribex.live.domain.models.events.Event
import com.torribex.live.domain.models.events.PostEvent
import com.torribex.live.domain.models.events.StoryEvent
import app.data.dao.countEvents
import app.data.dao.saveEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class EventSaver(private val useCase: SaveEventUseCase,
                 private val event: Event) {

  suspend fun saveEvent() {
    with(useCase.eventDao) {
      val eventEntity = with(event) {
        // Event is an open Java interface that only StoryEvent and PostEvent implement; any other
        // kind throws, so a new subtype needs its own branch.
        when (this) {
          is StoryEvent -> EventEntity(
            type = type.type,
            storyUUID = storyUUID,
            mediaUUID = mediaUUID,
            postUUID = null,
            timestamp = timestamp
          )
          is PostEvent -> EventEntity(
            type = type.type,
            storyUUID = null,
            mediaUUID = null,
            postUUID = postUUID,
            timestamp = timestamp
          )
          else -> throw IllegalArgumentException("Unknown event: $this")
        }
      }
      // Saving before counting lets the new event count toward the threshold.
      saveEvent(eventEntity)

      // stored events are sent once there are at least five of them
      if (countEvents() >= 5) {
        // saveEvent suspends until sending finishes in the given context.
        withContext(Dispatchers.IO) {
          SendAllEvents(useCase).run()
        }
      }
    }
  }

}
