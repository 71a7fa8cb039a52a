package story.events

import app.data.dao.SessionRepository
import com.torribex.live.domain.models.events.PostLinkEvent
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

class SendPostLinkEvent(private val storyId: String,
                    private val postId: String,
                    private val url: String,
                    private val target: SessionRepository
) {
    suspend fun send() {
        val event = PostLinkEvent(storyId, postId, url)
        val repository = target.sendPostLinkEventUseCase.repository
        // The save is moved to Dispatchers.IO, so callers on the main thread do not block. send()
        // suspends until it finishes.
        withContext(Dispatchers.IO) { repository.savePostLinkEvent(event) }
    }

}
