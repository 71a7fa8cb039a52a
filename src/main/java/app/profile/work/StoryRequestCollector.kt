/*
 * Asks the stories API to refresh a story for an account and reports only success to listeners.
 */
package app.profile.work

import com.torribex.live.presentation.viewmodels.profile.ProfileStoriesViewModel
import com.torribex.live.domain.models.BaseResult

internal class StoryRequestCollector(
    private val model: ProfileStoriesViewModel,
    private val storyId: String,
    private val accountId: String
) {
    suspend fun run() {
        val baseResult = model.storiesSource.api.refreshStories(storyId, accountId)

        // Any result other than Success is dropped here, so callers see no event for a failed
        // refresh.
        if (baseResult is BaseResult.Success) {
            model.refreshEvents.emit(StoryRefreshEvent)
        }
    }
}
