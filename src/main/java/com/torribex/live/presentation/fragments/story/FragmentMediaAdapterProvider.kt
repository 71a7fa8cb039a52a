package com.torribex.live.presentation.fragments.story

import app.feed.stories.SingleStoryCallbacks
import app.navigation6.refreshStoryMedia
import app.stories3.EvvoDorItem
import app.stories3.MediaAdapterProvider
import app.stories3.StoryCallbacks
import com.torribex.live.domain.models.Media

/**
 * The own story page callbacks of the single-story screen (StoryCallbackAdapter's single-story
 * host): paging and navigation as [SingleStoryCallbacks]; viewers and statistics are not opened
 * from this screen; the menu's item deletes the media from the shown story.
 */
class FragmentMediaAdapterProvider(val fragment: BaseSingleStoryFragment<*>) :
    MediaAdapterProvider, StoryCallbacks by SingleStoryCallbacks(fragment) {

    override fun onMediaClick(storyUuid: String, mediaUuid: String) {
    }

    override fun onMediaDetailsClick(storyUuid: String, mediaUuid: String, contentUrl: String, timestamp: Long, isVideo: Boolean, duration: Long) {
    }

    override fun onMenuItemClick(media: Media) {
        val viewModel = fragment.viewModel
        val page = viewModel.stateWrapper.value as? EvvoDorItem ?: return
        viewModel.launchSafe { refreshStoryMedia(viewModel, page.evvoDor.uuid, media.uuid) }
    }
}
