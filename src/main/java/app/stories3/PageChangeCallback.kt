/*
 * Forwards each page selection of the story pager to a StoryPageSelector, posted on the pager's
 * message queue instead of being run at once.
 */
package app.stories3

import androidx.media3.exoplayer.ExoPlayer
import androidx.viewpager2.widget.ViewPager2

class PageChangeCallback(
    val controller: StoryPagerController,
    val viewPager: ViewPager2,
    val viewPager2: ViewPager2,
    val exoPlayer: ExoPlayer,
    val onPageSelected: (storyId: Int, mediaId: Int) -> Unit
) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // A selection of the position the controller already holds, such as page 2 while
        // currentPosition is 2, posts nothing.
        if(controller.currentPosition == position) return
        viewPager.post(StoryPageSelector(viewPager2, position, controller, exoPlayer, onPageSelected))
    }
}
