package app.repository

import com.torribex.live.data.database.entities.events.EventEntity
import com.torribex.live.domain.models.events.Event
import com.torribex.live.domain.models.events.PostEvent
import com.torribex.live.domain.models.events.StoryEvent
import kotlinx.coroutines.withContext

class EventSaver(private val useCase: SaveEventUseCase,
                 private val event: Event) {

  suspend fun saveEvent() {
    with(useCase.eventDao) {
      val eventEntity = with(event) {
        // Used as an expression, this when must cover every Event subtype, so a new subtype needs
        // its own branch.
        when (this) {
          is StoryEvent -> EventEntity(
            type = this@EventSaver.event.type.type,
            storyUUID = storyUUID,
            mediaUUID = mediaUUID,
            postUUID = null,
            timestamp = this@EventSaver.event.timestamp
          )
          is PostEvent -> EventEntity(
            type = this@EventSaver.event.type.type,
            storyUUID = null,
            mediaUUID = null,
            postUUID = postUUID,
            timestamp = this@EventSaver.event.timestamp
          )
        }
      }
      // Saving before counting lets the new event count toward the threshold.
      saveEvent(eventEntity)

      // stored events are sent once there are at least five of them
      if (countEvents() >= 5) {
        // saveEvent suspends until sending finishes in the given context.
        withContext(Jc.L.b) {
          SendAllEvents(useCase).sendAll()
        }
      }
    }
  }

}
