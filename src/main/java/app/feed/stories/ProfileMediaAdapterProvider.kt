package app.feed.stories

import app.profile.work.LinkNavigation
import app.profile.work.StoryDeletedNavigation
import app.profile.work.SubscribeNavigation
import app.stories3.EvvoDorItem
import app.stories3.MediaAdapterProvider
import app.stories3.StoryCallbacks
import com.torribex.live.domain.models.BaseResult
import com.torribex.live.domain.models.Media
import com.torribex.live.presentation.fragments.profile.ProfileStoriesFragment
import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticArgs
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryArgs

/**
 * The own story page callbacks of the profile's stories screen, as StoryCallbackAdapter gives them
 * for it (its profile host; it stays on the list with the other story screens it names): paging and
 * navigation as [ProfileStoryCallbacks]; the viewers button opens the media's viewers list
 * (LinkNavigation), the details its statistics (SubscribeNavigation); the menu's item deletes the
 * media from its story, and the screen then closes (StoryDeletedNavigation).
 */
class ProfileMediaAdapterProvider(val fragment: ProfileStoriesFragment) :
    MediaAdapterProvider, StoryCallbacks by ProfileStoryCallbacks(fragment) {

    override fun onMediaClick(storyUuid: String, mediaUuid: String) {
        val viewModel = fragment.viewModel
        viewModel.emitScoped(viewModel.mediaRequests, LinkNavigation(BeldeRelStatisticArgs(storyUuid, mediaUuid)))
    }

    override fun onMediaDetailsClick(storyUuid: String, mediaUuid: String, contentUrl: String, timestamp: Long, isVideo: Boolean, duration: Long) {
        val viewModel = fragment.viewModel
        viewModel.emitScoped(viewModel.mediaRequests, SubscribeNavigation(
            StatisticStoryArgs(storyUuid, mediaUuid, contentUrl, timestamp, isVideo, duration)
        ))
    }

    override fun onMenuItemClick(media: Media) {
        val viewModel = fragment.viewModel
        val pages = viewModel.pendingState.replayCache.firstOrNull().orEmpty().filterIsInstance<EvvoDorItem>()
        val page = pages.firstOrNull { day -> day.evvoDor.stories.any { it.storyUuid == media.uuid } } ?: return
        viewModel.launchSafe {
            if (viewModel.profileRepo.api.deleteStoryMedia(page.evvoDor.uuid, media.uuid) is BaseResult.Success) {
                viewModel.mediaRequests.emit(StoryDeletedNavigation)
            }
        }
    }
}
