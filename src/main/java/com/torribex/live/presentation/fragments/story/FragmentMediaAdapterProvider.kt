package com.torribex.live.presentation.fragments.story

import app.feed.stories.SingleStoryCallbacks
import app.navigation6.refreshStoryMedia
import app.profile.work.LinkNavigation
import app.profile.work.SubscribeNavigation
import app.stories3.EvvoDorItem
import app.stories3.MediaAdapterProvider
import app.stories3.StoryCallbacks
import com.torribex.live.domain.models.Media
import com.torribex.live.presentation.fragments.statistics.belderel.BeldeRelStatisticArgs
import com.torribex.live.presentation.fragments.statistics.stories.StatisticStoryArgs

/**
 * The own story page callbacks of the single-story screen (StoryCallbackAdapter's single-story
 * host): paging and navigation as [SingleStoryCallbacks]; the viewers button opens the shown
 * media's viewers list (LinkNavigation, which the screen navigates with ToBeldeRelAction); the
 * statistics button opens the shown media's statistics (SubscribeNavigation, which the screen
 * navigates with ToStatisticAction); the menu's item deletes the media from the shown story.
 */
class FragmentMediaAdapterProvider(val fragment: BaseSingleStoryFragment<*>) :
    MediaAdapterProvider, StoryCallbacks by SingleStoryCallbacks(fragment) {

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
        val page = viewModel.stateWrapper.value as? EvvoDorItem ?: return
        viewModel.launchSafe { refreshStoryMedia(viewModel, page.evvoDor.uuid, media.uuid) }
    }
}
