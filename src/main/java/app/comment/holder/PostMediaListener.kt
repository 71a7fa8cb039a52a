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

    // Tags are hidden while the pager moves; the switch is reported once it settles.
    override fun onPageScrollStateChanged(state: Int) {
        // Any state other than 0 (ViewPager2's idle state) clears tags, so dragging and settling
        // both hide them.
        if (state != 0) {
            host.tagsEnabled = false
            host.tagsContainer.removeAllViews()
        } else {
            host.eventsHandler.trackEvent(EventType.POST_MEDIA_SWITCH, postUuid)
        }
    }

    override fun onPageSelected(position: Int) {
        // position indexes mediaList directly, so the list must hold the pager's items in the same
        // order.
        val media = mediaList[position]
        host.bindHumanTags(media.humanTags)
    }

}
