/*
 * Dispatches a click on a feed row to the holder's listener, choosing the action by an integer
 * code fixed at construction. Opening comments is logged through the holder's events handler
 * first, while the other actions go straight to the listener.
 */
package app.comment.holder

import android.view.View
import app.publication2.PublicationItem
import app.publication2.PublicationTextCallback
import com.torribex.live.domain.models.StoryViewStatus
import com.torribex.live.domain.models.events.EventType

class ItemClickListener(
    private val item: PublicationItem,
   private val holder: FeedItemViewHolder,
    private val eventType: Int,
) : View.OnClickListener {

    /**
     * Takes the holder before the item and only reorders the arguments for the primary
     * constructor.
     */
    constructor(holder: FeedItemViewHolder, item: PublicationItem, eventType: Int) : this(item, holder, eventType)

    override fun onClick(v: View) {
        // eventType picks the action: codes 1, 2 and 6 (the row's more button) all open the post's
        // menu, 4 and 5 both open comments, and 7 (the share button) shares the post.
        when (eventType) {
            // Code 0 opens the author's profile by user id.
            0 -> {
                holder.listener.openProfile(item.userUuid)
            }
            1 -> {
                holder.listener.openMoreMenu(item)
            }
            2 -> {
                holder.listener.openMoreMenu(item)
            }
            3 -> {
                holder.listener.showLikes(item.uuid)
            }
            4 -> {
                when {
                    // A PublicationTextCallback item with hidden comments ignores the click, so
                    // nothing is logged or opened.
                    item.commentsHidden and (item is PublicationTextCallback) -> return
                    else -> Unit
                }
                holder.eventsHandler.trackEvent(EventType.POST_COMMENTS_VIEW, item.uuid)
                holder.listener.openComments(item)
            }
            5 -> {
                when {
                    // Applies the same hidden-comments rule as code 4 before logging and opening
                    // comments.
                    item.commentsHidden and (item is PublicationTextCallback) -> return
                    else -> Unit
                }
                holder.run {
                    eventsHandler.trackEvent(EventType.POST_COMMENTS_VIEW, item.uuid)
                    listener.openComments(item)
                }
            }
            6 -> {
                holder.listener.openMoreMenu(item)
            }
            7 -> {
                holder.listener.sharePost(item)
            }
            else -> {
                // Any code outside 0 to 7 opens the user's story when it is NOT_VIEWED, and the
                // profile for any other status.
                when (item.storyViewStatus) {
                    StoryViewStatus.NOT_VIEWED -> holder.listener.openStory(item.userUuid)
                    else -> holder.listener.openProfile(item.userUuid)
                }
            }
        }
    }
}
