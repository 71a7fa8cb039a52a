package app.feed.stories

import app.stories3.StoryCallbacks
import com.torribex.live.domain.models.Link
import com.torribex.live.presentation.fragments.story.BaseSingleStoryFragment

/**
 * [StoryCallbacks] of the single-story screen (StoryActionsHandler's single-story kind): it has one
 * story day, so it neither pages nor looks back, and it closes by navigating up.
 */
class SingleStoryCallbacks(val fragment: BaseSingleStoryFragment<*>) : StoryCallbacks {

    override fun selectMedia(storyUUID: String, mediaUUID: String) {
        fragment.viewModel.addViewedStory(storyUUID, mediaUUID)
    }

    /** StoryActionsHandler's loadStoryDays step exists nowhere; the one day is already loaded. */
    override fun onPageSelected(position: Int) {
    }

    override fun close() {
        fragment.navigateUp()
    }

    override fun goNext() = Unit

    override fun goPrevious() = Unit

    override fun hasPrevious(): Boolean = false

    override fun openStoryMedia(storyUuid: String, mediaUuid: String) {
        fragment.viewModel.emitMediaSelection(storyUuid, mediaUuid)
    }

    override fun openProfile(uuid: String) {
        fragment.viewModel.openProfile(uuid)
    }

    override fun openLink(link: Link) {
        val viewModel = fragment.viewModel
        viewModel.emitScoped(viewModel.linkRequests, link.url)
    }
}
