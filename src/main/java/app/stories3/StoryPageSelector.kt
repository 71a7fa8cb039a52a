package app.stories3

import androidx.media3.exoplayer.ExoPlayer
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import app.concurrency.ViewUtils
import app.stories4.PagerAdapterSource
import com.torribex.live.domain.models.events.EventType
import java.util.Objects

/**
 * Posted by PageChangeCallback, so the view holder lookup runs later on the view's message queue,
 * after the selection callback has returned.
 */
class StoryPageSelector(
    val viewPager: ViewPager2,
    val position: Int,
    val controller: StoryPagerController,
    val exoPlayer: ExoPlayer,
    val onPageSelected: (storyId: Int, mediaId: Int) -> Unit
):Runnable{
    override fun run() {
        val recyclerView = ViewUtils.getFirstChild(viewPager) as RecyclerView
        // Null when the page has no bound view holder yet. The old holder is then still detached
        // and currentHolder becomes null.
        val pager = recyclerView.findViewHolderForAdapterPosition(position) as? PagerAdapterSource
        if (controller.currentHolder != pager) {
            pager?.let {
                // Switch analytics and hold time run only after an earlier page was selected. The
                // initial -1 skips them.
                if (controller.currentPosition >= 0) {
                    it as EvvoDorViewHolder
                    controller.analytics.trackEventWithParam(
                        EventType.STORY_SWITCH,
                        it.getEvvoDorUuid2(),
                        it.getStoryUuid2()
                    )
                    controller.currentHolder?.run {
                        (this as EvvoDorViewHolder).reportHoldTime()
                    }
                }
                onPageSelected(position, (it as EvvoDorViewHolder).getPager().currentItem)
            }
            controller.currentPosition = position
            // The old holder is detached before the new one gets the player, so the single
            // ExoPlayer moves from page to page.
            controller.currentHolder?.detach()
            Objects.toString(pager)
            Objects.toString(controller.currentHolder)
            pager?.run {
                (this as EvvoDorViewHolder).attachPlayer(this@StoryPageSelector.exoPlayer, controller.pendingArgs)
                // A page that starts while another screen lies over the story's (its statistics,
                // opened before the page began) starts paused, as the destination listener pauses
                // the current page, and resumes on the way back; it played on and its end closed
                // the screen on top. Posted after attachPlayer's start.
                if (controller.navController?.currentDestination?.id != controller.destinationId) getPager().post { pause() }
            }
            controller.currentHolder = pager
        }
    }
}
