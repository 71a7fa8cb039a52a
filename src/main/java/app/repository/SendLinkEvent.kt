/*
 * Sends a link event made from the event's story uuid, media uuid, link and tag to the event
 * service. It returns without sending when no account is logged in.
 */
package app.repository

import com.torribex.live.data.models.requests.events.LinkEventRequest
import com.torribex.live.domain.models.events.LinkEvent

class SendLinkEvent(private val repo: SaveEventUseCase, private val event: LinkEvent) {
    suspend fun run() {
        if (!repo.accountProvider.isLoggedIn) return

        val request = LinkEventRequest(
            storyUUID = event.storyUUID,
            mediaUUID = event.mediaUUID,
            link = event.link,
            tag = event.tag,
        )
        repo.eventsService.sendLinkEvent(request)
    }
}
