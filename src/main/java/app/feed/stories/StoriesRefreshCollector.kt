package app.feed.stories

import com.torribex.live.domain.models.BaseResult
import com.torribex.live.presentation.fragments.feed.Stories24hViewModel

/**
 * Passes the story and media ids to the repository and, on success,
 * emits [StoriesRefreshedEvent].
 */
internal suspend fun collectStoriesRefresh(
    vm: Stories24hViewModel,
    storyUuid: String,
    mediaUuid: String,
) {
    val result = vm.analyticsTracker.repository.refresh(storyUuid, mediaUuid)
    // Any non-success result is dropped, and no event or error is emitted.
    if (result is BaseResult.Success) {
        vm.navigationChannel.emit(StoriesRefreshedEvent)
    }
}
