/*
 * Routes taps on a post's controls to the holder's callbacks, with the index fixed at construction
 * choosing comments, share, the user's profile or the item itself. Any unlisted index falls back
 * to the item.
 */
package app.common.adapter

import android.view.View

import com.torribex.live.domain.models.events.EventType

class FlipsClickListener(private val viewHolder: VideoPostViewHolder, private val item: FlipListItem, private val index: Int) : View.OnClickListener {

    override fun onClick(v: View) {
        when (this.index) {
            0 -> {
                viewHolder.callbacks.onItemClick(item)
            }
            1 -> {
                val uuid = item.uuid
                // The comments view is tracked before the callback runs.
                viewHolder.eventTracker.trackEvent(EventType.POST_COMMENTS_VIEW, uuid)
                viewHolder.callbacks.onCommentsClick(item.uuid)
            }
            2 -> {
                val uuid = item.uuid
                // The media list must be non-empty with a FlipsDetailedMedia first, or first() or
                // the cast throws.
                val urlPath = (item.media.first() as FlipsDetailedMedia).urlPath
                val size = (item.media.first() as FlipsDetailedMedia).size
                viewHolder.callbacks.onShareClick(size, uuid, urlPath)
            }
            3 -> {
                viewHolder.callbacks.onUserClick(item.userUuid)
            }
            4 -> {
                viewHolder.callbacks.onUserClick(item.userUuid)
            }
            else -> viewHolder.callbacks.onItemClick(item)
        }
    }
}
