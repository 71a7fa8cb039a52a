/*
 * Watches a media post's pager. It clears human tags while the pager moves and rebinds tags for
 * each selected media item. It logs a media switch only when a scroll ends on a different page
 * from the one it started on.
 */
package app.comment.holder

import androidx.viewpager2.widget.ViewPager2
import app.feed.post.MediaPostViewHolder
import com.torribex.live.domain.models.Media
import com.torribex.live.domain.models.events.EventType

class PostMediaListener(
   private val mediaList: ArrayList<Media>,
   private val host: MediaPostViewHolder,
   private val postUuid: String,
) : ViewPager2.OnPageChangeCallback() {

    private var currentPosition = 0
    private var scrollStartPosition = 0
    private var idle = true

    // Tags are hidden while the pager moves; the switch is reported once it settles.
    override fun onPageScrollStateChanged(state: Int) {
        if (state != 0) {
            // Only the first non-idle state of a gesture records the start page, so dragging then
            // settling counts as one move.
            if (idle) scrollStartPosition = currentPosition
            idle = false
            host.tagsEnabled = false
            host.tagsContainer.removeAllViews()
        } else {
            idle = true
            if (currentPosition != scrollStartPosition) {
                host.eventsHandler.trackEvent(EventType.POST_MEDIA_SWITCH, postUuid)
            }
        }
    }

    override fun onPageSelected(position: Int) {
        currentPosition = position
        // Indexes mediaList by the pager position, so the list must line up with the pager's
        // pages.
        val media = mediaList[position]
        host.bindHumanTags(media.humanTags)
    }

}
