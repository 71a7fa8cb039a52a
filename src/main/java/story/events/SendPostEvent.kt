/*
 * Records a post event, stamped with the current time, through the repository of the session's
 * event use case.
 */
package story.events

import app.data.dao.SessionRepository
import com.torribex.live.domain.models.events.EventType
import com.torribex.live.domain.models.events.PostEvent

class SendPostEvent(private val eventType: EventType,
                    private val postId: String,
                    private val target: SessionRepository
) {
    suspend fun send() {
        // Timestamp in seconds
        val event = PostEvent(eventType, postId, System.currentTimeMillis() / 1000)
        // There is no dispatcher switch, so the save runs on whatever dispatcher calls send.
        target.sendEventUseCase.repository.saveEvent(event)
    }

}
