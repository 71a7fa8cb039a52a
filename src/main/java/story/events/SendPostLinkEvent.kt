/*
 * Sends a post-link event through an object that is itself a suspend function taking a
 * CoroutineScope, so calling it runs the send. The save is handed to
 * app.repository.SendPostLinkEvent on the IO dispatcher.
 */
package story.events

import app.data.dao.SessionRepository
import com.torribex.live.domain.models.events.PostLinkEvent
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendPostLinkEvent(private val storyId: String,
                    private val postId: String?,
                    private val url: String?,
                    private val target: SessionRepository,
                    continuation: Any?
) : suspend (CoroutineScope) -> Unit {
    /**
     * The scope argument is not read.
     */
    override suspend fun invoke(scope: CoroutineScope) {
        val event = PostLinkEvent(storyId, postId, url)
        val repository = target.sendEventUseCase.repository
        // A null postId or url goes into the event unchanged.
        withContext(Dispatchers.IO) { app.repository.SendPostLinkEvent(repository, event).run() }
    }

}
