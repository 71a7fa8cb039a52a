package app.feed.stories

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import app.profile.work.CloseNavigation
import app.profile.work.StoryMediaKey
import app.stories3.StoryCallbacks
import com.torribex.live.domain.models.Link
import com.torribex.live.presentation.fragments.profile.ProfileStoriesFragment

/**
 * [StoryCallbacks] of the profile's stories screen, as StoryActionsHandler gives them for it (its
 * kind 2; it stays on the list with the other story screens it names): the seen media are kept for
 * the server, the pager moves to the next or previous story day and closes after the last one,
 * closing, a media's share screen and a profile go out on the view model's mediaRequests, and a
 * link opens in another app.
 */
class ProfileStoryCallbacks(val fragment: ProfileStoriesFragment) : StoryCallbacks {

    private val pager get() = fragment.storiesPager()

    override fun selectMedia(storyUUID: String, mediaUUID: String) {
        fragment.viewModel.addViewedStory(storyUUID, mediaUUID)
    }

    /** StoryActionsHandler's loadStoryDays step exists nowhere; the screen's days are already loaded. */
    override fun onPageSelected(position: Int) {
    }

    override fun close() {
        val viewModel = fragment.viewModel
        viewModel.emitScoped(viewModel.mediaRequests, CloseNavigation)
    }

    override fun goNext() {
        if (pager.currentItem < pager.adapter!!.itemCount - 1) {
            pager.currentItem = pager.currentItem + 1
        } else {
            close()
        }
    }

    override fun goPrevious() {
        if (pager.currentItem > 0) {
            pager.currentItem = pager.currentItem - 1
        }
    }

    override fun hasPrevious(): Boolean = pager.currentItem > 0

    override fun openStoryMedia(storyUuid: String, mediaUuid: String) {
        val viewModel = fragment.viewModel
        viewModel.emitScoped(viewModel.mediaRequests, StoryMediaKey(storyUuid, mediaUuid))
    }

    override fun openProfile(uuid: String) {
        fragment.viewModel.openProfile(uuid)
    }

    /** The link opens in another app; without one, a message names the link. */
    override fun openLink(link: Link) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
        } catch (e: ActivityNotFoundException) {
            fragment.showMessage(fragment.getString(2132017302, link.url))
        }
    }
}
