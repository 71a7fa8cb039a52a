/*
 * Timer callback that logs a view event for one publication's uuid through the tracker's
 * eventsHandler.
 */
package app.ui.flows

import com.torribex.live.domain.models.events.EventType
import app.publication2.PublicationItem

internal class PostViewTrackingAction(
    private val postItem: PublicationItem,
    private val visibilityTracker: ListVisibilityTracker,
    private val kind: Int,
) : () -> Unit {
    override fun invoke() {
        // Kind 0 logs POST_VIEW; any other kind, including the 1 the tracker passes, logs
        // POST_LONG_VIEWING.
        when (kind) {
            0 -> visibilityTracker.eventsHandler.trackEvent(EventType.POST_VIEW, postItem.uuid)
            else -> visibilityTracker.eventsHandler.trackEvent(EventType.POST_LONG_VIEWING, postItem.uuid)
        }
    }
}
