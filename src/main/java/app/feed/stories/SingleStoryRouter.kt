package app.feed.stories

import app.stories3.MediaProvider
import app.stories3.StoryCallbacks
import com.torribex.live.presentation.fragments.story.BaseSingleStoryFragment
import com.torribex.live.presentation.viewmodels.base.story_subscribe.StorySubscribeViewModel.Companion.subscribeToStory
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf

/**
 * The other user's story page callbacks of the single-story screen (StoryActionsRouter's
 * single-story kind): paging and navigation as [SingleStoryCallbacks], a comment is sent to the
 * author with the story, a like subscribes to the story.
 */
class SingleStoryRouter(val fragment: BaseSingleStoryFragment<*>) :
    MediaProvider, StoryCallbacks by SingleStoryCallbacks(fragment) {

    override fun sendComment(storyUuid: String, mediaUuid: String, userUuid: String, text: String) {
        fragment.viewModel.linkStory(storyUuid, mediaUuid, userUuid, text)
    }

    override fun likeStory(storyUuid: String, mediaUuid: String, userUuid: String) {
        fragment.storyViewModel.subscribeToStory(storyUuid, mediaUuid, userUuid)
    }

    /** The single screen always shows the comment input. */
    override fun inputStateFlow(): Flow<Boolean> = flowOf(true)
}
