package app.feed.stories

import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import androidx.lifecycle.ViewModelProvider
import app.stories3.MediaProvider
import app.stories3.OptionsActionListener
import app.ui.binding.PagerBinding
import chat.dialogs.ComplaintDialogs
import chat.dialogs.StoryMediaReportItem
import com.torribex.live.domain.models.Link
import com.torribex.live.presentation.fragments.feed.Stories24hDialogFragment
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel.Companion.subscribeToStory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The story page callbacks of the 24h stories dialog, as StoryActionsHandler and StoryActionsRouter
 * give them for it (their kind 1; both stay on the list with the other story screens they name):
 * the seen media are marked, the pager moves to the next or previous story day and closes after
 * the last one, closing, a profile and a media's share screen go out on the navigation channel, a
 * comment shares the story to its author, a like subscribes to the story.
 */
class Stories24hRouter(val fragment: Stories24hDialogFragment) : MediaProvider, OptionsActionListener {

    private val pager get() = (fragment.binding as PagerBinding).secondaryPager

    private fun navigate(action: FeedAction) {
        val viewModel = fragment.viewModel
        viewModel.emitScoped(viewModel.navigationChannel, action)
    }

    override fun selectMedia(storyUUID: String, mediaUUID: String) {
        fragment.viewModel.markViewed(storyUUID, mediaUUID)
    }

    override fun onPageSelected(position: Int) = Unit

    override fun close() = navigate(DismissNavigation)

    override fun goNext() {
        if (pager.currentItem < pager.adapter!!.itemCount - 1) {
            pager.currentItem = pager.currentItem + 1
        } else {
            navigate(DismissNavigation)
        }
    }

    override fun goPrevious() {
        if (pager.currentItem > 0) {
            pager.currentItem = pager.currentItem - 1
        }
    }

    override fun hasPrevious(): Boolean = pager.currentItem > 0

    override fun openStoryMedia(storyUuid: String, mediaUuid: String) = navigate(StoryMediaAction(storyUuid, mediaUuid))

    /** The signed-in user's own uuid opens the own profile, any other uuid that user's profile. */
    override fun openProfile(uuid: String) {
        val account = fragment.viewModel.accountProvider
        navigate(if (account.isLoggedIn && account.requireSession().uuid == uuid) OwnProfile else UuidAction(uuid))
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

    /** The dialog always shows the comment input. */
    override fun inputStateFlow(): Flow<Boolean> = flowOf(true)

    override fun shareStory(storyUuid: String) = fragment.viewModel.shareStoryLink(storyUuid)

    override fun onUserAction(userUuid: String, login: String) {
        fragment.viewModel.blockUser(userUuid)
    }

    override fun onStoryAction(storyUuid: String, mediaUuid: String) {
        ComplaintDialogs(fragment.viewModel, fragment.requireContext()).showReportDialog(StoryMediaReportItem(storyUuid, mediaUuid))
    }
}
