package app.feed.stories

import androidx.lifecycle.ViewModelProvider
import app.stories3.MediaProvider
import app.stories3.OptionsActionListener
import app.stories3.StoryCallbacks
import chat.dialogs.ComplaintDialogs
import chat.dialogs.StoryMediaReportItem
import com.torribex.live.presentation.fragments.profile.ProfileStoriesFragment
import com.torribex.live.presentation.viewmodels.base.story_subscribe.ProfileStorySubscribeViewModel
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel.Companion.subscribeToStory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * Another user's story page callbacks of the profile's stories screen, as StoryActionsRouter gives
 * them for it (its kind 2; it stays on the list with the other story screens it names): paging and
 * navigation as [ProfileStoryCallbacks], a comment shares the story to its author, a like
 * subscribes to the story through the screen's ProfileStorySubscribeViewModel. The page options
 * report the media; sharing from them is not offered here.
 */
class ProfileStoryRouter(val fragment: ProfileStoriesFragment) :
    MediaProvider, OptionsActionListener, StoryCallbacks by ProfileStoryCallbacks(fragment) {

    override fun sendComment(storyUuid: String, mediaUuid: String, userUuid: String, text: String) {
        fragment.viewModel.shareStory(storyUuid, mediaUuid, userUuid, text)
    }

    override fun likeStory(storyUuid: String, mediaUuid: String, userUuid: String) {
        ViewModelProvider(fragment)[ProfileStorySubscribeViewModel::class.java].subscribeToStory(storyUuid, mediaUuid, userUuid)
    }

    /** The screen always shows the comment input. */
    override fun inputStateFlow(): Flow<Boolean> = flowOf(true)

    override fun shareStory(storyUuid: String) = Unit

    override fun onUserAction(userUuid: String, login: String) = Unit

    override fun onStoryAction(storyUuid: String, mediaUuid: String) {
        ComplaintDialogs(fragment).showReportDialog(StoryMediaReportItem(storyUuid, mediaUuid))
    }
}
