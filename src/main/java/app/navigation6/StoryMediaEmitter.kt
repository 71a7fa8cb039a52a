/*
 * Asks the API to delete one media item from a story and emits StoryDeletedNavigation only on a
 * Success result; any other result is dropped silently.
 */
package app.navigation6

import app.profile.work.StoryDeletedNavigation
import com.torribex.live.domain.models.BaseResult

internal suspend fun refreshStoryMedia(
    viewModel: StoryViewModel,
    storyUuid: String,
    mediaUuid: String
) {
    val result = viewModel.mediaRepository.api.deleteStoryMedia(storyUuid, mediaUuid)
    if (result is BaseResult.Success) {
        viewModel.mediaRequests.emit(StoryDeletedNavigation)
    }
}
