/*
 * Handles a tapped link in a post caption as a function value. Mode 0 treats the argument as a
 * mention string and opens that login's profile, while any other mode treats it as a PostLink and
 * opens its URL. Both send a SendPostLinkEvent on the events handler's scope.
 */
package app.comment.holder

import com.torribex.live.domain.models.editpost.PostLink
import kotlinx.coroutines.launch
import story.events.SendPostLinkEvent

class PostLinkHandler(
    private val holder: FeedItemViewHolder,
    private val postUuid: String,
    private val mode: Int,
) : (Any) -> Unit {

    override fun invoke(link: Any) {
        when (mode) {
            0 -> {
                // A mention such as " @user " becomes "user" before it is logged and looked up.
                val linkText = (link as String).trim().removePrefix("@")
                val eventsHandler = holder.eventsHandler
                eventsHandler.scope.launch(
                    block = SendPostLinkEvent(postUuid, null, linkText, eventsHandler, null)
                )
                holder.listener.openProfileByLogin(linkText)
            }
            else -> {
                val postLink = link as PostLink
                // Here the event is launched from openPostLink's callback rather than immediately.
                openPostLink(holder.itemView.context, postLink.url) { holder.eventsHandler.scope.launch(block = SendPostLinkEvent(postUuid, postLink.url, null, holder.eventsHandler, null)) }
            }
        }
    }
}
