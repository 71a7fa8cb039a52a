/*
 * Builds a LinkEvent from the constructor values and saves it through the repository of the
 * session's link-event use case. Only the save itself runs on the IO dispatcher.
 */
package story.events

import app.data.dao.SessionRepository
import com.torribex.live.domain.models.events.LinkEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendLinkEvent(private val storyId: String,
                    private val sourceId: String,
                    private val url: String,
                    private val name: String,
                    private val target: SessionRepository
) {
    suspend fun send() {
        val event = LinkEvent(storyId, sourceId, url, name)
        val repository = target.sendLinkEventUseCase.repository
        // Building the event and looking up the repository still run on the caller's dispatcher.
        withContext(Dispatchers.IO) { repository.saveLinkEvent(event) }
    }

}
