package app.feed.stories

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.feed3.CloseStories
import app.feed3.StoryByUuid
import app.feed3.StoryMediaTarget
import app.stories3.MediaProvider
import app.stories3.OptionsActionListener
import chat.dialogs.ComplaintDialogs
import chat.dialogs.StoryMediaReportItem
import com.torribex.live.domain.models.Link
import com.torribex.live.presentation.fragments.feed.FeedStoriesFragment
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel.Companion.subscribeToStory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The story page callbacks of the feed's stories pager, as StoryActionsHandler and
 * StoryActionsRouter give them for the feed (their kind 0; both stay on the list with the other
 * story screens they name): the seen media are marked, the pager moves to the next or previous
 * user and closes after the last one, the profile and media requests go out on storiesRequests, a
 * comment shares the story to its author, a like subscribes to the story. The page options hide
 * the author's stories, report the media or share the story day (the screen opens its link).
 */
class FeedStoryRouter(val fragment: FeedStoriesFragment) : MediaProvider, OptionsActionListener {

    override fun selectMedia(storyUUID: String, mediaUUID: String) {
        fragment.viewModel.markViewed(storyUUID, mediaUUID)
    }

    override fun onPageSelected(position: Int) = Unit

    override fun close() {
        val viewModel = fragment.viewModel
        viewModel.emitScoped(viewModel.storiesRequests, CloseStories)
    }

    override fun goNext() {
        val pager = fragment.storiesPager()
        if (pager.currentItem < pager.adapter!!.itemCount - 1) {
            pager.currentItem = pager.currentItem + 1
        } else {
            close()
        }
    }

    override fun goPrevious() {
        val pager = fragment.storiesPager()
        if (pager.currentItem > 0) {
            pager.currentItem = pager.currentItem - 1
        }
    }

    override fun hasPrevious(): Boolean = fragment.storiesPager().currentItem > 0

    override fun openStoryMedia(storyUuid: String, mediaUuid: String) {
        val viewModel = fragment.viewModel
        viewModel.emitScoped(viewModel.storiesRequests, StoryMediaTarget(storyUuid, mediaUuid))
    }

    override fun openProfile(uuid: String) {
        val viewModel = fragment.viewModel
        viewModel.emitScoped(viewModel.storiesRequests, StoryByUuid(uuid))
    }

    /** The link opens in another app; without one, a message names the link. */
    override fun openLink(link: Link) {
        try {
            fragment.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(link.url)))
        } catch (e: ActivityNotFoundException) {
            fragment.showMessage(fragment.getString(2132017302, link.url))
        }
    }

    override fun sendComment(storyUuid: String, mediaUuid: String, userUuid: String, text: String) {
        fragment.viewModel.shareStory(storyUuid, mediaUuid, userUuid, text)
    }

    override fun likeStory(storyUuid: String, mediaUuid: String, userUuid: String) {
        ViewModelProvider(fragment)[StorySubscribeViewModel::class.java].subscribeToStory(storyUuid, mediaUuid, userUuid)
    }

    /** The pager always shows the comment input. */
    override fun inputStateFlow(): Flow<Boolean> = flowOf(true)

    override fun shareStory(storyUuid: String) = fragment.viewModel.shareStoryLink(storyUuid)

    override fun onUserAction(userUuid: String, login: String) {
        fragment.viewModel.blockUser(userUuid)
    }

    override fun onStoryAction(storyUuid: String, mediaUuid: String) {
        ComplaintDialogs(fragment.viewModel, fragment.requireContext()).showReportDialog(StoryMediaReportItem(storyUuid, mediaUuid))
    }
}
