package reelsstories

import app.navigation5.StoryUuidEvent
import com.torribex.live.presentation.fragments.search.EvvoDorItemListener
import com.torribex.live.presentation.fragments.unathorized.recommendations.UnauthReelsStoriesFragment
import reels.ReelsCloseEvent

/**
 * The guest reels' page callbacks: paging and links as the signed-in reels' pages. The author and
 * the close go through the screen's navigation; what needs a session (marking a media seen, a
 * reply, a like, the share screen, the page's options) is not sent: the delegate's callback, which
 * the guest screen makes the sign-in prompt (onClose), asks to sign in instead.
 */
class ReelsStoryActions(private val screen: UnauthReelsStoriesFragment) : EvvoDorItemListener(screen) {

    private fun askToSignIn() = onClose()

    override fun selectMedia(storyUUID: String, mediaUUID: String) = Unit

    override fun close() = screen.handleNavigation(ReelsCloseEvent)

    /** The last page's end closes the reels; a page's timer that ends once the dialog's view is gone does nothing. */
    override fun goNext() {
        if (screen.view == null) return
        val pager = screen.binding.pager
        if (pager.currentItem < pager.adapter!!.itemCount - 1) super.goNext() else close()
    }

    override fun openProfile(uuid: String) = screen.handleNavigation(StoryUuidEvent(uuid))

    override fun openStoryMedia(storyUuid: String, mediaUuid: String) = askToSignIn()

    override fun sendComment(storyUuid: String, mediaUuid: String, userUuid: String, text: String) = askToSignIn()

    override fun likeStory(storyUuid: String, mediaUuid: String, userUuid: String) = askToSignIn()

    override fun onUserAction(userUuid: String, login: String) = askToSignIn()

    override fun onStoryAction(storyUuid: String, mediaUuid: String) = askToSignIn()
}
