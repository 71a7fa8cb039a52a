/*
 * Sends a post link event made from the event's post uuid, url and tag to the event service. It
 * does nothing when no account is logged in.
 */
package app.repository

import com.torribex.live.data.models.requests.events.PostLinkEventRequest
import com.torribex.live.domain.models.events.PostLinkEvent

class SendPostLinkEvent(private val repo: SaveEventUseCase, private val event: PostLinkEvent) {
    suspend fun run() {
        if (!repo.accountProvider.isLoggedIn) return

        val request = PostLinkEventRequest(
            postUUID = event.postUuid,
            url = event.url,
            tag = event.tag,
        )
        repo.eventsService.sendPostLinkEvent(request)
    }
}
