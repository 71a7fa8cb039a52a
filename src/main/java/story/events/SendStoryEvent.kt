/*
 * Records a story event for a given session, stamped with the current time, through the session's
 * event repository.
 */
package story.events

import app.data.dao.SessionRepository
import com.torribex.live.domain.models.events.EventType
import com.torribex.live.domain.models.events.StoryEvent

class SendStoryEvent(private val eventType: EventType,
                     private val storyId: String,
                     private val sessionId: String,
                     private val target: SessionRepository
) {
    suspend fun send() {
        // Timestamp in seconds
        val event = StoryEvent(eventType, storyId, sessionId, System.currentTimeMillis() / 1000)
        target.sendEventUseCase.repository.saveEvent(event)
    }

}
